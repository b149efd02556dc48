package com.common.android.library_common.util_common;

import android.content.Context;

import com.tencent.stat.StatService;

/**
 * Page statistics of an activity, through Tencent MTA.
 */
public class StatisticsUtil {

    public static void onResume(Context context) {
        StatService.onResume(context);
    }

    public static void onPause(Context context) {
        StatService.onPause(context);
    }
}
