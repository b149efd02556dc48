package com.tencent.mta.track;

import android.content.Context;

/**
 * Stand-in for Tencent MTA's visual tracking entry (the SDK is served by no reachable registry).
 */
public class StatisticsDataAPI {
    private static final StatisticsDataAPI instance = new StatisticsDataAPI();

    public static StatisticsDataAPI instance(Context context) {
        return instance;
    }
}
