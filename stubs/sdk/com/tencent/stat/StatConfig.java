package com.tencent.stat;

/**
 * Stand-in for Tencent MTA's StatConfig (the SDK is served by no reachable registry).
 */
public class StatConfig {
    public static void setDebugEnable(boolean enable) {
    }

    public static void setAutoExceptionCaught(boolean caught) {
    }

    public static void setStatSendStrategy(StatReportStrategy strategy) {
    }

    public static void setSendPeriodMinutes(int minutes) {
    }
}
