/*
 * Basketball version of the live score list. It uses pageIndex 2, a basketball empty-state picture
 * and polling started from initListView, and it reloads when a basketball follow is cancelled.
 */
package com.garrarel.lottery.activity.score;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrarel.lottery.R;
import com.garrarel.lottery.bean.eventtypes.ET_ScoreSpecialLogic;

public class FG_Basketball_Score_List
        extends FG_Football_Score_List {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageIndex = 2;
        setNeedEventBus(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Applied right after the parent builds the view, so the basketball picture and
        // no_game_hint are in place before any data arrives.
        showEmptyState(R.drawable.nodata_basketball, R.string.no_game_hint, 0);
        return view;
    }

    @Override
    protected void initListView() {
        pollHandler.sendEmptyMessageDelayed(17, 5000);
    }

    @Override
    public void onEventMainThread(ET_ScoreSpecialLogic eventType) {
        if (eventType.taskId == ET_ScoreSpecialLogic.TASKID_BASKETBALL_FOLLOW_CANCEL) {
            loadData(false);
        }
    }
}
