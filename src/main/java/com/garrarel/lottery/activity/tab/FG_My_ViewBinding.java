/*
 * Connects the views of an inflated layout to an FG_My fragment. The constructor looks up each
 * view by resource id inside source and stores 17 of them in the fragment's fields. It also gives
 * 17 views a click listener, and every one of those listeners forwards the click to the fragment's
 * single onClick method. Eight views get both a field and a listener, nine get only a field, and
 * nine get only a listener. unbind undoes all of this: it clears the fields, detaches the
 * listeners and drops the target, so it can succeed only once per binding.
 */
package com.garrarel.lottery.activity.tab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrarel.lottery.R;

/**
 * T is bounded by FG_My so the constructor can write the fragment's view fields directly, which
 * means those fields must be reachable from this package and cannot be private.
 */
public class FG_My_ViewBinding<T extends FG_My> implements Unbinder {
  /**
   * Fragment that receives the views. unbind sets it back to null, and that null is how a second
   * unbind call is detected.
   */
  protected T target;

  /**
   * These view references exist only so unbind can detach the click listeners later.
   */
  private View viewIvMessage;

  private View viewTvNickname;

  private View viewIvHead;

  private View viewIvEye;

  private View viewLlImprove;

  private View viewLlH5Test;

  private View viewTvCustomService;

  private View viewLlExtend;

  /**
   * From here on, the views have a listener but no fragment field, so the binding's own reference
   * is the only handle it keeps on them.
   */
  private View viewIvService;

  private View viewLlRecharge;

  private View viewLlDrawing;

  private View viewLlBuyList;

  private View viewLlChaseNumList;

  private View viewLlRedPacket;

  private View viewLlSetting;

  private View viewLlMoney;

  private View viewLlFollowOrders;

