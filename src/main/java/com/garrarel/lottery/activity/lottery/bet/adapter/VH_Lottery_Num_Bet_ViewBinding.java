/*
 * Fills the holder's three view fields by id from a row view and clears them again on unbind. Each
 * lookup requires a view of the given type to exist under that id, and its error names the field.
 */
package com.garrarel.lottery.activity.lottery.bet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrarel.lottery.R;

public class VH_Lottery_Num_Bet_ViewBinding<T extends VH_Lottery_Num_Bet> implements Unbinder {
    protected T target;

    @UiThread
    public VH_Lottery_Num_Bet_ViewBinding(T target, View source) {
        this.target = target;

        target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
        target.tv_lottery_number = Utils.findRequiredViewAsType(source, R.id.tv_lottery_number, "field 'tv_lottery_number'", TextView.class);
        target.tv_lottery_hint = Utils.findRequiredViewAsType(source, R.id.tv_lottery_hint, "field 'tv_lottery_hint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv_delete = null;
        target.tv_lottery_number = null;
        target.tv_lottery_hint = null;

        this.target = null;
    }
}
