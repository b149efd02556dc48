/*
 * Reuses the football ended-scores page for basketball. After the parent's onCreate, pageIndex
 * becomes 2 for requests, and a basketball follow-cancel event reloads with refresh false.
 */
package com.garrarel.lottery.activity.score;

import android.os.Bundle;

import com.garrarel.lottery.bean.eventtypes.ET_ScoreSpecialLogic;

public class FG_BasketballScoreEnd
        extends FG_FootballScoreEnd {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageIndex = 2;
        setNeedEventBus(true);
    }

    @Override
    public void onEventMainThread(ET_ScoreSpecialLogic eventType) {
        if (eventType.taskId == ET_ScoreSpecialLogic.TASKID_BASKETBALL_FOLLOW_CANCEL) {
            loadData(false);
        }
    }
}
