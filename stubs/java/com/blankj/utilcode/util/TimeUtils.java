/*
 * Working replacement for AndroidUtilCode's TimeUtils (com.blankj:utilcode): written from its callers.
 * The only served version, 1.30.7, is built on AndroidX: its ToastUtils and Utils need androidx.core classes,
 * and androidx.core's resources cannot be packaged beside support-compat 28's (aapt: "Attribute fontStyle
 * already defined with incompatible format"), so the members the code calls are written here.
 */
package com.blankj.utilcode.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times as text in the pattern yyyy-MM-dd HH:mm:ss, in the default time zone.
 */
public final class TimeUtils {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    private TimeUtils() {
    }

    private static SimpleDateFormat format() {
        return new SimpleDateFormat(PATTERN, Locale.getDefault());
    }

    /** The milliseconds of the time, or -1 when it is not in the pattern. */
    public static long string2Millis(String time) {
        try {
            return format().parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return -1;
        }
    }

    public static String millis2String(long millis) {
        return format().format(new Date(millis));
    }

    /** The time timeSpan units (of unit milliseconds each) after millis. */
    public static String getString(long millis, long timeSpan, int unit) {
        return millis2String(millis + timeSpan * unit);
    }

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    public static String getNowString() {
        return millis2String(getNowMills());
    }
}
