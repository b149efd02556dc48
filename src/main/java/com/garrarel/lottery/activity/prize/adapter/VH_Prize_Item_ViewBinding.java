/*
 * ButterKnife binding that fills VH_Prize_Item's four view fields from the row view and clears
 * them on unbind. bindData needs these fields set first.
 */
package com.garrarel.lottery.activity.prize.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrarel.lottery.R;

public class VH_Prize_Item_ViewBinding<T extends VH_Prize_Item> implements Unbinder {
  protected T target;

  /**
   * Runs on the main thread. Each lookup throws IllegalStateException, naming the field, if the
   * row layout lacks the id or the view there has another class.
   */
  @UiThread
  public VH_Prize_Item_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_win_level = Utils.findRequiredViewAsType(source, R.id.tv_win_level, "field 'tv_win_level'", TextView.class);
    target.tv_win_count = Utils.findRequiredViewAsType(source, R.id.tv_win_count, "field 'tv_win_count'", TextView.class);
    target.iv_win_condition = Utils.findRequiredViewAsType(source, R.id.iv_win_condition, "field 'iv_win_condition'", ImageView.class);
    target.tv_win_money = Utils.findRequiredViewAsType(source, R.id.tv_win_money, "field 'tv_win_money'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the check and the clearing on one reference. A second call sees null
    // and throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_win_level = null;
    target.tv_win_count = null;
    target.iv_win_condition = null;
    target.tv_win_money = null;

    this.target = null;
  }
}
