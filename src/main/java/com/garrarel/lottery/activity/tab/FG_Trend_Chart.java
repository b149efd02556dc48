/*
 * Hosts the trend chart screen. After binding its layout, it colors the header, hides the base
 * class's head view, and puts a new FG_TrendChartTab into ll_trend_chart.
 */
package com.garrarel.lottery.activity.tab;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.FG_GarrarelBase;

public class FG_Trend_Chart extends FG_GarrarelBase {
    @BindView(R.id.rl_head)
    RelativeLayout rl_head;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view =addChildView(bindView(R.layout.fg_trend_chart, container),"");
        setupViews();
        return view;
    }
    private void setupViews() {
        rl_head.setBackgroundColor(getResources().getColor(R.color.app_head_color));
        mHeadViewRelativeLayout.setVisibility(View.GONE);
        FragmentManager frgManager = getChildFragmentManager();
        FragmentTransaction ft = frgManager.beginTransaction();
        FG_TrendChartTab trendChartTab = new FG_TrendChartTab();
        // Each time setupViews runs, replace puts a fresh FG_TrendChartTab in place of whatever
        // child the container already holds. commitAllowingStateLoss avoids an exception if the
        // state has already been saved.
        ft.replace(R.id.ll_trend_chart, trendChartTab);
        ft.commitAllowingStateLoss();
    }
}
