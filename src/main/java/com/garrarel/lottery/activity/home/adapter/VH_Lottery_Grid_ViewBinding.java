/*
 * Connects VH_Lottery_Grid's view fields to the views inside one inflated cell and later releases
 * them. The constructor looks up each id under the source view and writes the result into the
 * holder. unbind reverses that.
 */
package com.garrarel.lottery.activity.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrarel.lottery.R;

public class VH_Lottery_Grid_ViewBinding<T extends VH_Lottery_Grid> implements Unbinder {
  protected T target;

  @UiThread
  public VH_Lottery_Grid_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class.
    // The quoted text names the field in that error.
    target.iv_lottery = Utils.findRequiredViewAsType(source, R.id.iv_lottery, "field 'iv_lottery'", ImageView.class);
    target.tv_lottery_name = Utils.findRequiredViewAsType(source, R.id.tv_lottery_name, "field 'tv_lottery_name'", TextView.class);
    target.tv_lottery_desc = Utils.findRequiredViewAsType(source, R.id.tv_lottery_desc, "field 'tv_lottery_desc'", TextView.class);
    target.iv_lottery_notice = Utils.findRequiredViewAsType(source, R.id.iv_lottery_notice, "field 'iv_lottery_notice'", ImageView.class);
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.iv_jiajiang = Utils.findRequiredViewAsType(source, R.id.iv_jiajiang, "field 'iv_jiajiang'", ImageView.class);
    target.iv_kaijiang = Utils.findRequiredViewAsType(source, R.id.iv_kaijiang, "field 'iv_kaijiang'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first call already set target to null before
    // clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_lottery = null;
    target.tv_lottery_name = null;
    target.tv_lottery_desc = null;
    target.iv_lottery_notice = null;
    target.view_line = null;
    target.iv_jiajiang = null;
    target.iv_kaijiang = null;
  }
}
