/*
 * Row holder whose star is an unfollow-only control. A tap always sends an unfollow request with
 * the sport's lottery id and the item's issue number. Only on success does it clear the follow
 * flag and icon; it then posts a sport-specific cancel event carrying the item, which
 * ScoreDetailAdapter uses to drop the row. A business error only shows a toast and leaves the item
 * as it was.
 */
package com.garrarel.lottery.activity.score.adapter;

import android.content.Context;

import com.common.android.library_common.http.ApiSubscriber;
import com.common.android.library_common.http.bean.BN_BaseObj;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.ToastUtils;
import com.common.android.library_eventbus.EventBusHolder;
import com.garrarel.lottery.R;
import com.garrarel.lottery.api.ContentRequests;
import com.garrarel.lottery.bean.eventtypes.ET_ScoreSpecialLogic;
import com.garrarel.lottery.bean.score.BN_Score_Detail;
import com.garrarel.lottery.bean.score.hm.HM_ScoreFollow;

public class ScoreDetailCancelHolder extends VH_Football_Score_Detail {
    public ScoreDetailCancelHolder(Context context, boolean football) {
        super(context, football);
    }

    @Override
    protected void toggleFollow(final BN_Score_Detail item) {
        HM_ScoreFollow scoreFollow = new HM_ScoreFollow();
        scoreFollow.setLotteryId(String.valueOf(football ? 1 : 2));// 1-足球，2-篮球
        scoreFollow.setIssueNo(item.getIssueNo());
        // Unlike the base toggle, nothing changes before the response arrives, so there is no
        // state to roll back on error.
        ContentRequests.unfollowScore(context, scoreFollow, new ApiSubscriber<BN_BaseObj>(context, true) {
            @Override
            protected void onSuccess(BN_BaseObj bn_baseObj) {
                // The star is switched to the unfollowed icon only if the item was still marked as
                // followed.
                if (item.isFollow()) {
                    item.setFollow(false);
                    iv_star.setImageResource(R.drawable.icon_star);
                }
                ET_ScoreSpecialLogic eventBusObj;
                if (football) {
                    eventBusObj = new ET_ScoreSpecialLogic(ET_ScoreSpecialLogic.TASKID_FOOTBALL_FOLLOW_CANCEL);
                } else {
                    eventBusObj = new ET_ScoreSpecialLogic(ET_ScoreSpecialLogic.TASKID_BASKETBALL_FOLLOW_CANCEL);
                }
                // The adapter removes the row by this object, so it must be the same item that was
                // bound to the row.
                eventBusObj.score_detail = item;
                EventBusHolder.getInstance().post(eventBusObj);
            }

            @Override
            protected void onBusinessError(BN_Exception bn_exception) {
                ToastUtils.showToast(context, bn_exception.getErrorDesc());
            }
        }, false, null);
    }
}
