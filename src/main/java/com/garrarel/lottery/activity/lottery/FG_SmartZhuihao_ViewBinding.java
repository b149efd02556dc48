/*
 * Connects FG_SmartZhuihao to its layout: the constructor finds each required view in source,
 * writes it into the target's fields and hooks the three clickable views to the target. unbind
 * nulls those fields and listeners and can run only once.
 */
package com.garrarel.lottery.activity.lottery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrarel.lottery.R;

/**
 * Binds the smart-chase views; the stop-on-win row, modify-plan link and buy button call target.onClick.
 */
// Generated code from Butter Knife. Do not modify!
public class FG_SmartZhuihao_ViewBinding<T extends FG_SmartZhuihao> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are also kept here so unbind can clear their listeners; the
   * modify-plan view has no field on the target.
   */
  private View viewLetouZhuijiaView;

  private View tvLotteryBuyView;

  private View tvModifySchemaView;

  @UiThread
  public FG_SmartZhuihao_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all of them.
    target.lv_smart_zhuihao = Utils.findRequiredViewAsType(source, R.id.lv_smart_zhuihao, "field 'lv_smart_zhuihao'", ListView.class);
    target.tvCurrentQi = Utils.findRequiredViewAsType(source, R.id.tv_current_qi, "field 'tvCurrentQi'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvBuyMoney = Utils.findRequiredViewAsType(source, R.id.tv_buy_money, "field 'tvBuyMoney'", TextView.class);
    target.ivZhuihaoSelected = Utils.findRequiredViewAsType(source, R.id.iv_zhuihao_selected, "field 'ivZhuihaoSelected'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.view_letou_zhuijia, "field 'viewLetouZhuijia' and method 'onClick'");
    target.viewLetouZhuijia = Utils.castView(view, R.id.view_letou_zhuijia, "field 'viewLetouZhuijia'", LinearLayout.class);
    viewLetouZhuijiaView = view;
    // A click disables all debounced listeners until a posted task re-enables them, so a rapid
    // double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views share target.onClick, which has to tell them apart by the view passed
        // in, for example by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lottery_buy, "field 'tvLotteryBuy' and method 'onClick'");
    target.tvLotteryBuy = Utils.castView(view, R.id.tv_lottery_buy, "field 'tvLotteryBuy'", TextView.class);
    tvLotteryBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the click is bound here, so the target holds no reference to this view.
    view = Utils.findRequiredView(source, R.id.tv_modify_schema, "method 'onClick'");
    tvModifySchemaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvZhuihaoRate = Utils.findRequiredViewAsType(source, R.id.tv_zhuihao_rate, "field 'tvZhuihaoRate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_smart_zhuihao = null;
    target.tvCurrentQi = null;
    target.tvEndTime = null;
    target.tvBuyMoney = null;
    target.ivZhuihaoSelected = null;
    target.viewLetouZhuijia = null;
    target.tvLotteryBuy = null;
    target.tvZhuihaoRate = null;

    // Removing the listeners stops the views from holding the anonymous classes that reference the
    // target.
    viewLetouZhuijiaView.setOnClickListener(null);
    viewLetouZhuijiaView = null;
    tvLotteryBuyView.setOnClickListener(null);
    tvLotteryBuyView = null;
    tvModifySchemaView.setOnClickListener(null);
    tvModifySchemaView = null;

    this.target = null;
  }
}
