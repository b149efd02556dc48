/*
 * ButterKnife binding that sets VH_Qd_New's single tv_news_title field from the row view and
 * clears it again on unbind.
 */
package com.garrarel.lottery.activity.news.qd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrarel.lottery.R;

public class VH_Qd_New_ViewBinding<T extends VH_Qd_New> implements Unbinder {
  protected T target;

  @UiThread
  public VH_Qd_New_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException if the layout has no tv_news_title or that view is not a
    // TextView.
    target.tv_news_title = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tv_news_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_news_title = null;

    this.target = null;
  }
}
