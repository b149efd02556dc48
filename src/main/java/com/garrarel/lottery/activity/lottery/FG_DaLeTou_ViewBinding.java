/*
 * Looks up FG_DaLeTou's views under the source view and stores them in its fields. Clicks on four
 * views (tv_prize_histroy, ll_clean, btn_sure and ll_random) all go to the single target.onClick,
 * which must tell them apart by the view it receives. Those four views are also kept here, because
 * unbind detaches their listeners after nulling the target's fields. unbind can succeed only once.
 */
package com.garrarel.lottery.activity.lottery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrarel.lottery.R;

public class FG_DaLeTou_ViewBinding<T extends FG_DaLeTou> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can still reach this view to remove its listener after the matching target
   * field has been set to null.
   */
  private View viewPrizeHistory;

  private View viewClean;

  private View viewSure;

  private View viewRandom;

  /**
   * Runs on the UI thread. target is final so the anonymous listeners can capture it.
   */
  @UiThread
  public FG_DaLeTou_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing. castView then checks the same view against
    // TextView, so one lookup serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_prize_histroy, "field 'tv_prize_histroy' and method 'onClick'");
    target.tv_prize_histroy = Utils.castView(view, R.id.tv_prize_histroy, "field 'tv_prize_histroy'", TextView.class);
    viewPrizeHistory = view;
    // All four listeners forward to the same onClick. The debouncing base drops a click that
    // arrives too soon after a previous one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handling are found and type-checked in one call, and unbind only has to
    // set them to null.
    target.tv_lottery_num_and_time = Utils.findRequiredViewAsType(source, R.id.tv_lottery_num_and_time, "field 'tv_lottery_num_and_time'", TextView.class);
    target.ll_normal_ball = Utils.findRequiredViewAsType(source, R.id.ll_normal_ball, "field 'll_normal_ball'", LinearLayout.class);
    target.rv_normal_red_ball = Utils.findRequiredViewAsType(source, R.id.rv_normal_red_ball, "field 'rv_normal_red_ball'", RecyclerView.class);
    target.rv_normal_blue_ball = Utils.findRequiredViewAsType(source, R.id.rv_normal_blue_ball, "field 'rv_normal_blue_ball'", RecyclerView.class);
    target.ll_dan_tuo_ball = Utils.findRequiredViewAsType(source, R.id.ll_dan_tuo_ball, "field 'll_dan_tuo_ball'", LinearLayout.class);
    target.rv_dan_tuo_red_ball_1 = Utils.findRequiredViewAsType(source, R.id.rv_dan_tuo_red_ball_1, "field 'rv_dan_tuo_red_ball_1'", RecyclerView.class);
    target.rv_dan_tuo_red_ball_2 = Utils.findRequiredViewAsType(source, R.id.rv_dan_tuo_red_ball_2, "field 'rv_dan_tuo_red_ball_2'", RecyclerView.class);
    target.rv_dan_tuo_blue_ball = Utils.findRequiredViewAsType(source, R.id.rv_dan_tuo_blue_ball, "field 'rv_dan_tuo_blue_ball'", RecyclerView.class);
    target.rv_dan_tuo_blue_ball_2 = Utils.findRequiredViewAsType(source, R.id.rv_dan_tuo_blue_ball_2, "field 'rv_dan_tuo_blue_ball_2'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_clean, "field 'll_clean' and method 'onClick'");
    target.ll_clean = Utils.castView(view, R.id.ll_clean, "field 'll_clean'", LinearLayout.class);
    viewClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_less_lottery_hint = Utils.findRequiredViewAsType(source, R.id.tv_less_lottery_hint, "field 'tv_less_lottery_hint'", TextView.class);
    target.ll_lottery_price = Utils.findRequiredViewAsType(source, R.id.ll_lottery_price, "field 'll_lottery_price'", LinearLayout.class);
    target.ll_lottery_num = Utils.findRequiredViewAsType(source, R.id.ll_lottery_num, "field 'll_lottery_num'", LinearLayout.class);
    target.tv_lottery_num = Utils.findRequiredViewAsType(source, R.id.tv_lottery_num, "field 'tv_lottery_num'", TextView.class);
    target.tv_lottery_price = Utils.findRequiredViewAsType(source, R.id.tv_lottery_price, "field 'tv_lottery_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btn_sure' and method 'onClick'");
    target.btn_sure = Utils.castView(view, R.id.btn_sure, "field 'btn_sure'", Button.class);
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_red_normal_hint = Utils.findRequiredViewAsType(source, R.id.tv_red_normal_hint, "field 'tv_red_normal_hint'", TextView.class);
    target.tv_red_dantuo_hint = Utils.findRequiredViewAsType(source, R.id.tv_red_dantuo_hint, "field 'tv_red_dantuo_hint'", TextView.class);
    target.tv_red_dantuo_hint_2 = Utils.findRequiredViewAsType(source, R.id.tv_red_dantuo_hint_2, "field 'tv_red_dantuo_hint_2'", TextView.class);
    target.tv_blue_dantuo_hint = Utils.findRequiredViewAsType(source, R.id.tv_blue_dantuo_hint, "field 'tv_blue_dantuo_hint'", TextView.class);
    target.tv_blue_dantuo_hint_2 = Utils.findRequiredViewAsType(source, R.id.tv_blue_dantuo_hint_2, "field 'tv_blue_dantuo_hint_2'", TextView.class);
    // ll_random has no field on the target. viewRandom is the only reference kept to it, so its
    // listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.ll_random, "method 'onClick'");
    viewRandom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // this.target is cleared before anything else, so a repeated call throws instead of working on
    // a fragment whose fields are already null.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the fragment holds no views once bindings are released.
    target.tv_prize_histroy = null;
    target.tv_lottery_num_and_time = null;
    target.ll_normal_ball = null;
    target.rv_normal_red_ball = null;
    target.rv_normal_blue_ball = null;
    target.ll_dan_tuo_ball = null;
    target.rv_dan_tuo_red_ball_1 = null;
    target.rv_dan_tuo_red_ball_2 = null;
    target.rv_dan_tuo_blue_ball = null;
    target.rv_dan_tuo_blue_ball_2 = null;
    target.ll_clean = null;
    target.tv_less_lottery_hint = null;
    target.ll_lottery_price = null;
    target.ll_lottery_num = null;
    target.tv_lottery_num = null;
    target.tv_lottery_price = null;
    target.btn_sure = null;
    target.tv_red_normal_hint = null;
    target.tv_red_dantuo_hint = null;
    target.tv_red_dantuo_hint_2 = null;
    target.tv_blue_dantuo_hint = null;
    target.tv_blue_dantuo_hint_2 = null;

    // Listeners are removed last because each one captures target. Left in place, they would keep
    // the fragment reachable through the views.
    viewPrizeHistory.setOnClickListener(null);
    viewPrizeHistory = null;
    viewClean.setOnClickListener(null);
    viewClean = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
    viewRandom.setOnClickListener(null);
    viewRandom = null;
  }
}
