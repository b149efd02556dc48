/*
 * Finds five child views of a card-list row by id and stores them in the holder's fields. A
 * missing id or a wrong widget type throws IllegalStateException while the row is bound, and the
 * message names the field. There are no listeners, so unbind only clears fields and cannot run
 * twice.
 */
package com.garrarel.lottery.activity.my.bank.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrarel.lottery.R;

/**
 * Binds VH_Bank_List's views, and clears them again in unbind().
 */
public class VH_Bank_List_ViewBinding<T extends VH_Bank_List> implements Unbinder {
  protected T target;

  @UiThread
  public VH_Bank_List_ViewBinding(final T target, View source) {
    // The target is kept so that unbind can reach the same holder later.
    this.target = target;

    // All ids are searched under source, so they must belong to the inflated row.
    target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
    target.tv_bank_number = Utils.findRequiredViewAsType(source, R.id.tv_bank_number, "field 'tv_bank_number'", TextView.class);
    target.ll_set_default = Utils.findRequiredViewAsType(source, R.id.ll_set_default, "field 'll_set_default'", LinearLayout.class);
    target.iv_default = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'iv_default'", ImageView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_bank_name = null;
    target.tv_bank_number = null;
    target.ll_set_default = null;
    target.iv_default = null;
    target.tv_delete = null;

    this.target = null;
  }
}
