/*
 * Builds the news tab: a ViewPager of category pages with a sliding tab strip above it. setupPager
 * creates the adapter and links the pager to the strip. loadCatalogs then shows two fixed local
 * categories at once and appends the categories returned by the server. Both methods share the
 * adapter field, so setupPager must run first.
 */
package com.garrarel.lottery.activity.tab;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.common.android.library_common.http.ApiSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.ToastUtils;
import com.common.android.library_common.util_common.view.tab.PagerSlidingTab;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.tab.adapter.AD_Information;
import com.garrarel.lottery.api.ContentRequests;
import com.garrarel.lottery.bean.news.BN_New_Catalog;
import com.garrarel.lottery.bean.news.BN_New_Catalog_List;

import java.util.ArrayList;
import java.util.List;

/**
 * @类名: 资讯主界面-全部
 */
public class FG_InformationTab extends FG_Tab {

    @BindView(R.id.title_indicator)
    PagerSlidingTab title_indicator;
    @BindView(R.id.mViewPager)
    ViewPager       mViewPager;
    @BindView(R.id.rl_head)
    RelativeLayout  rl_head;
    private AD_Information adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = bindView(R.layout.fg_information_tab_detail, container);
        View head = addChildView(rootView, "");
        // loadCatalogs calls adapter.setCatalogs, so this order matters; the other way round,
        // adapter would still be null there.
        setupPager();
        loadCatalogs();
        return head;
    }


    /**
     * 查询头部分类
     */
    private void loadCatalogs() {
        // The request callback captures this list, so server categories are appended after the two
        // fixed entries. "hot" stays at index 0 and the football recommendation at index 1.
        final List<BN_New_Catalog> catalogs = new ArrayList<>();

        BN_New_Catalog first = new BN_New_Catalog();
        first.setCode("hot");
        first.setName(getResources().getString(R.string.hot_information));

        catalogs.add(0, first);
        BN_New_Catalog second = new BN_New_Catalog();
        second.setCode("footrecommond");
        second.setName(getResources().getString(R.string.football_recommond));
        catalogs.add(1, second);

        adapter.setCatalogs(catalogs);
        // The strip redraws its titles only when told, so each adapter change is followed by this
        // call.
        title_indicator.notifyDataSetChanged();
        // Keeps up to 5 pages on each side of the current one alive, so swiping back does not
        // rebuild them.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setCurrentItem(0);

        ContentRequests.requestNewsCategories(getActivity(), new ApiSubscriber<BN_New_Catalog_List>(getActivity(), true) {
            @Override
            protected void onSuccess(final BN_New_Catalog_List body) {
                List<BN_New_Catalog> categories = body.getCategories();
                // With 3 server categories the pager holds 5 tabs, and server entries sit at
                // indexes 2 to 4. ArrayList.addAll throws NullPointerException if getCategories
                // returns null.
                catalogs.addAll(categories);
                adapter.setCatalogs(catalogs);
                title_indicator.notifyDataSetChanged();
                mViewPager.setCurrentItem(0);
            }

            @Override
            protected void onBusinessError(final BN_Exception exceptrion) {
                // On a business error only a toast is shown, and the two fixed tabs remain.
                ToastUtils.showToast(FG_InformationTab.this.getActivity(), exceptrion.getErrorDesc());
            }
        }, false, mLifeCycleEvents);
    }

    /**
     * 设置滚动条
     */
    private void setupPager() {
        rl_head.setBackgroundColor(getResources().getColor(R.color.app_head_color));
        adapter = new AD_Information(getActivity(), getChildFragmentManager());
        if (adapter != null) {
            mViewPager.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            title_indicator.setViewPager(mViewPager);
            float density = getResources().getDisplayMetrics().density;
            title_indicator.setTabSelectedTextColorResource(R.color.color_06);
            title_indicator.setIndicatorColorResource(R.color.color_01);
            title_indicator.setTypeface(null, 0);
            // The size is 14 scaled by screen density; a density of 2.0 gives 28.
            title_indicator.setTextSize((int) (14 * density));
            title_indicator.setIndicatorColorResource(R.color.color_06);
        }
    }


}
