/*
 * Generated binding that fills nine view fields of a VH_Lottery_Kuai3_Type_Grid target from a
 * source view, one lookup per @BindView id. Each lookup throws if its id is missing, or if the
 * view is not the field's type. The divider fields accept any View. unbind nulls the same fields
 * and clears target, so a second unbind throws IllegalStateException. No listeners are attached,
 * so unbind only needs to drop references.
 */
package com.garrarel.lottery.activity.lottery.kuai3.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrarel.lottery.R;

// Generated code from Butter Knife. Do not modify!
public class VH_Lottery_Kuai3_Type_Grid_ViewBinding<T extends VH_Lottery_Kuai3_Type_Grid> implements Unbinder {
  /**
   * Becomes null after unbind; the null check at the start of unbind relies on this.
   */
  protected T target;

  /**
   * Must run on the UI thread, after the item layout is inflated, and before the holder's bindData
   * uses these fields.
   */
  @UiThread
  public VH_Lottery_Kuai3_Type_Grid_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_type_name = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tv_type_name'", TextView.class);
    target.tv_prize = Utils.findRequiredViewAsType(source, R.id.tv_prize, "field 'tv_prize'", TextView.class);
    target.iv_kuai3_num1 = Utils.findRequiredViewAsType(source, R.id.iv_kuai3_num1, "field 'iv_kuai3_num1'", ImageView.class);
    target.tv_plsu_1 = Utils.findRequiredViewAsType(source, R.id.tv_plsu_1, "field 'tv_plsu_1'", TextView.class);
    target.iv_kuai3_num2 = Utils.findRequiredViewAsType(source, R.id.iv_kuai3_num2, "field 'iv_kuai3_num2'", ImageView.class);
    target.tv_plsu_2 = Utils.findRequiredViewAsType(source, R.id.tv_plsu_2, "field 'tv_plsu_2'", TextView.class);
    target.iv_kuai3_num3 = Utils.findRequiredViewAsType(source, R.id.iv_kuai3_num3, "field 'iv_kuai3_num3'", ImageView.class);
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.view_line_2 = Utils.findRequiredView(source, R.id.view_line_2, "field 'view_line_2'");
  }

  /**
   * Overrides must call super because of CallSuper. After this runs, the holder's fields are null
   * and bindData would fail on them.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_type_name = null;
    target.tv_prize = null;
    target.iv_kuai3_num1 = null;
    target.tv_plsu_1 = null;
    target.iv_kuai3_num2 = null;
    target.tv_plsu_2 = null;
    target.iv_kuai3_num3 = null;
    target.view_line = null;
    target.view_line_2 = null;

    this.target = null;
  }
}
