/*
 * Binds the calculation page's WebView field from the inflated view and clears it again on unbind.
 */
package com.garrarel.lottery.h5.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrarel.lottery.R;

/**
 * Butter Knife binding for the hidden calculation page's WebView.
 */
public class FG_Lottery_Arithmetic_ViewBinding<T extends FG_Lottery_Arithmetic> implements Unbinder {
  protected T target;

  @UiThread
  public FG_Lottery_Arithmetic_ViewBinding(T target, View source) {
    this.target = target;

    // Throws when the layout has no view with this id or that view is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_lottery_arithmetic, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the reference lets the view be collected once the page is gone.
    target.webView = null;

    this.target = null;
  }
}
