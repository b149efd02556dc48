package com.tencent.stat;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for Tencent MTA's StatService (the SDK is served by no reachable registry). There is
 * no statistics server here, so nothing is collected or sent.
 */
public class StatService {
    public static void startStatService(Context context, String appKey, String sdkVersion) {
    }

    public static void setContext(Context context) {
    }

    public static void registerActivityLifecycleCallbacks(Application application) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
