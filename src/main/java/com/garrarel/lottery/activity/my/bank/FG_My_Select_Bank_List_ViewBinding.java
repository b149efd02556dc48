/*
 * Binds the bank list on the card-picker screen and forwards item taps to the target's
 * onItemClick. Only the tapped position crosses over, so the target must map that index back to
 * its own data. Unbind detaches the item listener and clears every reference, and it may be called
 * only once.
 */
package com.garrarel.lottery.activity.my.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrarel.lottery.R;

/**
 * Binds FG_My_Select_Bank_List's views and click handlers, and clears them again in unbind().
 */
public class FG_My_Select_Bank_List_ViewBinding<T extends FG_My_Select_Bank_List> implements Unbinder {
  protected T target;

  /**
   * Held separately because unbind clears target.lvBank before it removes the listener.
   */
  private View lvBankView;

  @UiThread
  public FG_My_Select_Bank_List_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lv_bank, "field 'lvBank' and method 'onItemClick'");
    target.lvBank = Utils.castView(view, R.id.lv_bank, "field 'lvBank'", ListView.class);
    lvBankView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position p2 is passed on. The row view and the row id are dropped, and item
        // taps are not debounced.
        target.onItemClick(p2);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The field is cleared first, then the listener is removed through the private copy.
    target.lvBank = null;

    ((AdapterView<?>) lvBankView).setOnItemClickListener(null);
    lvBankView = null;

    this.target = null;
  }
}
