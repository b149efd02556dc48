package com.tencent.stat;

/**
 * Stand-in for Tencent MTA's crash callback (the SDK is served by no reachable registry).
 */
public interface StatCrashCallback {
    void onJniNativeCrash(String crashMessage);

    void onJavaCrash(Thread thread, Throwable throwable);
}
