/*
 * Gold-prediction tab screen: on view creation it hides the base header, styles its own header
 * with the title, and embeds an FG_WebviewPage loading h5BaseUrl plus godIndexRoute in the content
 * container. Tapping tv_my_follow_order opens the user's followed page as another H5 page, or the
 * login flow when not logged in. When the tab is shown again after being hidden, the embedded page
 * reruns its network-error handling.
 */
package com.garrarel.lottery.activity.tab;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.FG_GarrarelBase;
import com.garrarel.lottery.h5.plugin.PluginParams;
import com.garrarel.lottery.h5.ui.activity.home.FG_WebviewPage;
import com.garrarel.lottery.h5.utils.H5_PageForward;
import com.garrarel.lottery.utils.AppConstants;

public class FG_GodIndex extends FG_GarrarelBase {

    @BindView(R.id.rl_head)
    RelativeLayout rl_head;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    FG_WebviewPage webviewPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Uses the same fg_god_index layout as the draw-results tab, so both rely on rl_head,
        // tv_title and ll_content_webview being in it.
        View view = addChildView(bindView(R.layout.fg_god_index, container), getResources().getString(R.string.gold_yuce));
        mHeadViewRelativeLayout.setVisibility(View.GONE);

        rl_head.setBackgroundColor(getResources().getColor(R.color.app_head_color));
        tvTitle.setText(getResources().getString(R.string.gold_yuce)); // 金牌预测
        FragmentTransaction mFragmentTransaction = getChildFragmentManager().beginTransaction();
        webviewPage = new FG_WebviewPage();
        // The bundle is built from the full URL and an empty second value. It must be set before
        // the fragment is added, because arguments cannot change once the fragment is attached.
        Bundle bundle = FG_WebviewPage.createNoTitleBundle(AppConstants.h5BaseUrl + AppConstants.godIndexRoute, "");
        webviewPage.setArguments(bundle);
        mFragmentTransaction.replace(R.id.ll_content_webview, webviewPage);
        mFragmentTransaction.commitAllowingStateLoss();
        return view;
    }

    @OnClick({R.id.tv_my_follow_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_my_follow_order: // 进入我的被跟需要登陆
                // The login state is refreshed before ISLOGIN is read.
                getUserInfo();
                if (ISLOGIN) {
                    // Opens myGodRoute appended to h5BaseUrl, titled with the my_follow_order
                    // string and typed as PluginParams.PAGE_OUTER_LINLK.
                    H5_PageForward.h5ForwardToH5Page(getActivity(), AppConstants.h5BaseUrl + AppConstants.myGodRoute, getResources().getString(R.string.my_follow_order), PluginParams.PAGE_OUTER_LINLK, true);
                } else {
                    toLogin();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The null check covers a call before onCreateView has created the page. Hiding the tab
        // does nothing; only showing it reruns the network check.
        if (!hidden && webviewPage != null) {
            webviewPage.netWorkExceptionLogic();
        }
    }

}
