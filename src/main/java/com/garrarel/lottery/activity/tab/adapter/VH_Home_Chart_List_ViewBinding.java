/*
 * Binds the six views of a trend chart row to VH_Home_Chart_List's fields, with no listeners.
 * unbind nulls them and drops the target, throwing if run a second time.
 */
package com.garrarel.lottery.activity.tab.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrarel.lottery.R;

public class VH_Home_Chart_List_ViewBinding<T extends VH_Home_Chart_List> implements Unbinder {
  protected T target;

  @UiThread
  public VH_Home_Chart_List_ViewBinding(T target, View source) {
    this.target = target;

    // Each id must exist in the row layout with the stated type, or building the holder fails with
    // the quoted field name. The three type labels are bound every time, even for rows where
    // bindData hides their container.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_lottery_name = Utils.findRequiredViewAsType(source, R.id.tv_lottery_name, "field 'tv_lottery_name'", TextView.class);
    target.ll_chart_types = Utils.findRequiredViewAsType(source, R.id.ll_chart_types, "field 'll_chart_types'", LinearLayout.class);
    target.tv_zhixuan = Utils.findRequiredViewAsType(source, R.id.tv_zhixuan, "field 'tv_zhixuan'", TextView.class);
    target.tv_zu6 = Utils.findRequiredViewAsType(source, R.id.tv_zu6, "field 'tv_zu6'", TextView.class);
    target.tv_zu3 = Utils.findRequiredViewAsType(source, R.id.tv_zu3, "field 'tv_zu3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_icon = null;
    target.tv_lottery_name = null;
    target.ll_chart_types = null;
    target.tv_zhixuan = null;
    target.tv_zu6 = null;
    target.tv_zu3 = null;

    this.target = null;
  }
}
