/*
 * Shows the information tab as an embedded web page. It hides the base header, sets its own title
 * bar, and places an FG_WebviewPage that loads the H5 news-list route into ll_content_webview.
 * Each time the tab becomes visible again, it calls the web page's netWorkExceptionLogic.
 */
package com.garrarel.lottery.activity.tab;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.FG_GarrarelBase;
import com.garrarel.lottery.h5.ui.activity.home.FG_WebviewPage;
import com.garrarel.lottery.utils.AppConstants;

public class FG_Information extends FG_GarrarelBase {
    @BindView(R.id.rl_head)
    RelativeLayout rl_head;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    FG_WebviewPage webFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = addChildView(bindView(R.layout.fg_information_index, container),
                getResources().getString(R.string.information));
        // Hides the base class header, because this layout has its own title bar.
        mHeadViewRelativeLayout.setVisibility(View.GONE);

        rl_head.setBackgroundColor(getResources().getColor(R.color.app_head_color));
        tvTitle.setText(getResources().getString(R.string.information));

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        webFragment = new FG_WebviewPage();
        Bundle bundle = FG_WebviewPage.createNoTitleBundle(AppConstants.h5ApiDomain + AppConstants.newsListsRoute, "");
        webFragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.ll_content_webview, webFragment);
        // Commits even if the fragment state has already been saved; in that case the change can
        // be lost when the state is restored.
        fragmentTransaction.commitAllowingStateLoss();

        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reacts only when the tab is shown, not when it is hidden, and only after the web
        // fragment exists.
        if (!hidden) {
            if (webFragment != null) {
                webFragment.netWorkExceptionLogic();
            }
        }
    }
}
