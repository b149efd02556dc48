/*
 * Finds the name and tick views of a bank row by id and assigns them to the holder. A missing id
 * or a wrong type throws IllegalStateException. Unbind nulls both fields and the target, so a
 * second call throws.
 */
package com.garrarel.lottery.activity.my.bank.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrarel.lottery.R;

/**
 * Binds VH_Select_Bank's views, and clears them again in unbind().
 */
public class VH_Select_Bank_ViewBinding<T extends VH_Select_Bank> implements Unbinder {
  protected T target;

  @UiThread
  public VH_Select_Bank_ViewBinding(final T target, View source) {
    this.target = target;

    // The lookups run under source, which must contain both ids.
    target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
    target.iv_selected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'iv_selected'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard relies on target being set to null at the end of the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_bank_name = null;
    target.iv_selected = null;

    this.target = null;
  }
}
