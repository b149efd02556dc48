/*
 * Hosts the live football score list as a child fragment and lays a goal toast over it. onCreate
 * turns on the event bus flag, and onCreateView builds the layout, styles the bottom bar, hides
 * the base header and embeds a new FG_Football_Score_List. A goal event fills the toast with the
 * match's round, league, minute, names and score, and bolds the side that scored. goalToastHandler
 * then hides the toast through MSG_HIDE_GOAL_TOAST after a 4 s delay.
 */
package com.garrarel.lottery.activity.score;

import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.common.android.library_common.util_common.shape.ShapeUtils;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.FG_GarrarelBase;
import com.garrarel.lottery.bean.eventtypes.ET_ScoreSpecialLogic;
import com.garrarel.lottery.bean.score.BN_Score_Detail;

/**
 * 比分之开赛比分页面
 */


public class FG_Football_Game_Begining extends FG_GarrarelBase {
    @BindView(R.id.ll_game_list) LinearLayout llGameList;
    @BindView(R.id.ll_bottom_part) LinearLayout llBottomPart;
    @BindView(R.id.iv_bottom_shadow) ImageView ivBottomShadow;
    @BindView(R.id.tv_game_time) TextView tvGameTime;
    @BindView(R.id.tv_leage_name) TextView tvLeageName;
    @BindView(R.id.tv_week_name) TextView tvWeekName;
    @BindView(R.id.tv_major_name) TextView tvMajorName;
    @BindView(R.id.tv_guest_name) TextView tvGuestName;
    @BindView(R.id.tv_major_goal) TextView tvMajorGoal;
    @BindView(R.id.tv_guest_goal) TextView tvGuestGoal;
    @BindView(R.id.rl_goal_toast) RelativeLayout rlGoalToast;

    /**
     * Message code for hiding the toast. The goal handler removes and re-sends this code, so it
     * keeps at most one pending hide.
     */
    public static final int MSG_HIDE_GOAL_TOAST = 19;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables the base class's event bus flag, which the goal events handled by
        // onEventMainThread depend on.
        setNeedEventBus(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View parentView = bindView(R.layout.fg_football_game_begining, container);
        // The view returned by addChildView, not the one from bindView, is what onCreateView hands
        // back.
        parentView = addChildView(parentView, "");
        // The fill and border colours are both color_18, so no separate outline shows around the
        // bottom bar.
        GradientDrawable drawable = ShapeUtils.createDrawable(
                getActivity(),
                ShapeUtils.ShapeType.RECTANGLE,
                getResources().getColor(R.color.color_18),
                getResources().getColor(R.color.color_18),
                0,
                2);
        llBottomPart.setBackgroundDrawable(drawable);
        mHeadViewRelativeLayout.setVisibility(View.GONE);
        showGameList();
        return parentView;
    }

    /**
     * replace swaps out whatever fragment sits in ll_game_list, so repeated calls do not stack
     * lists. commitAllowingStateLoss lets the swap run after state is saved, but the change may
     * then be lost on restore.
     */
    protected void showGameList() {
        mHeadViewRelativeLayout.setVisibility(View.GONE);
        Fragment collectGameFragment = new FG_Football_Score_List();
        FragmentTransaction gameListFragmentTransaction = getChildFragmentManager().beginTransaction();
        gameListFragmentTransaction.replace(R.id.ll_game_list, collectGameFragment);
        gameListFragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * Only TASKID_FOOTBALL_GOAL is handled; other task ids are ignored. A score without ':' leaves
     * the toast untouched and hidden.
     */
    public void onEventMainThread(ET_ScoreSpecialLogic eventbusContent) {
        if (eventbusContent.taskId == ET_ScoreSpecialLogic.TASKID_FOOTBALL_GOAL) {
            BN_Score_Detail game = eventbusContent.score_detail;
            String score_str = game.getScore();
            if (score_str.contains(":")) {
                // For example "2:1" gives score[0] = "2" for the home side and score[1] = "1" for
                // the visitors.
                String[] score = score_str.split(":");
                String week = game.getNo();
                String legue_name = game.getLeague();
                String time = game.getStep();
                String match_name_1 = game.getHomeName();
                String match_name_2 = game.getVisitingName();
                tvWeekName.setText(week);
                tvLeageName.setText(legue_name);
                // A step made of the begining string followed by "67" shows as 67'. Any other step
                // is shown as it is.
                if (time.contains(getResources().getString(R.string.begining))) {
                    tvGameTime.setText(time.replace(getResources().getString(R.string.begining), "") + "'");
                } else {
                    tvGameTime.setText(time);
                }
                tvMajorName.setText(match_name_1);
                tvGuestName.setText(match_name_2);
                tvMajorGoal.setText(score[0]);
                tvGuestGoal.setText(score[1]);
                // Both sides are set on every goal because the same views are reused. The scorer
                // gets bold text and color_06, and the other side goes back to normal and
                // color_17.
                if (game.isHomeGoal()) {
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
                // Earlier hide messages are cleared. If several goals arrive within 4 s, the
                // toast hides 4 s after the last of them.
                goalToastHandler.removeMessages(MSG_HIDE_GOAL_TOAST);
                goalToastHandler.sendEmptyMessageDelayed(MSG_HIDE_GOAL_TOAST, 4 * 1000);
            }

        }
    }

    /**
     * The Handler is built on the thread that constructs the fragment, and handleMessage runs on
     * that thread's looper.
     */
    protected Handler goalToastHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 6:
                    // Slide the goal toast in from above, then hide it after a delay
                    TranslateAnimation hideAnim = new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF, 0,
                            Animation.RELATIVE_TO_SELF, 0f,
                            Animation.RELATIVE_TO_SELF, -1.0f,
                            Animation.RELATIVE_TO_SELF, 0);
                    // The toast starts one full height above its place and slides down over 500
                    // ms.
                    hideAnim.setDuration(500);
                    rlGoalToast.startAnimation(hideAnim);
                    rlGoalToast.setVisibility(View.VISIBLE);
                    // The hide fires 4000 ms after the slide starts, so the toast stays at rest
                    // for about 3.5 s.
                    goalToastHandler.sendEmptyMessageDelayed(MSG_HIDE_GOAL_TOAST, 4 * 1000);
                    break;
                case MSG_HIDE_GOAL_TOAST:
                    // GONE also frees the toast's space in the layout.
                    rlGoalToast.setVisibility(View.GONE);
                    break;
            }
        }
    };


}
