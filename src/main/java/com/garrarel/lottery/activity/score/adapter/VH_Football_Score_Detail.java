/*
 * Renders one match row of a score list and lets the user follow or unfollow that match. bindData
 * reads a BN_Score_Detail and sets the background, title, star icon, team names, card counts and a
 * score area whose content depends on the match state. The football flag picks the sport-specific
 * layout. Each bind installs a star listener tied to that item, which calls toggleFollow.
 * toggleFollow flips the flag and icon at once, sends the matching request, keeps or reverts the
 * change by the response, and on success posts a follow event. Subclasses can replace toggleFollow
 * and reuse context, football and iv_star.
 */
package com.garrarel.lottery.activity.score.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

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
import com.garrarel.lottery.customview.adapter.BaseViewHolder;

public class VH_Football_Score_Detail extends BaseViewHolder<BN_Score_Detail> {
    /**
     * Used for resources, toasts and requests; it is set once in the constructor.
     */
    protected Context context;
    /**
     * True for football, false for basketball. It selects the team-name order, the score colors,
     * the half-time text and the lottery id sent in requests.
     */
    protected boolean football;
    /**
     * The bound view fields are package-private, so the binding class in this package can assign
     * and clear them.
     */
    @BindView(R.id.tv_time_and_league)
    TextView tv_time_and_league;
    @BindView(R.id.iv_star)
    ImageView iv_star;
    // 主队
    @BindView(R.id.tv_major_hint)
    TextView tv_major_hint;
    @BindView(R.id.tv_major_name)
    TextView tv_major_name;
    @BindView(R.id.tv_major_yellow)
    TextView tv_major_yellow;
    @BindView(R.id.tv_major_red)
    TextView tv_major_red;
    // 比分
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_living_status)
    TextView tv_living_status;
    // 客队
    @BindView(R.id.tv_guest_hint)
    TextView tv_guest_hint;
    @BindView(R.id.tv_guest_name)
    TextView tv_guest_name;
    @BindView(R.id.tv_guest_red)
    TextView tv_guest_red;
    @BindView(R.id.tv_guest_yellow)
    TextView tv_guest_yellow;
    // root
    @BindView(R.id.ll_score_root)
    LinearLayout ll_score_root;

    public VH_Football_Score_Detail(Context context, boolean football) {
        this.context = context;
        this.football = football;
    }

    /**
     * Fills the row from item. The star listener set at the end captures this item, so a tap acts
     * on the match the row currently shows.
     */
    @Override
    public void bindData(int position, final BN_Score_Detail item) {
        // 比分变化行需要特殊色
        if (item.isGoalStatus()) {
            ll_score_root.setBackgroundColor(context.getResources().getColor(R.color.color_08));
        } else {
            ll_score_root.setBackgroundColor(context.getResources().getColor(R.color.color_05));
        }
        // 赛事名
        String title = context.getResources().getString(R.string.football_title_hint_2, item.getNo(), item.getLeague(), item.getBegin());
        // The title resource is formatted with the item's number, league and begin time, in that
        // argument order.
        tv_time_and_league.setText(title);
        // 关注状态
        if (item.isFollow()) {
            iv_star.setImageResource(R.drawable.icon_star_2);
        } else {
            iv_star.setImageResource(R.drawable.icon_star);
        }
        // 主客队名
        if (football) {
            // Football puts the home team in the major slot and the visiting team in the guest
            // slot, with no hint labels. Basketball shows the hint labels and swaps the two teams,
            // so the visiting team goes in the major slot.
            tv_major_hint.setVisibility(View.GONE);
            tv_guest_hint.setVisibility(View.GONE);
            tv_guest_name.setText(item.getVisitingName());
            tv_major_name.setText(item.getHomeName());
        } else {
            tv_major_hint.setVisibility(View.VISIBLE);
            tv_guest_hint.setVisibility(View.VISIBLE);
            tv_guest_name.setText(item.getHomeName());
            tv_major_name.setText(item.getVisitingName());
        }
        // 红黄牌
        showCount(item.getHomeRed(), tv_major_red);
        // showCount hides a zero count, so only nonzero cards take up space.
        showCount(item.getHomeYellow(), tv_major_yellow);
        showCount(item.getVisitingRed(), tv_guest_red);
        showCount(item.getVisitingYellow(), tv_guest_yellow);
        // 比分状态
        if (item.getState() == 0) {
            // State 0 means not started: a placeholder string replaces the score, and both texts
            // use color_03.
            tv_score.setText(context.getResources().getString(R.string.compare_big));
            tv_status.setText(context.getResources().getString(R.string.not_begin));
            tv_living_status.setVisibility(View.INVISIBLE);
            tv_score.setTextColor(context.getResources().getColor(R.color.color_03));
            tv_status.setTextColor(context.getResources().getColor(R.color.color_03));
        } else if (item.getState() == 1) {// 进行中：有进球时比分两侧分别着色
            // The goal branch calls contains on this value, so the score must not be null while a
            // goal is flagged.
            String score = item.getScore();
            if (item.isGoalStatus()) {
                if (score.contains(":")) {
                    // Only the first colon splits the score. For "2:1", index is 1: the first span
                    // covers [0,1), the "2", the second covers [2,3), the "1", and the colon gets
                    // no span.
                    int index = score.indexOf(":");
                    int firstColor;
                    int secondColor;
                    // When home scored, football paints the left part color_06 and the right part
                    // color_17. Basketball reverses that, and a visiting goal reverses both cases
                    // again.
                    if (item.isHomeGoal()) {
                        if (football) {
                            firstColor = context.getResources().getColor(R.color.color_06);
                            secondColor = context.getResources().getColor(R.color.color_17);
                        } else {
                            firstColor = context.getResources().getColor(R.color.color_17);
                            secondColor = context.getResources().getColor(R.color.color_06);
                        }
                    } else {
                        if (football) {
                            firstColor = context.getResources().getColor(R.color.color_17);
                            secondColor = context.getResources().getColor(R.color.color_06);
                        } else {
                            firstColor = context.getResources().getColor(R.color.color_06);
                            secondColor = context.getResources().getColor(R.color.color_17);
                        }
                    }

                    SpannableStringBuilder builder = new SpannableStringBuilder(score);
                    ForegroundColorSpan fr = new ForegroundColorSpan(firstColor);
                    // SPAN_INCLUSIVE_EXCLUSIVE gives text inserted at a span's start the span's
                    // color, but not text added at its end.
                    builder.setSpan(fr, 0, index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan fr2 = new ForegroundColorSpan(secondColor);
                    builder.setSpan(fr2, index + 1, score.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tv_score.setText(builder);
                } else {
                    // A flagged goal whose score has no colon falls back to plain color_17 text.
                    tv_score.setText(score);
                    tv_score.setTextColor(context.getResources().getColor(R.color.color_17));
                }
            } else {
                tv_score.setText(score);
                tv_score.setTextColor(context.getResources().getColor(R.color.color_17));
            }
            // While the match is in progress, the status shows the item's current step instead of
            // a fixed string.
            tv_status.setText(item.getStep());
            tv_status.setTextColor(context.getResources().getColor(R.color.color_06));
            // tv_living_status is made invisible in every state branch, so it keeps its space in
            // the layout.
            tv_living_status.setVisibility(View.INVISIBLE);
        } else {// 足球则显示半场比分
            // Any state other than 0 and 1 lands here and is shown as finished.
            tv_living_status.setVisibility(View.INVISIBLE);
            tv_score.setText(item.getScore());
            if (football) {
                tv_status.setText(context.getResources().getString(R.string.game_end) + context.getResources().getString(R.string.middle_game, item.getHalfScore()));
            } else {
                tv_status.setText(context.getResources().getString(R.string.game_end));
            }
            tv_score.setTextColor(context.getResources().getColor(R.color.color_06));
            tv_status.setTextColor(context.getResources().getColor(R.color.color_03));
        }
        // 关注状态判定
        iv_star.setOnClickListener(new View.OnClickListener() {
            // A new listener is set on every bind and replaces the previous one, so a reused row's
            // star acts on the current item.
            @Override
            public void onClick(View v) {
                toggleFollow(item);
            }
        });
    }

    /**
     * Optimistic toggle: the flag and icon flip before the request, and the new flag picks
     * followScore or unfollowScore. Success re-applies the same state, and a business error
     * restores the previous one. Example: a followed item flips to false and unfollowScore is
     * sent; an error sets it back to true with icon_star_2. Both directions post the sport's
     * FOLLOW task id, not the cancel id, so ScoreDetailAdapter's cancel filter ignores these
     * events.
     */
    protected void toggleFollow(final BN_Score_Detail item) {
        // 关注状态判定
        if (item.isFollow()) {
            item.setFollow(false);
            iv_star.setImageResource(R.drawable.icon_star);
        } else {
            item.setFollow(true);
            iv_star.setImageResource(R.drawable.icon_star_2);
        }
        HM_ScoreFollow scoreFollow = new HM_ScoreFollow();
        scoreFollow.setLotteryId(String.valueOf(football ? 1 : 2));// 1-足球，2-篮球
        scoreFollow.setIssueNo(item.getIssueNo());
        // This is read after the flip, so true here means the user has just chosen to follow.
        if (item.isFollow()) {
            ContentRequests.followScore(context, scoreFollow, new ApiSubscriber<BN_BaseObj>(context, true) {
                @Override
                protected void onSuccess(BN_BaseObj bn_baseObj) {
                    item.setFollow(true);
                    iv_star.setImageResource(R.drawable.icon_star_2);
                    ET_ScoreSpecialLogic eventBusObj;
                    if (football) {
                        eventBusObj = new ET_ScoreSpecialLogic(ET_ScoreSpecialLogic.TASKID_FOOTBALL_FOLLOW);
                    } else {
                        eventBusObj = new ET_ScoreSpecialLogic(ET_ScoreSpecialLogic.TASKID_BASKETBALL_FOLLOW);
                    }
                    EventBusHolder.getInstance().post(eventBusObj);
                }

                @Override
                protected void onBusinessError(BN_Exception bn_exception) {
                    ToastUtils.showToast(context, bn_exception.getErrorDesc());
                    item.setFollow(false);
                    iv_star.setImageResource(R.drawable.icon_star);
                }
            }, false, null);
        } else {
            ContentRequests.unfollowScore(context, scoreFollow, new ApiSubscriber<BN_BaseObj>(context, true) {
                @Override
                protected void onSuccess(BN_BaseObj bn_baseObj) {
                    item.setFollow(false);
                    iv_star.setImageResource(R.drawable.icon_star);
                    ET_ScoreSpecialLogic eventBusObj;
                    if (football) {
                        eventBusObj = new ET_ScoreSpecialLogic(ET_ScoreSpecialLogic.TASKID_FOOTBALL_FOLLOW);
                    } else {
                        eventBusObj = new ET_ScoreSpecialLogic(ET_ScoreSpecialLogic.TASKID_BASKETBALL_FOLLOW);
                    }
                    EventBusHolder.getInstance().post(eventBusObj);
                }

                @Override
                protected void onBusinessError(BN_Exception bn_exception) {
                    ToastUtils.showToast(context, bn_exception.getErrorDesc());
                    item.setFollow(true);
                    iv_star.setImageResource(R.drawable.icon_star_2);
                }
            }, false, null);
        }
    }

    /**
     * Any nonzero count, including a negative one, is shown as text. Zero uses GONE, so the view
     * takes no layout space.
     */
    protected void showCount(int count, TextView textView) {
        if (count != 0) {
            textView.setText(String.valueOf(count));
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }
}
