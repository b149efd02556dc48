/*
 * Binds FG_Trend_Chart's header layout to its rl_head field and clears it on unbind.
 */
package com.garrarel.lottery.activity.tab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrarel.lottery.R;

public class FG_Trend_Chart_ViewBinding<T extends FG_Trend_Chart> implements Unbinder {
  protected T target;

  @UiThread
  public FG_Trend_Chart_ViewBinding(final T target, View source) {
    this.target = target;

    target.rl_head = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rl_head'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is dropped first, but the local copy still clears rl_head; a repeat unbind throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_head = null;

  }
}
