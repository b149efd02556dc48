/*
 * ButterKnife binding that fills VH_Basketball_Prize_List's ten view fields from the row view and
 * clears them on unbind. bindData needs these fields set first.
 */
package com.garrarel.lottery.activity.prize.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrarel.lottery.R;

public class VH_Basketball_Prize_List_ViewBinding<T extends VH_Basketball_Prize_List> implements Unbinder {
  /**
   * The holder being bound. It is null once unbind has run.
   */
  protected T target;

  /**
   * Runs on the main thread. Every lookup throws IllegalStateException, naming the field, if the
   * row layout lacks the id or the view there has another class. All ten ids must therefore be
   * present with these types.
   */
  @UiThread
  public VH_Basketball_Prize_List_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_game_name = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tv_game_name'", TextView.class);
    target.tv_major_name = Utils.findRequiredViewAsType(source, R.id.tv_major_name, "field 'tv_major_name'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.tv_guest_name = Utils.findRequiredViewAsType(source, R.id.tv_guest_name, "field 'tv_guest_name'", TextView.class);
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.tv_sf_result = Utils.findRequiredViewAsType(source, R.id.tv_sf_result, "field 'tv_sf_result'", TextView.class);
    target.tv_rsf_result = Utils.findRequiredViewAsType(source, R.id.tv_rsf_result, "field 'tv_rsf_result'", TextView.class);
    target.tv_sfc_result = Utils.findRequiredViewAsType(source, R.id.tv_sfc_result, "field 'tv_sfc_result'", TextView.class);
    target.tv_dx_result = Utils.findRequiredViewAsType(source, R.id.tv_dx_result, "field 'tv_dx_result'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the check and the clearing on one reference. A second call sees null
    // and throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_game_name = null;
    target.tv_major_name = null;
    target.tv_score = null;
    target.tv_guest_name = null;
    target.iv_arrow = null;
    target.ll_content = null;
    target.tv_sf_result = null;
    target.tv_rsf_result = null;
    target.tv_sfc_result = null;
    target.tv_dx_result = null;

    // Cleared last, so the binding no longer refers to the holder and a repeated unbind fails the
    // check.
    this.target = null;
  }
}
