/*
 * Finds a message row's three text views and its marker view by id and assigns them to the
 * holder's fields. A missing id or a wrong type throws IllegalStateException, and the message
 * names the field. Unbind clears all four fields and the target, and it may be called once.
 */
package com.garrarel.lottery.activity.my.message.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrarel.lottery.R;

/**
 * Binds VH_Message's views, and clears them again in unbind().
 */
public class VH_Message_ViewBinding<T extends VH_Message> implements Unbinder {
  protected T target;

  @UiThread
  public VH_Message_ViewBinding(final T target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // The marker is typed as a plain View, so any widget at that id passes the cast.
    target.view_red_point = Utils.findRequiredViewAsType(source, R.id.view_red_point, "field 'view_red_point'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.tv_content = null;
    target.tv_time = null;
    target.view_red_point = null;

    this.target = null;
  }
}
