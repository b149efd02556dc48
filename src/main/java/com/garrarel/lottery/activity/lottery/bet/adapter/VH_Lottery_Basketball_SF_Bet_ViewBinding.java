/*
 * Binds the views of one two-way basketball confirm row to a VH_Lottery_Basketball_SF_Bet holder
 * by id, and nulls them again in unbind. It attaches no listeners here. Each lookup throws if the
 * row layout lacks the id or the view has another class.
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
 * Butter Knife binding for the two-way basketball confirm row: team names, handicap and the two
 * option cells.
 */
public class VH_Lottery_Basketball_SF_Bet_ViewBinding<T extends VH_Lottery_Basketball_SF_Bet> implements Unbinder {
  protected T target;

  @UiThread
  public VH_Lottery_Basketball_SF_Bet_ViewBinding(T target, View source) {
    this.target = target;

    // The holder's iv_delete field is bound to the view with id iv_close, not to an id named after
    // the field.
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_delete'", ImageView.class);
    target.tv_major_name = Utils.findRequiredViewAsType(source, R.id.tv_major_name, "field 'tv_major_name'", TextView.class);
    target.tv_vs = Utils.findRequiredViewAsType(source, R.id.tv_vs, "field 'tv_vs'", TextView.class);
    target.tv_guest_name = Utils.findRequiredViewAsType(source, R.id.tv_guest_name, "field 'tv_guest_name'", TextView.class);
    target.tv_rang_fen = Utils.findRequiredViewAsType(source, R.id.tv_rang_fen, "field 'tv_rang_fen'", TextView.class);
    // The option cells come in matching sets by index. The first option uses tv_num_0, tv_num_sp_0
    // and ll_num_0, and the second uses the _1 views.
    target.tv_num_0 = Utils.findRequiredViewAsType(source, R.id.tv_num_0, "field 'tv_num_0'", TextView.class);
    target.tv_num_1 = Utils.findRequiredViewAsType(source, R.id.tv_num_1, "field 'tv_num_1'", TextView.class);
    target.tv_num_sp_0 = Utils.findRequiredViewAsType(source, R.id.tv_num_sp_0, "field 'tv_num_sp_0'", TextView.class);
    target.tv_num_sp_1 = Utils.findRequiredViewAsType(source, R.id.tv_num_sp_1, "field 'tv_num_sp_1'", TextView.class);
    target.ll_num_0 = Utils.findRequiredViewAsType(source, R.id.ll_num_0, "field 'll_num_0'", LinearLayout.class);
    target.ll_num_1 = Utils.findRequiredViewAsType(source, R.id.ll_num_1, "field 'll_num_1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_delete = null;
    target.tv_major_name = null;
    target.tv_vs = null;
    target.tv_guest_name = null;
    target.tv_rang_fen = null;
    target.tv_num_0 = null;
    target.tv_num_1 = null;
    target.tv_num_sp_0 = null;
    target.tv_num_sp_1 = null;
    target.ll_num_0 = null;
    target.ll_num_1 = null;

    this.target = null;
  }
}
