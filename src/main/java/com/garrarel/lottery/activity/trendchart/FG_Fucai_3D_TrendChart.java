/*
 * Hosts a child web page that shows the 3D trend chart, plus a header slide-down menu with three
 * chart modes. onCreateView reads the start address and mode from the arguments, and initContent
 * loads that address and marks the mode in the header. When the header forwards a menu pick to
 * onMessageForward, selectTab updates the header and tabIndex, then loadChartUrl loads that mode's
 * page into the same webPage. Subclasses change only titlePrefix and the page paths.
 */
package com.garrarel.lottery.activity.trendchart;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.FG_GarrarelBase;
import com.garrarel.lottery.h5.ui.activity.home.FG_WebviewPage;
import com.garrarel.lottery.utils.AppConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:福彩3D走势图
 */
public class FG_Fucai_3D_TrendChart extends FG_GarrarelBase {

    /**
     * 当前选中的标签
     */
    protected int tabIndex = 0;

    /**
     * 地址
     */
    protected String url;

    /**
     * Created in initContent; loadChartUrl uses it, so it relies on onCreateView having run.
     */
    protected FG_WebviewPage webPage;

    /**
     * 标题前缀
     */
    protected String titlePrefix;

    /**
     * The "url" and "type" keys must match the ones onCreateView reads; type is the starting tab,
     * 0 to 2.
     */
    public static Bundle createArguments(String url, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putInt("type", type);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before onCreateView runs, so selectTab can put it in front of each mode name in the
        // header.
        titlePrefix = getResources().getString(R.string.notification_hint_4) + "-";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View parentView = addChildView(bindView(R.layout.fg_trend_chart_root, container), "");

        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("url");
            // A missing type falls back to tab 0; a missing url leaves url null, and it is passed
            // on to the web page as is.
            tabIndex = bundle.getInt("type", 0);
        }
        initContent();
        return parentView;
    }

    private void initContent() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        webPage = new FG_WebviewPage();
        Bundle bundle = FG_WebviewPage.createNoTitleBundle(url, "");
        webPage.setArguments(bundle);
        // The page fills the ll_root container of the root layout; commitAllowingStateLoss lets
        // the commit go through even after state was saved.
        ft.replace(R.id.ll_root, webPage);
        ft.commitAllowingStateLoss();

        //初始化下拉菜单
        String tv_1 = String.valueOf(R.string.zhi_xuan);
        String tv_2 = String.valueOf(R.string.zu_xuan_3);
        String tv_3 = String.valueOf(R.string.zu_xuan_6);
        final List<String> items = new ArrayList<>();
        items.add(tv_1);
        items.add(tv_2);
        items.add(tv_3);
        mHeadViewRelativeLayout.setSlideDownItems(items);

        // Only marks the header; the first page comes from url, not from loadChartUrl.
        selectTab(tabIndex);
    }

    /**
     * An index outside 0 to 2 changes nothing, so tabIndex and the header keep their old values.
     */
    protected void selectTab(int index) {
        if (index == 0) {
            mHeadViewRelativeLayout.setSelectedId(R.string.zhi_xuan);
            tabIndex = 0;
            mHeadViewRelativeLayout.setTv_slide_down(titlePrefix + getResources().getString(R.string.zhi_xuan));
        } else if (index == 1) {
            mHeadViewRelativeLayout.setSelectedId(R.string.zu_xuan_3);
            tabIndex = 1;
            mHeadViewRelativeLayout.setTv_slide_down(titlePrefix + getResources().getString(R.string.zu_xuan_3));
        } else if (index == 2) {
            mHeadViewRelativeLayout.setSelectedId(R.string.zu_xuan_6);
            tabIndex = 2;
            mHeadViewRelativeLayout.setTv_slide_down(titlePrefix + getResources().getString(R.string.zu_xuan_6));
        }
    }

    @Override
    public void onMessageForward(int stringId) {
        super.onMessageForward(stringId);

        switch (stringId) {
            case R.string.zhi_xuan:
                selectTab(0);
                // selectTab has just set tabIndex, so this loads the picked mode's page; other
                // string ids pass through the switch with no effect.
                loadChartUrl(tabIndex);
                break;

            case R.string.zu_xuan_3:
                selectTab(1);
                loadChartUrl(tabIndex);
                break;

            case R.string.zu_xuan_6:
                selectTab(2);
                loadChartUrl(tabIndex);
                break;
        }
    }

    protected void loadChartUrl(int index) {
        // Stays empty for an index outside 0 to 2, and loadUrl still receives it.
        String url = "";
        if (index == 0) {
            url = AppConstants.h5ApiDomain + "zst/fc3d/index.html?z1";
        } else if (index == 1) {
            url = AppConstants.h5ApiDomain + "zst/fc3d/index.html?f3";
        } else if (index == 2) {
            url = AppConstants.h5ApiDomain + "zst/fc3d/index.html?f6";
        }
        webPage.loadUrl(url);
    }

}
