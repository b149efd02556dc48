/*
 * Draw-results tab screen: on view creation it hides the base header, styles its own header with
 * the title and a notification-settings link, then embeds an FG_ListPrize in the content container
 * through a child fragment transaction. The link is hidden when the stored VERIFY_TURN flag is
 * true. Tapping the link opens notification settings, or the login flow when not logged in. Each
 * time the tab is shown again after being hidden, the embedded list reloads.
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

import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.FG_GarrarelBase;
import com.garrarel.lottery.activity.my.setting.FG_NotificationSetting;

public class FG_DrawNumber_List extends FG_GarrarelBase {

    @BindView(R.id.tv_my_follow_order)
    TextView tv_my_follow_order;
    @BindView(R.id.rl_head)
    RelativeLayout rl_head;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    FG_ListPrize listPrize;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = addChildView(bindView(R.layout.fg_god_index, container), getResources().getString(R.string.kaijiang_list));
        // The layout carries its own rl_head and tv_title, so the base class header is hidden to
        // avoid showing two title bars.
        mHeadViewRelativeLayout.setVisibility(View.GONE);
        rl_head.setBackgroundColor(getResources().getColor(R.color.app_head_color));
        tvTitle.setText(getResources().getString(R.string.kaijiang_list)); //开奖结果
        tv_my_follow_order.setText(getResources().getString(R.string.notification_set)); // 通知设置
        FragmentTransaction mFragmentTransaction = getChildFragmentManager().beginTransaction();
        // The preference defaults to false, so the link stays visible unless VERIFY_TURN has been
        // stored as true.
        if (appSharedPreferences.getBoolean("VERIFY_TURN", false)) {
            tv_my_follow_order.setVisibility(View.GONE);
        } else {
            tv_my_follow_order.setVisibility(View.VISIBLE);
        }
        listPrize = new FG_ListPrize();
        mFragmentTransaction.replace(R.id.ll_content_webview, listPrize);
        // commitAllowingStateLoss lets the replace go through even after the host has saved its
        // state; the cost is that such a commit may be lost on restore.
        mFragmentTransaction.commitAllowingStateLoss();
        return view;
    }

    @OnClick({R.id.tv_my_follow_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_my_follow_order: // 进入通知设置则，需登陆
                // getUserInfo runs before ISLOGIN is read. Logged-in users get
                // FG_NotificationSetting inside the generic container activity, with an empty
                // extra argument.
                getUserInfo();
                if (ISLOGIN) {
                    startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_NotificationSetting.class.getName(), ""));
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
        // This runs only on show and hide changes, and the reload happens only on show. The null
        // check covers a call before onCreateView has created the list.
        if (!hidden && listPrize != null) {
            listPrize.loadData(false);
        }
    }
}
