/*
 * Parses and formats times with a new SimpleDateFormat on each call, always in the device's
 * default time zone. The fixed US or China locale keeps digits and separators from following the
 * user's locale.
 */
package com.dormevio.zhiyue.android.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date parsing.
 */
public class DateUtils {

    /** Milliseconds of an EXIF date such as "2016:05:01 08:30:00", in the device's time zone. */
    public static long parseExifDate(String date) throws ParseException {
        return new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).parse(date).getTime();
    }

    /** A time in ms as the app shows it, e.g. "06-01 08:30". */
    public static String formatTime(long time) {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new java.util.Date(time));
    }

    /** The day of a time in milliseconds, as "yyyy-MM-dd". */
    public static String formatDateTime(long time) {
        // Includes hours and minutes, e.g. "2016-06-01 08:30".
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new java.util.Date(time));
    }

    public static String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new java.util.Date(time));
    }

    /** The start of the day "yyyy-MM-dd". */
    public static long parseDayStart(String day) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(day).getTime();
    }

    /** The last second of the day "yyyy-MM-dd". */
    public static long parseDayEnd(String day) throws ParseException {
        // Adds one day less one second to the day's start, e.g. "2016-06-01" gives 23:59:59 on
        // that day.
        return parseDayStart(day) + 24L * 3600 * 1000 - 1000;
    }

    /** A time written "y-M-d HH:mm:ss". */
    public static long parseDateTime(String time) throws ParseException {
        // The single y, M and d letters also accept unpadded parts, such as "2016-6-1 08:30:00".
        return new SimpleDateFormat("y-M-d HH:mm:ss", Locale.US).parse(time).getTime();
    }
}