  /**
   * Must run on the main thread. Each lookup throws IllegalStateException if the id is missing
   * from source or the view has the wrong class, and the message includes the description string.
   * Lookups run in order, so a failure partway through leaves the fragment fields set before it
   * already filled.
   */
  @UiThread
  public FG_My_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: it is found once untyped, then
    // cast for the field, then kept for unbinding.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'iv_message' and method 'onClick'");
    target.iv_message = Utils.castView(view, R.id.iv_message, "field 'iv_message'", ImageView.class);
    viewIvMessage = view;
    // ButterKnife's debouncing listener drops a click that arrives too soon after one it has just
    // handled. Every listener here calls the same target.onClick, which can tell the views apart
    // only through the view it receives, for example by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Field-only view: the lookup and the cast happen in one step, and the binding keeps no
    // reference of its own because there is no listener to remove.
    target.ll_head = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'll_head'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_nickname, "field 'tv_nickname' and method 'onClick'");
    target.tv_nickname = Utils.castView(view, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    viewTvNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_balance_value = Utils.findRequiredViewAsType(source, R.id.tv_balance_value, "field 'tv_balance_value'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'onClick'");
    target.iv_head = Utils.castView(view, R.id.iv_head, "field 'iv_head'", ImageView.class);
    viewIvHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_head_shadow = Utils.findRequiredViewAsType(source, R.id.iv_head_shadow, "field 'iv_head_shadow'", ImageView.class);
    target.ll_bottom_part = Utils.findRequiredViewAsType(source, R.id.ll_bottom_part, "field 'll_bottom_part'", LinearLayout.class);
    target.iv_bottom_shadow = Utils.findRequiredViewAsType(source, R.id.iv_bottom_shadow, "field 'iv_bottom_shadow'", ImageView.class);
    target.fl_messagebox_total = Utils.findRequiredViewAsType(source, R.id.fl_messagebox_total, "field 'fl_messagebox_total'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'iv_eye' and method 'onClick'");
    target.iv_eye = Utils.castView(view, R.id.iv_eye, "field 'iv_eye'", ImageView.class);
    viewIvEye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_improve, "field 'll_improve' and method 'onClick'");
    target.ll_improve = Utils.castView(view, R.id.ll_improve, "field 'll_improve'", LinearLayout.class);
    viewLlImprove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_h5_test, "field 'll_h5_test' and method 'onClick'");
    target.ll_h5_test = Utils.castView(view, R.id.ll_h5_test, "field 'll_h5_test'", LinearLayout.class);
    viewLlH5Test = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_custom_service, "field 'tv_custom_service' and method 'onClick'");
    target.tv_custom_service = Utils.castView(view, R.id.tv_custom_service, "field 'tv_custom_service'", TextView.class);
    viewTvCustomService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a plain View, so no class check beyond finding the id is made; view_head below is
    // handled the same way.
    target.view_extend_line = Utils.findRequiredView(source, R.id.view_extend_line, "field 'view_extend_line'");
    view = Utils.findRequiredView(source, R.id.ll_extend, "field 'll_extend' and method 'onClick'");
    target.ll_extend = Utils.castView(view, R.id.ll_extend, "field 'll_extend'", LinearLayout.class);
    viewLlExtend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rl_head = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rl_head'", RelativeLayout.class);
    target.view_head = Utils.findRequiredView(source, R.id.view_head, "field 'view_head'");
    // Click-only views start here. The description names just the method, and the fragment gets no
    // field for these views.
    view = Utils.findRequiredView(source, R.id.iv_service, "method 'onClick'");
    viewIvService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recharge, "method 'onClick'");
    viewLlRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_drawing, "method 'onClick'");
    viewLlDrawing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_buy_list, "method 'onClick'");
    viewLlBuyList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chase_num_list, "method 'onClick'");
    viewLlChaseNumList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_red_packet, "method 'onClick'");
    viewLlRedPacket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onClick'");
    viewLlSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_money, "method 'onClick'");
    viewLlMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_follow_orders, "method 'onClick'");
    viewLlFollowOrders = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields stops the fragment from holding on to the old view tree after
    // those views are gone.
    target.iv_message = null;
    target.ll_head = null;
    target.tv_nickname = null;
    target.tv_balance_value = null;
    target.iv_head = null;
    target.iv_head_shadow = null;
    target.ll_bottom_part = null;
    target.iv_bottom_shadow = null;
    target.fl_messagebox_total = null;
    target.iv_eye = null;
    target.ll_improve = null;
    target.ll_h5_test = null;
    target.tv_custom_service = null;
    target.view_extend_line = null;
    target.ll_extend = null;
    target.rl_head = null;
    target.view_head = null;

    // Each listener is removed before its reference is dropped. This breaks the chain from the
    // view, through the anonymous listener, back to target. Without it, a view that outlives the
    // binding would still call onClick on the fragment.
    viewIvMessage.setOnClickListener(null);
    viewIvMessage = null;
    viewTvNickname.setOnClickListener(null);
    viewTvNickname = null;
    viewIvHead.setOnClickListener(null);
    viewIvHead = null;
    viewIvEye.setOnClickListener(null);
    viewIvEye = null;
    viewLlImprove.setOnClickListener(null);
    viewLlImprove = null;
    viewLlH5Test.setOnClickListener(null);
    viewLlH5Test = null;
    viewTvCustomService.setOnClickListener(null);
    viewTvCustomService = null;
    viewLlExtend.setOnClickListener(null);
    viewLlExtend = null;
    viewIvService.setOnClickListener(null);
    viewIvService = null;
    viewLlRecharge.setOnClickListener(null);
    viewLlRecharge = null;
    viewLlDrawing.setOnClickListener(null);
    viewLlDrawing = null;
    viewLlBuyList.setOnClickListener(null);
    viewLlBuyList = null;
    viewLlChaseNumList.setOnClickListener(null);
    viewLlChaseNumList = null;
    viewLlRedPacket.setOnClickListener(null);
    viewLlRedPacket = null;
    viewLlSetting.setOnClickListener(null);
    viewLlSetting = null;
    viewLlMoney.setOnClickListener(null);
    viewLlMoney = null;
    viewLlFollowOrders.setOnClickListener(null);
    viewLlFollowOrders = null;

    // Cleared last, marking the binding as spent for the check at the top.
    this.target = null;
  }
}
