/*
 * Returns the path of the app's cache directory, preferring the external one.
 */
package com.ralvivan.driverschool.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtils {

    /**
     * 缓存根目录：有外部存储用外部缓存目录，否则用内部缓存目录
     */
    public static String createRootPath(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        // getExternalCacheDir can return null even when storage reports mounted, so this check
        // also covers that case.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getPath();
    }
}
