/*
 * Lists four lottery trend charts and opens the one the user taps. When its view is created, it
 * binds its layout, builds a fixed list of four entries from string and drawable resources, and
 * hands that list to a HomeChartAdapter on the list view. A tap on position 0 or 1 opens a web
 * page through H5_PageForward. A tap on position 2 or 3 starts a container activity that hosts a
 * chart fragment given the page URL. Clicks are matched to entries purely by position, so any
 * reordering in buildChartList needs the same change in onItemClick.
 */
package com.garrarel.lottery.activity.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.tab.adapter.HomeChartAdapter;
import com.garrarel.lottery.activity.trendchart.FG_Fucai_3D_TrendChart;
import com.garrarel.lottery.activity.trendchart.FG_Pailie3_TrendChart;
import com.garrarel.lottery.bean.trendchart.BN_TrendChart;
import com.garrarel.lottery.h5.plugin.PluginParams;
import com.garrarel.lottery.h5.utils.H5_PageForward;
import com.garrarel.lottery.utils.AppConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 走势选项卡
 */
public class FG_TrendChartTab extends FG_Tab {
    @BindView(R.id.lv_trend_chart)
    ListView lv_trend_chart;
    /**
     * Created in setupList and given the chart list once.
     */
    private HomeChartAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens here, so lv_trend_chart is set before setupList uses it.
        View view = addChildView(bindView(R.layout.fg_trend_chart_tab, container), "");
        setupList();
        return view;
    }

    /**
     * Entries are added in the order shuangse_ball, da_le_tou, notification_hint_4, pailie_3,
     * which become positions 0 to 3 in onItemClick. Only the last two entries get type names.
     */
    private List<BN_TrendChart> buildChartList() {
        List<BN_TrendChart> list = new ArrayList<>();
        BN_TrendChart chart1 = new BN_TrendChart();
        chart1.setIconResId(R.drawable.icon_excel);
        chart1.setLotteryName(getResources().getString(R.string.shuangse_ball));

        BN_TrendChart chart2 = new BN_TrendChart();
        chart2.setIconResId(R.drawable.icon_lotto);
        chart2.setLotteryName(getResources().getString(R.string.da_le_tou));

        // The same list object is passed to both chart3 and chart4, and nothing here copies it.
        List<String> typeNameList = new ArrayList<>();
        typeNameList.add(getResources().getString(R.string.zhi_xuan));
        typeNameList.add(getResources().getString(R.string.zu_xuan_6_2));
        typeNameList.add(getResources().getString(R.string.zu_xuan_3_2));
        BN_TrendChart chart3 = new BN_TrendChart();
        chart3.setIconResId(R.drawable.icon_3d);
        chart3.setLotteryName(getResources().getString(R.string.notification_hint_4));
        chart3.setLotteryTypeNames(typeNameList);

        BN_TrendChart chart4 = new BN_TrendChart();
        chart4.setIconResId(R.drawable.icon_array3);
        chart4.setLotteryName(getResources().getString(R.string.pailie_3));
        chart4.setLotteryTypeNames(typeNameList);

        list.add(chart1);
        list.add(chart2);
        list.add(chart3);
        list.add(chart4);
        return list;
    }

    private void setupList() {
        adapter = new HomeChartAdapter(getActivity());
        lv_trend_chart.setAdapter(adapter);
        List<BN_TrendChart> list = buildChartList();
        // The data is handed over after the adapter is attached to the list view.
        adapter.setData(list);
    }

    /**
     * ButterKnife passes only the clicked position, and positions outside 0 to 3 do nothing. For
     * example, position 2 builds H5_BASE_URL plus "zst/fc3d/index.html?z1" and opens
     * FG_Fucai_3D_TrendChart with that URL.
     */
    @OnItemClick(R.id.lv_trend_chart)
    protected void onItemClick(int position) {
        if (position == 0) {
            String url = AppConstants.H5_BASE_URL + "zst/ssq/index.html#play=0";
            // The web cases pass the entry's name string, PAGE_OUTER_LINLK and true to
            // H5_PageForward.
            H5_PageForward.h5ForwardToH5Page(getActivity(), url, getResources().getString(R.string.shuangse_ball), PluginParams.PAGE_OUTER_LINLK, true);
        } else if (position == 1) {
            String url = AppConstants.H5_BASE_URL + "zst/dlt/index.html";
            H5_PageForward.h5ForwardToH5Page(getActivity(), url, getResources().getString(R.string.da_le_tou), PluginParams.PAGE_OUTER_LINLK, true);
        } else if (position == 2) {
            String url = AppConstants.H5_BASE_URL + "zst/fc3d/index.html?z1";
            // createArguments packs the URL with 0 as its second argument. createIntent names the
            // fragment class for AC_ContainFGBase to host and is given an empty string.
            Bundle bundle = FG_Fucai_3D_TrendChart.createArguments(url, 0);
            startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_Fucai_3D_TrendChart.class.getName(), "", bundle));
        } else if (position == 3) {
            String url = AppConstants.H5_BASE_URL + "zst/p3/index.html?z1";
            Bundle bundle = FG_Pailie3_TrendChart.createArguments(url, 0);
            startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_Pailie3_TrendChart.class.getName(), "", bundle));
        }
    }

}
