/*
 * Score screen whose live, finished and followed lists are attached together as child fragments in
 * three containers. Tapping a tab label only changes which container is visible and which label is
 * highlighted. onCreateView builds the layout, fills the containers through three overridable
 * factory methods and selects the first tab. onClick maps each label to its index for selectTab.
 */
package com.garrarel.lottery.activity.score;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.FG_GarrarelBase;

/**
 * 足球比分：即时、完场、关注三个列表。三个列表一次加入，切换时只改变容器的显示
 */
public class FG_Football_Tab extends FG_GarrarelBase {
    @BindView(R.id.tv_score_begin)
    TextView tvScoreBegin;
    @BindView(R.id.tv_score_end)
    TextView tvScoreEnd;
    @BindView(R.id.tv_score_follow)
    TextView tvScoreFollow;
    @BindView(R.id.fl_score_begin)
    FrameLayout flScoreBegin;
    @BindView(R.id.fl_score_end)
    FrameLayout flScoreEnd;
    @BindView(R.id.fl_score_follow)
    FrameLayout flScoreFollow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = addChildView(bindView(R.layout.fg_score_tab, container), "");
        mHeadViewRelativeLayout.setVisibility(View.GONE);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.fl_score_begin, createBeginList());
        ft.replace(R.id.fl_score_end, createEndList());
        ft.replace(R.id.fl_score_follow, createFollowList());
        // commitAllowingStateLoss lets the transaction go through even if the state has already
        // been saved, at the cost that it may not survive a restore.
        ft.commitAllowingStateLoss();
        // selectTab dereferences the six bound fields, so they must already be set when it runs
        // here; index 0 starts on the live list.
        selectTab(0);
        return view;
    }

    protected Fragment createBeginList() {
        return new FG_Football_Game_Begining();
    }

    protected Fragment createEndList() {
        return new FG_FootballScoreEnd();
    }

    protected Fragment createFollowList() {
        return new FG_Football_My_Score_List();
    }

    /**
     * 0 即时，1 完场，2 关注
     */
    protected void selectTab(int index) {
        // Labels and containers pair by position: index 1 colors the finished label color_01 and
        // shows only flScoreEnd, leaving the other two color_03 and GONE. An index outside 0 to 2
        // hides all three lists.
        TextView[] tabs = {tvScoreBegin, tvScoreEnd, tvScoreFollow};
        FrameLayout[] lists = {flScoreBegin, flScoreEnd, flScoreFollow};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.color_01 : R.color.color_03));
            lists[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick({R.id.tv_score_begin, R.id.tv_score_end, R.id.tv_score_follow})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_score_begin:
                selectTab(0);
                break;
            case R.id.tv_score_end:
                selectTab(1);
                break;
            case R.id.tv_score_follow:
                selectTab(2);
                break;
            default:
                break;
        }
    }
}
