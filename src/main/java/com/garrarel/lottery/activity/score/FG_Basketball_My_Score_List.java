/*
 * Basketball version of the followed-games list. It uses pageIndex 2, reloads on basketball follow
 * events, and its list setup only starts polling.
 */
package com.garrarel.lottery.activity.score;

import android.os.Bundle;

import com.garrarel.lottery.activity.score.adapter.ScoreDetailAdapter;
import com.garrarel.lottery.bean.eventtypes.ET_ScoreSpecialLogic;

public class FG_Basketball_My_Score_List
        extends FG_Football_My_Score_List {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageIndex = 2;
        setNeedEventBus(true);
    }

    @Override
    protected void initListView() {
        // Replaces the parent's list setup: message 17 goes to pollHandler after 5000 ms.
        pollHandler.sendEmptyMessageDelayed(17, 5000);

    }

    @Override
    protected void createAdapter() {
        // The flag is true only when pageIndex is 1.
        adapter = new ScoreDetailAdapter(getActivity(), pageIndex == 1);
        pageSize = 200;

    }

    @Override
    public void onEventMainThread(ET_ScoreSpecialLogic eventType) {
        if (eventType.taskId == ET_ScoreSpecialLogic.TASKID_BASKETBALL_FOLLOW) {
            loadData(false);
        }
    }
}
