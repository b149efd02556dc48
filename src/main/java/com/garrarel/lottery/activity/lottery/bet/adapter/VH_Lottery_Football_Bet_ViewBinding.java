/*
 * Binds the views of one football confirm row to a VH_Lottery_Football_Bet holder by id, and nulls
 * them again in unbind. It attaches no listeners, so unbind only clears fields. Each lookup throws
 * if the row layout lacks the id or the view has another class, so the layout and the holder must
 * stay in step.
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
 * Butter Knife binding for the football confirm row: team names and one result line per play.
 */
public class VH_Lottery_Football_Bet_ViewBinding<T extends VH_Lottery_Football_Bet> implements Unbinder {
  protected T target;

  @UiThread
  public VH_Lottery_Football_Bet_ViewBinding(T target, View source) {
    this.target = target;

    // The holder's iv_delete field is bound to the view with id iv_close. The names differ, so
    // look for iv_close in the layout.
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_delete'", ImageView.class);
    target.tv_major_name = Utils.findRequiredViewAsType(source, R.id.tv_major_name, "field 'tv_major_name'", TextView.class);
    target.tv_guest_name = Utils.findRequiredViewAsType(source, R.id.tv_guest_name, "field 'tv_guest_name'", TextView.class);
    // Each play is bound as a pair of a LinearLayout container and a TextView result. The five
    // pairs are spf, rqspf, zjq, bf and bqc.
    target.ll_spf = Utils.findRequiredViewAsType(source, R.id.ll_spf, "field 'll_spf'", LinearLayout.class);
    target.tv_spf_result = Utils.findRequiredViewAsType(source, R.id.tv_spf_result, "field 'tv_spf_result'", TextView.class);
    target.ll_rqspf = Utils.findRequiredViewAsType(source, R.id.ll_rqspf, "field 'll_rqspf'", LinearLayout.class);
    target.tv_rqspf_result = Utils.findRequiredViewAsType(source, R.id.tv_rqspf_result, "field 'tv_rqspf_result'", TextView.class);
    target.ll_zjq = Utils.findRequiredViewAsType(source, R.id.ll_zjq, "field 'll_zjq'", LinearLayout.class);
    target.tv_zjq_result = Utils.findRequiredViewAsType(source, R.id.tv_zjq_result, "field 'tv_zjq_result'", TextView.class);
    target.ll_bf = Utils.findRequiredViewAsType(source, R.id.ll_bf, "field 'll_bf'", LinearLayout.class);
    target.tv_bf_result = Utils.findRequiredViewAsType(source, R.id.tv_bf_result, "field 'tv_bf_result'", TextView.class);
    target.ll_bqc = Utils.findRequiredViewAsType(source, R.id.ll_bqc, "field 'll_bqc'", LinearLayout.class);
    target.tv_bqc_result = Utils.findRequiredViewAsType(source, R.id.tv_bqc_result, "field 'tv_bqc_result'", TextView.class);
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
    target.ll_spf = null;
    target.tv_spf_result = null;
    target.ll_rqspf = null;
    target.tv_rqspf_result = null;
    target.ll_zjq = null;
    target.tv_zjq_result = null;
    target.ll_bf = null;
    target.tv_bf_result = null;
    target.ll_bqc = null;
    target.tv_bqc_result = null;
    target.tv_major_ranking = null;
    target.tv_guest_ranking = null;

    this.target = null;
  }
}
