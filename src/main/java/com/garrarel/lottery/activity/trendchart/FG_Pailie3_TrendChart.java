/*
 * Reuses the 3D trend chart screen for the Pailie 3 chart, changing only the header prefix and the
 * page paths; tab handling and page loading are inherited.
 */
package com.garrarel.lottery.activity.trendchart;

import android.os.Bundle;

import com.garrarel.lottery.R;
import com.garrarel.lottery.utils.AppConstants;

/**
 * Description:排3走势图
 */
public class FG_Pailie3_TrendChart extends FG_Fucai_3D_TrendChart {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overwrites the prefix that the parent onCreate has just set, so super must run first.
        titlePrefix = getResources().getString(R.string.notification_hint_5) + "-";
    }

    @Override
    protected void loadChartUrl(int index) {
        String url = "";
        if (index == 0) {
            url = AppConstants.h5ApiDomain + "zst/p3/index.html?z1";
        } else if (index == 1) {
            url = AppConstants.h5ApiDomain + "zst/p3/index.html?f3";
        } else if (index == 2) {
            url = AppConstants.h5ApiDomain + "zst/p3/index.html?f6";
        }
        webPage.loadUrl(url);
    }

}
