/*
 * Connects VH_Football_Score_Detail's view fields to a row view and later releases them. The
 * constructor looks up each of the fourteen views by id in source, checks its type and assigns it
 * to the holder. unbind nulls those fields and drops the holder reference. The two calls pair once
 * per binding, and a second unbind throws.
 */
package com.garrarel.lottery.activity.score.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrarel.lottery.R;

public class VH_Football_Score_Detail_ViewBinding<T extends VH_Football_Score_Detail> implements Unbinder {
    /**
     * Held until unbind; it is null afterwards, which marks the binding as cleared.
     */
    protected T target;

    /**
     * Marked to run on the UI thread, because it reads and assigns views.
     */
    @UiThread
    public VH_Football_Score_Detail_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given class. The quoted field name goes into that error message.
        target.tv_time_and_league = Utils.findRequiredViewAsType(source, R.id.tv_time_and_league, "field 'tv_time_and_league'", TextView.class);
        target.iv_star = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'iv_star'", ImageView.class);
        target.tv_major_yellow = Utils.findRequiredViewAsType(source, R.id.tv_major_yellow, "field 'tv_major_yellow'", TextView.class);
        target.tv_major_red = Utils.findRequiredViewAsType(source, R.id.tv_major_red, "field 'tv_major_red'", TextView.class);
        target.tv_major_name = Utils.findRequiredViewAsType(source, R.id.tv_major_name, "field 'tv_major_name'", TextView.class);
        target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.tv_guest_name = Utils.findRequiredViewAsType(source, R.id.tv_guest_name, "field 'tv_guest_name'", TextView.class);
        target.tv_guest_red = Utils.findRequiredViewAsType(source, R.id.tv_guest_red, "field 'tv_guest_red'", TextView.class);
        target.tv_guest_yellow = Utils.findRequiredViewAsType(source, R.id.tv_guest_yellow, "field 'tv_guest_yellow'", TextView.class);
        target.tv_major_hint = Utils.findRequiredViewAsType(source, R.id.tv_major_hint, "field 'tv_major_hint'", TextView.class);
        target.tv_guest_hint = Utils.findRequiredViewAsType(source, R.id.tv_guest_hint, "field 'tv_guest_hint'", TextView.class);
        target.ll_score_root = Utils.findRequiredViewAsType(source, R.id.ll_score_root, "field 'll_score_root'", LinearLayout.class);
        target.tv_living_status = Utils.findRequiredViewAsType(source, R.id.tv_living_status, "field 'tv_living_status'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind fails here, because the last step below clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field means the holder no longer references the row's views once unbound.
        target.tv_time_and_league = null;
        target.iv_star = null;
        target.tv_major_yellow = null;
        target.tv_major_red = null;
        target.tv_major_name = null;
        target.tv_score = null;
        target.tv_status = null;
        target.tv_guest_name = null;
        target.tv_guest_red = null;
        target.tv_guest_yellow = null;
        target.tv_major_hint = null;
        target.tv_guest_hint = null;
        target.ll_score_root = null;
        target.tv_living_status = null;

        // Clearing the reference last is what lets the guard above catch a second call.
        this.target = null;
    }
}
