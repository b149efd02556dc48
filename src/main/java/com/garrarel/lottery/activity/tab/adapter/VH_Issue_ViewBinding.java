/*
 * Binds VH_Issue's single text field from its row layout and nulls it on unbind. The row must
 * contain tv_money as a TextView, and a second unbind throws.
 */
package com.garrarel.lottery.activity.tab.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrarel.lottery.R;

public class VH_Issue_ViewBinding<T extends VH_Issue> implements Unbinder {
  protected T target;

  @UiThread
  public VH_Issue_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_money = null;

    this.target = null;
  }
}
