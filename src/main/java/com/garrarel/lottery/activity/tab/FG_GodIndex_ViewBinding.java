/*
 * Binds FG_GodIndex's header and title fields and attaches a click listener to the follow-order
 * label that calls the target's onClick. unbind clears both fields, detaches the listener and then
 * drops the target, throwing if run twice.
 */
package com.garrarel.lottery.activity.tab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrarel.lottery.R;

public class FG_GodIndex_ViewBinding<T extends FG_GodIndex> implements Unbinder {
  protected T target;

  private View viewTvMyFollowOrder;

  @UiThread
  public FG_GodIndex_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rl_head = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rl_head'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // This label is looked up only for its click; the target gets no field for it, so the view is
    // held here for unbind.
    view = Utils.findRequiredView(source, R.id.tv_my_follow_order, "method 'onClick'");
    viewTvMyFollowOrder = view;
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

    target.rl_head = null;
    target.tvTitle = null;

    viewTvMyFollowOrder.setOnClickListener(null);
    viewTvMyFollowOrder = null;

    this.target = null;
  }
}
