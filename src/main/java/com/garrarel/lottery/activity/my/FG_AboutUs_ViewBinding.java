/*
 * Binds two TextViews of FG_AboutUs by id and routes taps on one container to the fragment's
 * no-argument onClick. unbind clears the fields and removes that listener, and it must be called
 * only once.
 */
package com.garrarel.lottery.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrarel.lottery.R;

/**
 * Binds FG_AboutUs's views and click handlers, and clears them again in unbind().
 */
public class FG_AboutUs_ViewBinding<T extends FG_AboutUs> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the listener; the target has no field for this view.
   */
  private View llCustomServiceView;

  @UiThread
  public FG_AboutUs_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_custom_service = Utils.findRequiredViewAsType(source, R.id.tv_custom_service, "field 'tv_custom_service'", TextView.class);
    target.tv_copyright = Utils.findRequiredViewAsType(source, R.id.tv_copyright, "field 'tv_copyright'", TextView.class);
    // The description names only the method, because no field on the target receives this view.
    view = Utils.findRequiredView(source, R.id.ll_custom_service, "method 'onClick'");
    llCustomServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes no argument here, so the clicked View is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_custom_service = null;
    target.tv_copyright = null;

    llCustomServiceView.setOnClickListener(null);
    llCustomServiceView = null;

    this.target = null;
  }
}
