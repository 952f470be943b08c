/*
 * Process-wide holder of one named SharedPreferences file. init must run before getInstance, which
 * otherwise returns null. Every write goes through commit, so it blocks the calling thread until
 * written and returns whether the write succeeded.
 */
package com.ralvivan.driverschool.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 全局的 SharedPreferences，先 init 再 getInstance
 */
public class SharedPreferencesUtil {

    private static SharedPreferencesUtil instance;
    private SharedPreferences prefs;

    private SharedPreferencesUtil(Context context, String name, int mode) {
        // The application context is used so the holder does not keep an activity alive.
        prefs = context.getApplicationContext().getSharedPreferences(name, mode);
    }

    public static void init(Context context, String name, int mode) {
        // Calling init again replaces the instance, so later getInstance callers read and write
        // the newly named file.
        instance = new SharedPreferencesUtil(context, name, mode);
    }

    public static SharedPreferencesUtil getInstance() {
        return instance;
    }

    /**
     * 没有该 key 时返回 null
     */
    public String getString(String key) {
        return prefs.getString(key, null);
    }

    /**
     * 写入是否成功
     */
    public boolean putString(String key, String value) {
        // commit writes synchronously; apply would return at once without reporting the result.
        return prefs.edit().putString(key, value).commit();
    }

    /**
     * 没有该 key 时返回 -1（没有这个用户 id）
     */
    public int getInt(String key) {
        return prefs.getInt(key, -1);
    }

    public boolean putInt(String key, int value) {
        return prefs.edit().putInt(key, value).commit();
    }

    /**
     * Unlike getString and getInt, the default here comes from the caller.
     */
    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public boolean putBoolean(String key, boolean value) {
        return prefs.edit().putBoolean(key, value).commit();
    }

    /**
     * 清空所有保存的数据（退出登录）
     */
    public boolean removeAll() {
        return prefs.edit().clear().commit();
    }
}
