package com.torsano.onebuilding.common;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats times given in milliseconds since the epoch; with no pattern, as "yyyy-MM-dd HH:mm".
 */
public class DateUtils {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm";

    public static String formatMillis(long millis, String... pattern) {
        // Only the first pattern is used, and any later ones are ignored.
        String format = pattern.length > 0 ? pattern[0] : DEFAULT_PATTERN;
        // A new SimpleDateFormat per call keeps calls from sharing one, which is not thread-safe.
        // The device's time zone applies.
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(millis));
    }

    /**
     * The time as a string of digits, as the order screens receive it; an empty one gives "".
     */
    public static String formatMillis(String millis) {
        // Null counts as empty. A non-numeric string throws NumberFormatException.
        return TextUtils.isEmpty(millis) ? "" : formatMillis(Long.parseLong(millis));
    }

    public static String formatMillisWithPattern(long millis, String pattern) {
        return formatMillis(millis, pattern);
    }

    public static String formatMillisDefault(long millis) {
        return formatMillis(millis);
    }

    public static String formatTimestamp(long millis, String... pattern) {
        return formatMillis(millis, pattern);
    }

    public static String formatTimestamp(String millis) {
        return formatMillis(millis);
    }
}
