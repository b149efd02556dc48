/*
 * Binds FG_InformationTab's tab indicator, view pager and header layout to its fields with no
 * listeners, and clears them on unbind.
 */
package com.garrarel.lottery.activity.tab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import com.common.android.library_common.util_common.view.tab.PagerSlidingTab;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrarel.lottery.R;

public class FG_InformationTab_ViewBinding<T extends FG_InformationTab> implements Unbinder {
  protected T target;

  @UiThread
  public FG_InformationTab_ViewBinding(T target, View source) {
    this.target = target;

    // PagerSlidingTab comes from the common library; a missing id or a different view class fails
    // here with the quoted field name.
    target.title_indicator = Utils.findRequiredViewAsType(source, R.id.title_indicator, "field 'title_indicator'", PagerSlidingTab.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.rl_head = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rl_head'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_indicator = null;
    target.mViewPager = null;
    target.rl_head = null;

    this.target = null;
  }
}
