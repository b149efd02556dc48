/*
 * Basketball version of the in-play score screen. It puts the basketball score list into the
 * game-list container and reacts to basketball goal events. On such an event, the score detail
 * fills the goal banner views inherited from the parent and the scoring side is emphasised. The
 * banner is then shown and a delayed message is queued on the parent's goalToastHandler.
 */
package com.garrarel.lottery.activity.score;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.garrarel.lottery.R;
import com.garrarel.lottery.bean.eventtypes.ET_ScoreSpecialLogic;
import com.garrarel.lottery.bean.score.BN_Score_Detail;

/**
 * 篮球比分界面，进球时显示提示
 */
public class FG_Basketball_Game_Begining
        extends FG_Football_Game_Begining {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    @Override
    protected void showGameList() {
        // Replaces whatever fragment holds ll_game_list. commitAllowingStateLoss raises no
        // exception after the state is saved, but the change can then be lost on restore.
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        FG_Basketball_Score_List football_score_list = new FG_Basketball_Score_List();
        transaction.replace(R.id.ll_game_list, football_score_list);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onEventMainThread(ET_ScoreSpecialLogic eventType) {
        if (eventType.taskId == ET_ScoreSpecialLogic.TASKID_BASKETBALL_GOAL) {
            BN_Score_Detail detail = eventType.score_detail;
            String goalScore = detail.getScore();

            // Only a score containing ':' is shown; for example, "88:90" splits into home 88 and
            // visiting 90. Any other event or score leaves the banner untouched.
            if (goalScore.contains(":")) {
                String[] temp = goalScore.split(":");

                String fileds = detail.getNo();
                String league = detail.getLeague();
                String step = detail.getStep();
                String major = detail.getHomeName();
                String guest = detail.getVisitingName();

                tvWeekName.setText(fileds);
                tvLeageName.setText(league);
                tvGameTime.setText(step);
                tvMajorName.setText(major);
                tvGuestName.setText(guest);
                tvMajorGoal.setText(temp[0]);
                tvGuestGoal.setText(temp[1]);

                // The scoring side gets a bold name and color_06 goals, and the other side normal
                // weight and color_17. Both sides are restyled on every event.
                if (detail.isHomeGoal()) {
                    tvMajorName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tvGuestName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tvMajorGoal.setTextColor(getResources().getColor(R.color.color_06));
                    tvGuestGoal.setTextColor(getResources().getColor(R.color.color_17));
                } else {
                    tvMajorName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tvGuestName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tvMajorGoal.setTextColor(getResources().getColor(R.color.color_17));
                    tvGuestGoal.setTextColor(getResources().getColor(R.color.color_06));
                }

                rlGoalToast.setVisibility(View.VISIBLE);
                // Earlier messages are not removed, so goals in quick succession queue several
                // message 19s.
                goalToastHandler.sendEmptyMessageDelayed(19, 2000);
            }
        }
    }
}
