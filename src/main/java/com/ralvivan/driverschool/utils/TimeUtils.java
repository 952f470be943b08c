/*
 * Converts "yyyy-MM-dd" date strings into the weekday name or a "MM-dd" label. Unparseable input
 * throws ParseException to the caller.
 */
package com.ralvivan.driverschool.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 排班表头用的日期文字，输入都是 "yyyy-MM-dd"
 */
public class TimeUtils {

    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * 星期几，如 "周一"
     */
    public static String getWeek(String date) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        // SimpleDateFormat is lenient by default, so an out-of-range day rolls into the next month
        // instead of failing.
        calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
        // DAY_OF_WEEK runs from Sunday as 1 to Saturday as 7, so subtracting 1 indexes WEEKS,
        // which starts with Sunday.
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 月-日，如 "05-20"
     */
    public static String getTime(String date) throws ParseException {
        SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // New formatters are built on each call because a shared SimpleDateFormat cannot be used
        // safely from several threads.
        return new SimpleDateFormat("MM-dd", Locale.CHINA).format(in.parse(date));
    }
}
