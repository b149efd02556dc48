/*
 * Basketball score screen that keeps FG_Football_Tab's layout and tab switching, and only supplies
 * basketball fragments for the live, finished and followed containers.
 */
package com.garrarel.lottery.activity.score;

import android.support.v4.app.Fragment;

/**
 * 篮球比分：即时、完场、关注三个列表
 */
public class FG_Basketball_Tab extends FG_Football_Tab {

    @Override
    protected Fragment createBeginList() {
        return new FG_Basketball_Game_Begining();
    }

    @Override
    protected Fragment createEndList() {
        return new FG_BasketballScoreEnd();
    }

    @Override
    protected Fragment createFollowList() {
        return new FG_Basketball_My_Score_List();
    }
}
