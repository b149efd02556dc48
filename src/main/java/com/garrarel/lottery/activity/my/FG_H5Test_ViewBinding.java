/*
 * Binds the URL input and two buttons of FG_H5Test by id, and sends both button clicks to the
 * fragment's onClick(View). unbind nulls the fields and detaches both listeners, and it must be
 * called only once.
 */
package com.garrarel.lottery.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrarel.lottery.R;

/**
 * Binds FG_H5Test's views and click handlers, and clears them again in unbind().
 */
public class FG_H5Test_ViewBinding<T extends FG_H5Test> implements Unbinder {
  protected T target;

  /**
   * These references exist only so that unbind can detach the listeners. btn_clear has no field on
   * the target.
   */
  private View btnLoadView;
  private View btnClearView;

  @UiThread
  public FG_H5Test_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.et_url = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'et_url'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_load, "field 'btn_load' and method 'onClick'");
    target.btn_load = Utils.castView(view, R.id.btn_load, "field 'btn_load'", Button.class);
    btnLoadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same onClick, which has to tell them apart by the View it
        // receives.
        target.onClick(p0);
      }
    });
    // Only a listener is attached here; the target gets no field for btn_clear.
    view = Utils.findRequiredView(source, R.id.btn_clear, "method 'onClick'");
    btnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_url = null;
    target.btn_load = null;

    btnLoadView.setOnClickListener(null);
    btnLoadView = null;
    btnClearView.setOnClickListener(null);
    btnClearView = null;

    this.target = null;
  }
}
