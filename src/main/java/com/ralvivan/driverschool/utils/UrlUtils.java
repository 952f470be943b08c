/*
 * Checks whether a package is installed, and turns web addresses in text into clickable URLSpans.
 */
package com.ralvivan.driverschool.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlUtils {

    // 网址只取 ASCII 字符，遇到空格或中文即结束
    private static final Pattern URL_PATTERN =
            Pattern.compile("(?i)(https?://|www\\.)[A-Za-z0-9\\-._~:/?#\\[\\]@!$&'()*+,;=%]+");

    /**
     * 手机上是否装了这个包名的应用
     */
    public static boolean isInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, and that
            // exception is the false case.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 文字里的网址加上链接，点击用浏览器打开（TextView 需设 LinkMovementMethod）
     */
    public static SpannableStringBuilder formatUrlString(String content) {
        SpannableStringBuilder sp = new SpannableStringBuilder(content);
        Matcher matcher = URL_PATTERN.matcher(content);
        while (matcher.find()) {
            String url = matcher.group();
            if (url.regionMatches(true, 0, "www.", 0, 4)) {
                url = "http://" + url;
            }
            // The builder holds the same text as the matcher, so the match offsets line up.
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the link.
            sp.setSpan(new URLSpan(url), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sp;
    }
}
