/*
 * Looks up the six row views of VH_Lottery_Smart_Zhuihao in source and stores them on the holder;
 * unbind sets the same fields back to null.
 */
package com.garrarel.lottery.activity.lottery.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrarel.lottery.R;

// Generated code from Butter Knife. Do not modify!
public class VH_Lottery_Smart_Zhuihao_ViewBinding<T extends VH_Lottery_Smart_Zhuihao> implements Unbinder {
  protected T target;

  @UiThread
  public VH_Lottery_Smart_Zhuihao_ViewBinding(T target, View source) {
    // Kept until unbind so it knows which holder's fields to clear.
    this.target = target;

    // Each lookup throws, naming the field, if the row layout lacks the id or the view is not a
    // TextView.
    target.tv_issue_name = Utils.findRequiredViewAsType(source, R.id.tv_issue_name, "field 'tv_issue_name'", TextView.class);
    target.tv_reduce = Utils.findRequiredViewAsType(source, R.id.tv_reduce, "field 'tv_reduce'", TextView.class);
    target.tv_bei_count = Utils.findRequiredViewAsType(source, R.id.tv_bei_count, "field 'tv_bei_count'", TextView.class);
    target.tv_plus = Utils.findRequiredViewAsType(source, R.id.tv_plus, "field 'tv_plus'", TextView.class);
    target.tv_cast_money = Utils.findRequiredViewAsType(source, R.id.tv_cast_money, "field 'tv_cast_money'", TextView.class);
    target.tv_income = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tv_income'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_issue_name = null;
    target.tv_reduce = null;
    target.tv_bei_count = null;
    target.tv_plus = null;
    target.tv_cast_money = null;
    target.tv_income = null;

    this.target = null;
  }
}
