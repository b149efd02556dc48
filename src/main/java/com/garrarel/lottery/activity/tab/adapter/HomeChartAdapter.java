/*
 * Binds trend-chart rows for the home list and turns taps on three labels in rows 2 and 3 into
 * screens that open a trend-chart fragment inside a container activity. Each tap builds the
 * fragment's arguments from the base URL, a per-row page path, a query suffix and a tab index,
 * then starts the intent. Taps on these labels in any other row do nothing.
 */
package com.garrarel.lottery.activity.tab.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.trendchart.FG_Fucai_3D_TrendChart;
import com.garrarel.lottery.activity.trendchart.FG_Pailie3_TrendChart;
import com.garrarel.lottery.bean.trendchart.BN_TrendChart;
import com.garrarel.lottery.customview.adapter.BaseHolderAdapter;
import com.garrarel.lottery.customview.adapter.BaseViewHolder;
import com.garrarel.lottery.utils.AppConstants;

/**
 * 首页走势图列表
 */

public class HomeChartAdapter extends BaseHolderAdapter<BN_TrendChart> {

    /**
     * Overwritten by each createViewHolder and getView call, so between calls it only points at
     * whichever row was handled last.
     */
    VH_Home_Chart_List holder;

    public HomeChartAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder createViewHolder(Context context) {
        holder = new VH_Home_Chart_List(context);
        return holder;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Reads the holder back from the row view's tag; the cast fails if that tag is not a
        // VH_Home_Chart_List.
        holder = (VH_Home_Chart_List) view.getTag();
        // Listeners are set on every call because a recycled row may now sit at another position,
        // and each closure captures this call's position. Row 2 opens the page under zst/fc3d and
        // row 3 the page under zst/p3, both with suffix ?z1 and index 0.
        holder.tv_zhixuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == 2) {
                    Bundle bundle = FG_Fucai_3D_TrendChart.createArguments(AppConstants.BASE_URL + "zst/fc3d/index.html" + "?z1", 0);
                    Intent intent = AC_ContainFGBase.createIntent(context, FG_Fucai_3D_TrendChart.class.getName(), "", bundle);
                    context.startActivity(intent);
                } else if (position == 3) {
                    Bundle bundle = FG_Pailie3_TrendChart.createArguments(AppConstants.BASE_URL + "zst/p3/index.html" + "?z1", 0);
                    Intent intent = AC_ContainFGBase.createIntent(context, FG_Pailie3_TrendChart.class.getName(), "", bundle);
                    context.startActivity(intent);
                }
            }
        });

        // Same routing as the first label, with suffix ?f6 and index 2; for row 3 the URL becomes
        // BASE_URL followed by zst/p3/index.html?f6.
        holder.tv_zu6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == 2) {
                    Bundle bundle = FG_Fucai_3D_TrendChart.createArguments(AppConstants.BASE_URL + "zst/fc3d/index.html" + "?f6", 2);
                    Intent intent = AC_ContainFGBase.createIntent(context, FG_Fucai_3D_TrendChart.class.getName(), "", bundle);
                    context.startActivity(intent);
                } else if (position == 3) {
                    Bundle bundle = FG_Pailie3_TrendChart.createArguments(AppConstants.BASE_URL + "zst/p3/index.html" + "?f6", 2);
                    Intent intent = AC_ContainFGBase.createIntent(context, FG_Pailie3_TrendChart.class.getName(), "", bundle);
                    context.startActivity(intent);
                }
            }
        });

        // Same routing again, with suffix ?f3 and index 1.
        holder.tv_zu3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == 2) {
                    Bundle bundle = FG_Fucai_3D_TrendChart.createArguments(AppConstants.BASE_URL + "zst/fc3d/index.html" + "?f3", 1);
                    Intent intent = AC_ContainFGBase.createIntent(context, FG_Fucai_3D_TrendChart.class.getName(), "", bundle);
                    context.startActivity(intent);
                } else if (position == 3) {
                    Bundle bundle = FG_Pailie3_TrendChart.createArguments(AppConstants.BASE_URL + "zst/p3/index.html" + "?f3", 1);
                    Intent intent = AC_ContainFGBase.createIntent(context, FG_Pailie3_TrendChart.class.getName(), "", bundle);
                    context.startActivity(intent);
                }
            }
        });

        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_home_chart_list;
    }
}
