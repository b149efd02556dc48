/*
 * Shows a paged list of news items for one category and opens a tapped item as an H5 detail page.
 * newInstance stores the category code in the arguments, and onCreate reads it back. The
 * refresh-list base calls createAdapter and loadData, which requests the current page and hands
 * the result to applyData.
 */
package com.garrarel.lottery.activity.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.android.library_common.http.ApiSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.FG_RefreshListview;
import com.garrarel.lottery.activity.news.adapter.InformationListAdapter;
import com.garrarel.lottery.api.ContentRequests;
import com.garrarel.lottery.bean.home.banner.BN_HomeBanner;
import com.garrarel.lottery.bean.home.banner.BN_HomeBannerBody;
import com.garrarel.lottery.h5.plugin.PluginParams;
import com.garrarel.lottery.h5.utils.H5_PageForward;
import com.garrarel.lottery.utils.AppConstants;

import java.util.List;

public class FG_Information_List extends FG_RefreshListview<BN_HomeBanner> {
    protected String categoryCode;

    /**
     * The code reads the category only from the arguments Bundle under key "code", which must
     * match the key read in onCreate, so instances should be created here.
     */
    public static FG_Information_List newInstance(String categoryCode){
        FG_Information_List instance = new FG_Information_List();

        Bundle bundle = new Bundle();
        bundle.putString("code", categoryCode);
        instance.setArguments(bundle);

        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // With no arguments, categoryCode stays null and is passed to the request as is.
        if(bundle != null){
            categoryCode = bundle.getString("code");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Sets the image and text shown when the list has no rows.
        showEmptyState(R.drawable.nodata_nodata, R.string.no_more_data_2, 0);

        return view;
    }

    @Override
    protected void createAdapter() {
        adapter = new InformationListAdapter(getActivity());
    }

    @Override
    protected void loadData(boolean refresh) {
        // page and pageSize come from the base class, and the refresh flag is handed unchanged to
        // applyData together with the newses list from the response.
        ContentRequests.requestNewsList(getActivity(), categoryCode, page,pageSize, new ApiSubscriber<BN_HomeBannerBody>(getActivity(), true) {
            @Override
            protected void onSuccess(BN_HomeBannerBody data) {
               List<BN_HomeBanner> infoList=data.getNewses();
               applyData(infoList,refresh);
            }

            // An error response is ignored, leaving the list as it was.
            @Override
            protected void onBusinessError(BN_Exception e) {
            }
        }, false, mLifeCycleEvents);
    }

    @Override
    protected void onItemSelected(BN_HomeBanner bannerBody) {
       // The URL is baseH5Url, then newsListsPrefixRoute, then the item id, then an appCode query
       // parameter taken from the app_type string; an id of 42 yields a URL ending in 42?appCode=
       // followed by that string.
       String url= AppConstants.baseH5Url+AppConstants.newsListsPrefixRoute+bannerBody.getId()+"?appCode="+getResources().getString(R.string.app_type);
        H5_PageForward.h5ForwardToH5Page(getActivity(),url,getResources().getString(R.string.detail),PluginParams.PAGE_OUTER_LINLK,true);
    }
}
