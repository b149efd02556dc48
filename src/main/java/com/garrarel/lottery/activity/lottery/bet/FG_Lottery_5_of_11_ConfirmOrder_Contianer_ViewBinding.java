/*
 * Binds two TextViews of the container fragment by id and clears them again in unbind. It attaches
 * no listeners, so it keeps no view references other than the target's own fields.
 */
package com.garrarel.lottery.activity.lottery.bet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrarel.lottery.R;

/**
 * Binds the issue and countdown views of the container.
 */
// Generated code from Butter Knife. Do not modify!
public class FG_Lottery_5_of_11_ConfirmOrder_Contianer_ViewBinding<T extends FG_Lottery_5_of_11_ConfirmOrder_Contianer> implements Unbinder {
  protected T target;

  @UiThread
  public FG_Lottery_5_of_11_ConfirmOrder_Contianer_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if source has no such id or if the view found is not a TextView.
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_current_qi = Utils.findRequiredViewAsType(source, R.id.tv_current_qi, "field 'tv_current_qi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_end_time = null;
    target.tv_current_qi = null;

    this.target = null;
  }
}
