package com.dalbelix.wechat_creater.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 时间与字符串转换
 */
public class TimeToStringUtils {

    /**
     * Formats the calendar's time with the pattern. Characters that are not pattern letters stay
     * as they are, so "MM-dd 23:59" gives e.g. "03-13 23:59".
     */
    public static String geFormatTime(Calendar calendar, String pattern) {
        // A new formatter per call, since sharing one SimpleDateFormat across threads is unsafe.
        // An invalid pattern throws IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime());
    }

    /**
     * One field of a ':'-separated time, counted from the end: in "HH:mm:ss" index 1 is the
     * second, 2 the minute and 3 the hour. A field that is missing or not a number gives 0, so
     * "05:30" with index 3 gives 0.
     */
    public static int getTimeInt(String time, int index) {
        // split drops trailing empty fields: "12:" gives one part.
        String[] parts = time.trim().split(":");
        // For "12:05:30" index 1 gives part 2, the seconds. Index 0 or a too-large index falls
        // outside and gives 0.
        int i = parts.length - index;
        if (i < 0 || i >= parts.length) {
            return 0;
        }
        try {
            return Integer.parseInt(parts[i].trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
