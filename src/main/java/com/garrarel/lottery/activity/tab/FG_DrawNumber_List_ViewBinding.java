/*
 * Binds FG_DrawNumber_List's header, title and follow-order label, and routes clicks on that label
 * to the target's onClick. unbind drops the target before clearing the fields through a local
 * copy, so the first call still finishes clearing and a second call throws.
 */
package com.garrarel.lottery.activity.tab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrarel.lottery.R;

public class FG_DrawNumber_List_ViewBinding<T extends FG_DrawNumber_List> implements Unbinder {
  protected T target;

  /**
   * Keeps the clickable label so its listener can be detached in unbind after the target's fields
   * are gone.
   */
  private View tvMyFollowOrderView;

  @UiThread
  public FG_DrawNumber_List_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_my_follow_order, "field 'tv_my_follow_order' and method 'onClick'");
    target.tv_my_follow_order = Utils.castView(view, R.id.tv_my_follow_order, "field 'tv_my_follow_order'", TextView.class);
    tvMyFollowOrderView = view;
    // Repeat taps that arrive before the main thread re-enables clicks are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_head = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rl_head'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_my_follow_order = null;
    target.rl_head = null;
    target.tvTitle = null;

    tvMyFollowOrderView.setOnClickListener(null);
    tvMyFollowOrderView = null;
  }
}
