package com.tencent.stat;

/**
 * Stand-in for Tencent MTA's report strategy enum (the SDK is served by no reachable registry).
 */
public enum StatReportStrategy {
    PERIOD
}
