/*
 * Shows a score screen with two switchable panels, one for football and one for basketball. When
 * its view is created, it binds the layout, styles the header and the tab strip, marks football as
 * the selected tab, and fills each panel with its own child fragment in a single transaction.
 * Tapping one of the two tabs restyles both tabs and shows one panel while hiding the other. When
 * the fragment is hidden or shown, it posts an event on the shared event bus that asks for score
 * polling to stop or start.
 */
package com.garrarel.lottery.activity.tab;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.log.AppLogger;
import com.common.android.library_common.util_common.shape.ShapeUtils;
import com.common.android.library_eventbus.EventBusHolder;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.FG_GarrarelBase;
import com.garrarel.lottery.activity.score.FG_Basketball_Tab;
import com.garrarel.lottery.activity.score.FG_Football_Tab;
import com.garrarel.lottery.bean.eventtypes.ET_ScoreSpecialLogic;

public class FG_Score extends FG_GarrarelBase {
    /**
     * These fields are filled in by FG_Score_ViewBinding and set to null again by its unbind.
     */
    @BindView(R.id.tv_footabll)
    TextView tvFootabll;
    @BindView(R.id.tv_baksetball)
    TextView tvBaksetball;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.ll_score_football)
    LinearLayout llScoreFootball;
    @BindView(R.id.ll_score_basketball)
    LinearLayout llScoreBasketball;
    @BindView(R.id.rl_head)
    RelativeLayout rl_head;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to happen before setupViews, because setupViews reads rl_head, llTitle and
        // the tab views that the binding fills in.
        View view = addChildView(bindView(R.layout.fg_score, container),"");
        setupViews();
        return view;
    }

    private void setupViews() {
        rl_head.setBackgroundColor(getResources().getColor(R.color.app_head_color));
        // mHeadViewRelativeLayout comes from the base class. Hiding it leaves this layout's
        // rl_head as the visible header.
        mHeadViewRelativeLayout.setVisibility(View.GONE);
        // The tab strip's background is built in code from color_05 rather than taken from a
        // drawable resource.
        GradientDrawable drawable = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE, getResources().getColor(R.color.color_05), getResources().getColor(R.color.color_05), 1.0F, 5.0F);
        llTitle.setBackgroundDrawable(drawable);
        // This call only restyles the tabs; which panel is visible at first is left to the layout.
        selectTab(true);
        FragmentManager frgManager = getChildFragmentManager();
        FragmentTransaction ft = frgManager.beginTransaction();
        FG_Football_Tab frgFootball = new FG_Football_Tab();
        // Both child fragments are placed into their own containers within one transaction, so the
        // two panels are filled together. commitAllowingStateLoss does not throw if the state has
        // already been saved, but the change can then be lost when the fragment is restored.
        ft.replace(R.id.ll_score_football, frgFootball);
        FG_Basketball_Tab frgBasketball = new FG_Basketball_Tab();
        ft.replace(R.id.ll_score_basketball, frgBasketball);
        ft.commitAllowingStateLoss();
    }

    /**
     * The selected tab gets color_06 text and the other tab gets color_05 text. In each branch,
     * setBackgroundResource runs last, so each tab's final background is a drawable. Football
     * always uses the account_login_type drawables and basketball the no_pwd_login_type ones, in
     * either their selected or normal form.
     */
    protected void selectTab(boolean isFootballSelected) {
        if (isFootballSelected) {
            tvBaksetball.setTextColor(getResources().getColor(R.color.color_05));
            tvBaksetball.setBackgroundColor(getResources().getColor(R.color.color_06));
            tvBaksetball.setBackgroundResource(R.drawable.no_pwd_login_type_selected_bg);
            tvFootabll.setTextColor(getResources().getColor(R.color.color_06));
            tvFootabll.setBackgroundColor(getResources().getColor(R.color.color_05));
            tvFootabll.setBackgroundResource(R.drawable.account_login_type_normal_bg);
        } else {
            tvFootabll.setTextColor(getResources().getColor(R.color.color_05));
            tvFootabll.setBackgroundColor(getResources().getColor(R.color.color_06));
            tvFootabll.setBackgroundResource(R.drawable.account_login_type_selected_bg);
            tvBaksetball.setTextColor(getResources().getColor(R.color.color_06));
            tvBaksetball.setBackgroundColor(getResources().getColor(R.color.color_05));
            tvBaksetball.setBackgroundResource(R.drawable.no_pwd_login_type_normal_bg);
        }
    }

    /**
     * Each case updates both the tab styling and the panel visibility, which keeps the two in
     * step. GONE means the hidden panel takes no space. Any id other than the two tabs falls to
     * default and does nothing.
     */
    @OnClick({R.id.tv_footabll,R.id.tv_baksetball})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_footabll:
                selectTab(true);
                llScoreFootball.setVisibility(View.VISIBLE);
                llScoreBasketball.setVisibility(View.GONE);
                break;
            case R.id.tv_baksetball:
                selectTab(false);
                llScoreFootball.setVisibility(View.GONE);
                llScoreBasketball.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        AppLogger.log("score onHiddenChanged "+hidden);
        // 如果在本页 则一直拉取数据 跳转到其他页面时 停止拉取数据
        int taskID = hidden ?ET_ScoreSpecialLogic.TASKID_STOP_POLL:ET_ScoreSpecialLogic.TASKID_START_POLL;
        ET_ScoreSpecialLogic eventObj = new ET_ScoreSpecialLogic(taskID);
        EventBusHolder.getDefault().post(eventObj);
    }

}
