/*
 * Connects the bank-list screen's list view and its add row to fields on the target, and sends a
 * tap on that row to the target's no-argument onClick. The constructor must run before unbind, and
 * unbind can run only once because the target reference is also the bound flag.
 */
package com.garrarel.lottery.activity.my.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrarel.lottery.R;

/**
 * Binds FG_My_Bank_List's views and click handlers, and clears them again in unbind().
 */
public class FG_My_Bank_List_ViewBinding<T extends FG_My_Bank_List> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.rlAddBank so that unbind can still detach the listener after it has set
   * the target's field to null.
   */
  private View rlAddBankView;

  @UiThread
  public FG_My_Bank_List_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.lvBank = Utils.findRequiredViewAsType(source, R.id.lv_bank, "field 'lvBank'", ListView.class);
    // findRequiredView throws IllegalStateException if the id is missing from source, and castView
    // throws it if the widget is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_add_bank, "field 'rlAddBank' and method 'onClick'");
    target.rlAddBank = Utils.castView(view, R.id.rl_add_bank, "field 'rlAddBank'", RelativeLayout.class);
    rlAddBankView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails here instead of on the
    // nulled view reference below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvBank = null;
    target.rlAddBank = null;

    rlAddBankView.setOnClickListener(null);
    rlAddBankView = null;

    this.target = null;
  }
}
