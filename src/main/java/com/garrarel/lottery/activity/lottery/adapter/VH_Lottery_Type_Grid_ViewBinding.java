/*
 * Binds the single tv_type_name TextView of VH_Lottery_Type_Grid from source and clears it again
 * on unbind.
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
public class VH_Lottery_Type_Grid_ViewBinding<T extends VH_Lottery_Type_Grid> implements Unbinder {
  protected T target;

  @UiThread
  public VH_Lottery_Type_Grid_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the cell layout lacks tv_type_name or that view is not a TextView.
    target.tv_type_name = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tv_type_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_type_name = null;

    this.target = null;
  }
}
