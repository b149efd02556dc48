/*
 * Binds FG_Lottery_List's grid view from the layout and forwards grid item clicks to the
 * fragment's onItemClick, then unbind clears the field and the listener.
 */
package com.garrarel.lottery.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.android.library_common.util_common.view.MyGridView;
import com.garrarel.lottery.R;

public class FG_Lottery_List_ViewBinding<T extends FG_Lottery_List> implements Unbinder {
    protected T target;

    private View mygridviewView;

    @UiThread
    public FG_Lottery_List_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Butter Knife's findRequiredView throws if the layout has no view with this id.
        view = Utils.findRequiredView(source, R.id.mygridview, "field 'mygridview' and method 'onItemClick'");
        target.mygridview = Utils.castView(view, R.id.mygridview, "field 'mygridview'", MyGridView.class);
        // The view is kept so that unbind can remove the click listener after the target's field
        // has been set to null.
        mygridviewView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                target.onItemClick(parent, itemView, position, id);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mygridview = null;

        ((AdapterView<?>) mygridviewView).setOnItemClickListener(null);
        mygridviewView = null;

        this.target = null;
    }
}
