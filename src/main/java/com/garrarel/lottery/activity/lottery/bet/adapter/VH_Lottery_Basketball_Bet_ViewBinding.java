/*
 * Binds the views of one basketball confirm row to a VH_Lottery_Basketball_Bet holder by id, and
 * nulls them again in unbind. It attaches no listeners, so unbind only clears fields. Each lookup
 * throws if the row layout lacks the id or the view has another class, so the layout and the
 * holder's fields must match.
 */
package com.garrarel.lottery.activity.lottery.bet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrarel.lottery.R;

/**
 * Butter Knife binding for the basketball confirm row: team names and one result line per play.
 */
public class VH_Lottery_Basketball_Bet_ViewBinding<T extends VH_Lottery_Basketball_Bet> implements Unbinder {
  protected T target;

  @UiThread
  public VH_Lottery_Basketball_Bet_ViewBinding(T target, View source) {
    this.target = target;

    // The holder's iv_delete field is bound to the view with id iv_close. The names differ, so
    // look for iv_close in the layout when changing this view.
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_delete'", ImageView.class);
    target.tv_major_name = Utils.findRequiredViewAsType(source, R.id.tv_major_name, "field 'tv_major_name'", TextView.class);
    target.tv_guest_name = Utils.findRequiredViewAsType(source, R.id.tv_guest_name, "field 'tv_guest_name'", TextView.class);
    // Each play is bound as a pair of a LinearLayout container and a TextView result. The four
    // pairs are sf, rsf, sfc and dx.
    target.ll_sf = Utils.findRequiredViewAsType(source, R.id.ll_sf, "field 'll_sf'", LinearLayout.class);
    target.tv_sf_result = Utils.findRequiredViewAsType(source, R.id.tv_sf_result, "field 'tv_sf_result'", TextView.class);
    target.ll_rsf = Utils.findRequiredViewAsType(source, R.id.ll_rsf, "field 'll_rsf'", LinearLayout.class);
    target.tv_rsf_result = Utils.findRequiredViewAsType(source, R.id.tv_rsf_result, "field 'tv_rsf_result'", TextView.class);
    target.ll_sfc = Utils.findRequiredViewAsType(source, R.id.ll_sfc, "field 'll_sfc'", LinearLayout.class);
    target.tv_sfc_result = Utils.findRequiredViewAsType(source, R.id.tv_sfc_result, "field 'tv_sfc_result'", TextView.class);
    target.ll_dx = Utils.findRequiredViewAsType(source, R.id.ll_dx, "field 'll_dx'", LinearLayout.class);
    target.tv_dx_result = Utils.findRequiredViewAsType(source, R.id.tv_dx_result, "field 'tv_dx_result'", TextView.class);
    target.tv_major_ranking = Utils.findRequiredViewAsType(source, R.id.tv_major_ranking, "field 'tv_major_ranking'", TextView.class);
    target.tv_guest_ranking = Utils.findRequiredViewAsType(source, R.id.tv_guest_ranking, "field 'tv_guest_ranking'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_delete = null;
    target.tv_major_name = null;
    target.tv_guest_name = null;
    target.ll_sf = null;
    target.tv_sf_result = null;
    target.ll_rsf = null;
    target.tv_rsf_result = null;
    target.ll_sfc = null;
    target.tv_sfc_result = null;
    target.ll_dx = null;
    target.tv_dx_result = null;
    target.tv_major_ranking = null;
    target.tv_guest_ranking = null;

    // Marks the binding as cleared, so a later unbind fails at the check above.
    this.target = null;
  }
}
