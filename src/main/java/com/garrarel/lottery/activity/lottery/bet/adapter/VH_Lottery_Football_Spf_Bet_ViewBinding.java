/*
 * Binds the views of one win/draw/lose confirm row to a VH_Lottery_Football_Spf_Bet holder by id,
 * and nulls them again in unbind. It attaches no listeners. Each lookup throws if the row layout
 * lacks the id or the view has another class.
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
 * Butter Knife binding for the win/draw/lose confirm row: team names and the three option cells.
 */
public class VH_Lottery_Football_Spf_Bet_ViewBinding<T extends VH_Lottery_Football_Spf_Bet> implements Unbinder {
  protected T target;

  @UiThread
  public VH_Lottery_Football_Spf_Bet_ViewBinding(T target, View source) {
    this.target = target;

    // The holder's iv_delete field is bound to the view with id iv_close, not to an id named after
    // the field.
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_delete'", ImageView.class);
    target.tv_major_name = Utils.findRequiredViewAsType(source, R.id.tv_major_name, "field 'tv_major_name'", TextView.class);
    target.tv_guest_name = Utils.findRequiredViewAsType(source, R.id.tv_guest_name, "field 'tv_guest_name'", TextView.class);
    // The three options are indexed 0 to 2. Each index has a tv_num text here and an ll_num
    // container further down.
    target.tv_num_0 = Utils.findRequiredViewAsType(source, R.id.tv_num_0, "field 'tv_num_0'", TextView.class);
    target.tv_num_1 = Utils.findRequiredViewAsType(source, R.id.tv_num_1, "field 'tv_num_1'", TextView.class);
    target.tv_num_2 = Utils.findRequiredViewAsType(source, R.id.tv_num_2, "field 'tv_num_2'", TextView.class);
    // Each of the three options has its own sp text, named major, flat and guest.
    target.tv_major_sp = Utils.findRequiredViewAsType(source, R.id.tv_major_sp, "field 'tv_major_sp'", TextView.class);
    target.tv_flat_sp = Utils.findRequiredViewAsType(source, R.id.tv_flat_sp, "field 'tv_flat_sp'", TextView.class);
    target.tv_guest_sp = Utils.findRequiredViewAsType(source, R.id.tv_guest_sp, "field 'tv_guest_sp'", TextView.class);
    target.tv_rangqiu = Utils.findRequiredViewAsType(source, R.id.tv_rangqiu, "field 'tv_rangqiu'", TextView.class);
    target.ll_num_0 = Utils.findRequiredViewAsType(source, R.id.ll_num_0, "field 'll_num_0'", LinearLayout.class);
    target.ll_num_1 = Utils.findRequiredViewAsType(source, R.id.ll_num_1, "field 'll_num_1'", LinearLayout.class);
    target.ll_num_2 = Utils.findRequiredViewAsType(source, R.id.ll_num_2, "field 'll_num_2'", LinearLayout.class);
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
    target.tv_num_0 = null;
    target.tv_num_1 = null;
    target.tv_num_2 = null;
    target.tv_major_sp = null;
    target.tv_flat_sp = null;
    target.tv_guest_sp = null;
    target.tv_rangqiu = null;
    target.ll_num_0 = null;
    target.ll_num_1 = null;
    target.ll_num_2 = null;

    this.target = null;
  }
}
