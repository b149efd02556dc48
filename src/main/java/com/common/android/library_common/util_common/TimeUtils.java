package com.common.android.library_common.util_common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * A remaining time in ms as two-digit {days, hours, minutes, seconds}.
     */
    public static String[] splitTime(long millis) {
        long seconds = millis / 1000;
        return new String[]{
                String.format(Locale.US, "%02d", seconds / 86400),
                String.format(Locale.US, "%02d", seconds % 86400 / 3600),
                String.format(Locale.US, "%02d", seconds % 3600 / 60),
                String.format(Locale.US, "%02d", seconds % 60)};
    }

    public static String[] formatCountdown(long millis) {
        return splitTime(millis);
    }

    /**
     * A time in ms, given as text, as "yyyy-MM-dd HH:mm".
     */
    public static String formatTime(String millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(Long.parseLong(millis)));
    }

    public static String format(String millis) {
        return formatTime(millis);
    }
}
