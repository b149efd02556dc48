/*
 * Row holder for the trend chart list. bindData shows the lottery icon and name, plus a row of
 * three type labels filled from the chart's type names.
 */
package com.garrarel.lottery.activity.tab.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garrarel.lottery.R;
import com.garrarel.lottery.bean.trendchart.BN_TrendChart;
import com.garrarel.lottery.customview.adapter.BaseViewHolder;

/**
 * 走势图列表项: 图标, 彩种名称; 有玩法名称时显示直选/组六/组三三个按钮, HomeChartAdapter 给按钮设置点击
 */
public class VH_Home_Chart_List extends BaseViewHolder<BN_TrendChart> {
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_lottery_name)
    TextView tv_lottery_name;
    @BindView(R.id.ll_chart_types)
    LinearLayout ll_chart_types;
    @BindView(R.id.tv_zhixuan)
    TextView tv_zhixuan;
    @BindView(R.id.tv_zu6)
    TextView tv_zu6;
    @BindView(R.id.tv_zu3)
    TextView tv_zu3;

    /**
     * The context is not used; the fields are filled by the view binding.
     */
    public VH_Home_Chart_List(Context context) {
    }

    @Override
    public void bindData(int position, BN_TrendChart chart) {
        iv_icon.setImageResource(chart.getIconResId());
        tv_lottery_name.setText(chart.getLotteryName());
        // The labels show only when there are exactly three names, filled in list order. Three
        // names show all labels, while null, two or four names hide the whole row.
        if (chart.getLotteryTypeNames() != null && chart.getLotteryTypeNames().size() == 3) {
            ll_chart_types.setVisibility(View.VISIBLE);
            tv_zhixuan.setText(chart.getLotteryTypeNames().get(0));
            tv_zu6.setText(chart.getLotteryTypeNames().get(1));
            tv_zu3.setText(chart.getLotteryTypeNames().get(2));
        } else {
            ll_chart_types.setVisibility(View.GONE);
        }
    }
}
