/*
 * Butter Knife binder for FG_RefreshListview: the constructor looks up six views in source and
 * writes them into the target's fields, and unbind clears those fields and the list listeners. It
 * must be built once the layout is inflated and unbound once, before the views are dropped.
 */
package com.garrarel.lottery.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.android.library_common.util_common.view.xpull2refresh.PullRefreshLayout;
import com.common.android.library_common.util_common.view.xpull2refresh.XListView;
import com.garrarel.lottery.R;

/**
 * Binds the list, the pull-refresh container and the empty panel, and routes the list's item
 * clicks and long clicks to target.onItemClick and target.onItemLongClick.
 */
public class FG_RefreshListview_ViewBinding<T extends FG_RefreshListview> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still remove the two listeners after the target's field is cleared.
   */
  private View lvRefreshView;

  @UiThread
  public FG_RefreshListview_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the field and methods if the layout has no lv_refresh.
    view = Utils.findRequiredView(source, R.id.lv_refresh, "field 'lv_refresh', method 'onItemClick', and method 'onItemLongClick'");
    // castView checks that the view is an XListView before it is assigned.
    target.lv_refresh = Utils.castView(view, R.id.lv_refresh, "field 'lv_refresh'", XListView.class);
    lvRefreshView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is forwarded; the parent, row view and row id are dropped.
        target.onItemClick(p2);
      }
    });
    ((AdapterView<?>) view).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Its return value decides whether the long click is consumed, which keeps the normal
        // click from also firing.
        return target.onItemLongClick(p2);
      }
    });
    target.ll_nothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'll_nothing'", LinearLayout.class);
    target.swipe_container = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipe_container'", PullRefreshLayout.class);
    target.iv_nothing = Utils.findRequiredViewAsType(source, R.id.iv_nothing, "field 'iv_nothing'", ImageView.class);
    target.tv_nothing = Utils.findRequiredViewAsType(source, R.id.tv_nothing, "field 'tv_nothing'", TextView.class);
    target.tv_nothing_desc = Utils.findRequiredViewAsType(source, R.id.tv_nothing_desc, "field 'tv_nothing_desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_refresh = null;
    target.ll_nothing = null;
    target.swipe_container = null;
    target.iv_nothing = null;
    target.tv_nothing = null;
    target.tv_nothing_desc = null;

    ((AdapterView<?>) lvRefreshView).setOnItemClickListener(null);
    ((AdapterView<?>) lvRefreshView).setOnItemLongClickListener(null);
    lvRefreshView = null;

    this.target = null;
  }
}
