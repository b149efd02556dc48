/*
 * Keeps a list of score details for one sport, football or basketball, whose rows use
 * ScoreDetailCancelHolder, and removes a row when that holder reports a successful unfollow. The
 * adapter registers itself on the event bus when it is constructed and handles
 * ET_ScoreSpecialLogic events in onEventMainThread.
 */
package com.garrarel.lottery.activity.score.adapter;

import android.content.Context;

import com.common.android.library_eventbus.EventBusHolder;
import com.garrarel.lottery.bean.eventtypes.ET_ScoreSpecialLogic;
import com.garrarel.lottery.bean.score.BN_Score_Detail;
import com.garrarel.lottery.customview.adapter.BaseViewHolder;

public class ScoreDetailAdapter extends BaseScoreAdapter {
    public ScoreDetailAdapter(Context context, boolean football) {
        super(context, football);
        EventBusHolder.getInstance().register(this);
    }

    @Override
    protected BaseViewHolder createViewHolder(Context context) {
        viewHolder = new ScoreDetailCancelHolder(context, football);
        return viewHolder;
    }

    public void onEventMainThread(ET_ScoreSpecialLogic event) {
        // && binds tighter than ||, so only the cancel task id for this adapter's own sport
        // passes. The event carries the holder's bound item, which dataList.remove finds through
        // equals.
        if (event.taskId == ET_ScoreSpecialLogic.TASKID_BASKETBALL_FOLLOW_CANCEL && !football
                || event.taskId == ET_ScoreSpecialLogic.TASKID_FOOTBALL_FOLLOW_CANCEL && football) {
            BN_Score_Detail scoreDetail = event.score_detail;
            dataList.remove(scoreDetail);
            notifyDataSetChanged();
        }
    }
}
