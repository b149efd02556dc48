/*
 * Connects a basketball lottery fragment's view fields to views found under a source view, and
 * sends clicks from three of them to target.onClick. The constructor looks up each required view
 * by id and casts it to the field's type. For btn_shuangse_ball, ll_clean and btn_sure it also
 * keeps the view and attaches a debouncing listener. unbind releases all of this.
 */
package com.garrarel.lottery.activity.lottery.basketball;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrarel.lottery.R;

public class FG_Basketball_Lottery_ViewBinding<T extends FG_Basketball_Lottery> implements Unbinder {
  /**
   * A null value marks the bindings as already released.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the click listener; the same holds for cleanView and sureView.
   */
  private View shuangseBallView;

  private View cleanView;

  private View sureView;

  @UiThread
  public FG_Basketball_Lottery_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ll_nothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'll_nothing'", LinearLayout.class);
    // One lookup serves both the field and the listener. If the id is absent, ButterKnife throws
    // with this description in the message.
    view = Utils.findRequiredView(source, R.id.btn_shuangse_ball, "field 'btn_shuangse_ball' and method 'onClick'");
    target.btn_shuangse_ball = Utils.castView(view, R.id.btn_shuangse_ball, "field 'btn_shuangse_ball'", Button.class);
    shuangseBallView = view;
    // The debouncing listener filters rapid repeat taps, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three listeners call the same onClick, so the fragment must tell the views apart by
        // clickedView.
        target.onClick(clickedView);
      }
    });
    target.iv_nothing = Utils.findRequiredViewAsType(source, R.id.iv_nothing, "field 'iv_nothing'", ImageView.class);
    target.ll_lottery_content = Utils.findRequiredViewAsType(source, R.id.ll_lottery_content, "field 'll_lottery_content'", LinearLayout.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.elvFootball = Utils.findRequiredViewAsType(source, R.id.elv_football, "field 'elvFootball'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.ll_clean, "field 'llClean' and method 'onClick'");
    target.llClean = Utils.castView(view, R.id.ll_clean, "field 'llClean'", LinearLayout.class);
    cleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvBuyResult = Utils.findRequiredViewAsType(source, R.id.tv_buy_result, "field 'tvBuyResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind once the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_nothing = null;
    target.btn_shuangse_ball = null;
    target.iv_nothing = null;
    target.ll_lottery_content = null;
    target.tv_hint = null;
    target.elvFootball = null;
    target.llClean = null;
    target.tvBuyResult = null;
    target.btnSure = null;

    // The listeners capture target, so removing them stops the views from holding the fragment.
    shuangseBallView.setOnClickListener(null);
    shuangseBallView = null;
    cleanView.setOnClickListener(null);
    cleanView = null;
    sureView.setOnClickListener(null);
    sureView = null;

    // Cleared last, so the guard above rejects any later call.
    this.target = null;
  }
}
