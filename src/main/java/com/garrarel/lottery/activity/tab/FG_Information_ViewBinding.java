/*
 * Binds FG_Information's header layout and title text to its fields, with no listeners, and nulls
 * both on unbind before dropping the target.
 */
package com.garrarel.lottery.activity.tab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrarel.lottery.R;

public class FG_Information_ViewBinding<T extends FG_Information> implements Unbinder {
  protected T target;

  @UiThread
  public FG_Information_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookups: the layout must hold rl_head as a RelativeLayout and tv_title as a
    // TextView, or construction fails.
    target.rl_head = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rl_head'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_head = null;
    target.tvTitle = null;

    this.target = null;
  }
}
