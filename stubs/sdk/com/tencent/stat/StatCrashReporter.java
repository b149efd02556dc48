package com.tencent.stat;

import android.content.Context;

/**
 * Stand-in for Tencent MTA's crash reporter (the SDK is served by no reachable registry). It
 * reports nowhere, so it installs no handler.
 */
public class StatCrashReporter {
    private static final StatCrashReporter instance = new StatCrashReporter();

    public static StatCrashReporter getStatCrashReporter(Context context) {
        return instance;
    }

    public void setJavaCrashHandlerStatus(boolean enable) {
    }

    public void setJniNativeCrashStatus(boolean enable) {
    }

    public void addCrashCallback(StatCrashCallback callback) {
    }
}
