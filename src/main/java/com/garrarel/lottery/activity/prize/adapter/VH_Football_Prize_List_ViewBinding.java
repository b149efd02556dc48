/*
 * ButterKnife binding that fills VH_Football_Prize_List's eleven view fields from the row view and
 * clears them on unbind. bindData needs these fields set first, and unbind may run only once.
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

public class VH_Football_Prize_List_ViewBinding<T extends VH_Football_Prize_List> implements Unbinder {
  /**
   * The holder being bound. It is null once unbind has run.
   */
  protected T target;

  /**
   * Runs on the main thread. Every lookup throws IllegalStateException, naming the field, if the
   * row layout lacks the id or the view there has another class. All eleven ids, including the
   * five result TextViews, must therefore be present.
   */
  @UiThread
  public VH_Football_Prize_List_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_game_name = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tv_game_name'", TextView.class);
    target.tv_major_name = Utils.findRequiredViewAsType(source, R.id.tv_major_name, "field 'tv_major_name'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.tv_guest_name = Utils.findRequiredViewAsType(source, R.id.tv_guest_name, "field 'tv_guest_name'", TextView.class);
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.tv_spf_result = Utils.findRequiredViewAsType(source, R.id.tv_spf_result, "field 'tv_spf_result'", TextView.class);
    target.tv_rqspf_result = Utils.findRequiredViewAsType(source, R.id.tv_rqspf_result, "field 'tv_rqspf_result'", TextView.class);
    target.tv_bf_result = Utils.findRequiredViewAsType(source, R.id.tv_bf_result, "field 'tv_bf_result'", TextView.class);
    target.tv_zjq_result = Utils.findRequiredViewAsType(source, R.id.tv_zjq_result, "field 'tv_zjq_result'", TextView.class);
    target.tv_bqc_result = Utils.findRequiredViewAsType(source, R.id.tv_bqc_result, "field 'tv_bqc_result'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the check and the clearing on one reference. A second call sees null
    // and throws IllegalStateException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_game_name = null;
    target.tv_major_name = null;
    target.tv_score = null;
    target.tv_guest_name = null;
    target.iv_arrow = null;
    target.ll_content = null;
    target.tv_spf_result = null;
    target.tv_rqspf_result = null;
    target.tv_bf_result = null;
    target.tv_zjq_result = null;
    target.tv_bqc_result = null;

    // Cleared last, so the binding no longer refers to the holder and a repeated unbind fails the
    // check.
    this.target = null;
  }
}
