/*
 * ButterKnife binding that fills fourteen view fields of VH_Numlottery_Prize_List from the row
 * view: the result and issue texts, the prize-count and jackpot views, seven ball TextViews and an
 * arrow image. unbind clears all of them and then the target. The constructor must run before the
 * holder reads these fields, and unbind may be called only once.
 */
package com.garrarel.lottery.activity.prize.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrarel.lottery.R;

public class VH_Numlottery_Prize_List_ViewBinding<T extends VH_Numlottery_Prize_List> implements Unbinder {
  /**
   * The holder being bound. It is null once unbind has run.
   */
  protected T target;

  /**
   * Runs on the main thread. Every lookup throws IllegalStateException, naming the field, if the
   * row layout lacks the id or the view there has another class. The layout therefore has to
   * provide all fourteen ids with these types.
   */
  @UiThread
  public VH_Numlottery_Prize_List_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_prize_result = Utils.findRequiredViewAsType(source, R.id.tv_prize_result, "field 'tv_prize_result'", TextView.class);
    target.tv_lottery_issue_time = Utils.findRequiredViewAsType(source, R.id.tv_lottery_issue_time, "field 'tv_lottery_issue_time'", TextView.class);
    target.ll_prize_num_money = Utils.findRequiredViewAsType(source, R.id.ll_prize_num_money, "field 'll_prize_num_money'", LinearLayout.class);
    target.ll_balls = Utils.findRequiredViewAsType(source, R.id.ll_balls, "field 'll_balls'", LinearLayout.class);
    target.tv_prize_num_and_money = Utils.findRequiredViewAsType(source, R.id.tv_prize_num_and_money, "field 'tv_prize_num_and_money'", TextView.class);
    target.tv_prize_jackpot = Utils.findRequiredViewAsType(source, R.id.tv_prize_jackpot, "field 'tv_prize_jackpot'", TextView.class);
    // The seven balls are bound one by one. The layout must hold all of tv_ball_1 to tv_ball_7, or
    // construction throws.
    target.tv_ball_1 = Utils.findRequiredViewAsType(source, R.id.tv_ball_1, "field 'tv_ball_1'", TextView.class);
    target.tv_ball_2 = Utils.findRequiredViewAsType(source, R.id.tv_ball_2, "field 'tv_ball_2'", TextView.class);
    target.tv_ball_3 = Utils.findRequiredViewAsType(source, R.id.tv_ball_3, "field 'tv_ball_3'", TextView.class);
    target.tv_ball_4 = Utils.findRequiredViewAsType(source, R.id.tv_ball_4, "field 'tv_ball_4'", TextView.class);
    target.tv_ball_5 = Utils.findRequiredViewAsType(source, R.id.tv_ball_5, "field 'tv_ball_5'", TextView.class);
    target.tv_ball_6 = Utils.findRequiredViewAsType(source, R.id.tv_ball_6, "field 'tv_ball_6'", TextView.class);
    target.tv_ball_7 = Utils.findRequiredViewAsType(source, R.id.tv_ball_7, "field 'tv_ball_7'", TextView.class);
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the check and the clearing on one reference. A second call sees null
    // and throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_prize_result = null;
    target.tv_lottery_issue_time = null;
    target.ll_prize_num_money = null;
    target.ll_balls = null;
    target.tv_prize_num_and_money = null;
    target.tv_prize_jackpot = null;
    target.tv_ball_1 = null;
    target.tv_ball_2 = null;
    target.tv_ball_3 = null;
    target.tv_ball_4 = null;
    target.tv_ball_5 = null;
    target.tv_ball_6 = null;
    target.tv_ball_7 = null;
    target.iv_arrow = null;

    // Cleared last, so the binding no longer refers to the holder.
    this.target = null;
  }
}
