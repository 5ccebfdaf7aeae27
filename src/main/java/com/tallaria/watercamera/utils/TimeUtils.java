/*
 * Millisecond timestamps: the current time, and parsing a fixed yyyy-MM-dd HH:mm:ss string in the
 * device's default time zone.
 */
package com.tallaria.watercamera.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtils {

    /**
     * 当前时间戳(毫秒)
     */
    public static long now() {
        return System.currentTimeMillis();
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转时间戳(毫秒)
     */
    public static long parseTimeStamp(String time) throws ParseException {
        // Null becomes a ParseException at offset 0, so callers handle a single checked exception.
        if (time == null) throw new ParseException("null", 0);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
    }
}
