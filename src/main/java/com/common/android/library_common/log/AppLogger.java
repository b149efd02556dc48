/*
 * Sends the app's debug and info messages to the Android log. The forms without a tag use the
 * AppLogger tag.
 */
package com.common.android.library_common.log;

import android.util.Log;

/**
 * The app's log, through android.util.Log.
 */
public class AppLogger {
    /**
     * The tag that log(String) and d(String) write under, for filtering logcat.
     */
    private static final String TAG = "AppLogger";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
