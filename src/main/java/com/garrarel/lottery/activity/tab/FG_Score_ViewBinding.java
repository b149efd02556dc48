/*
 * Binds the views of FG_Score's layout. The constructor looks up six views by id in source and
 * stores them in the fragment's fields. It also gives the football and basketball tabs debounced
 * listeners, and both listeners call the fragment's onClick. unbind clears those fields, detaches
 * the two listeners and drops the target.
 */
package com.garrarel.lottery.activity.tab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrarel.lottery.R;

public class FG_Score_ViewBinding<T extends FG_Score> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the two tab listeners.
   */
  private View viewTvFootabll;

  private View viewTvBaksetball;

  /**
   * Must run on the main thread. It throws IllegalStateException if any of the six ids is missing
   * from source or belongs to a view of the wrong class.
   */
  @UiThread
  public FG_Score_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Both tabs share target.onClick, which chooses the tab by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.tv_footabll, "field 'tvFootabll' and method 'onClick'");
    target.tvFootabll = Utils.castView(view, R.id.tv_footabll, "field 'tvFootabll'", TextView.class);
    viewTvFootabll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_baksetball, "field 'tvBaksetball' and method 'onClick'");
    target.tvBaksetball = Utils.castView(view, R.id.tv_baksetball, "field 'tvBaksetball'", TextView.class);
    viewTvBaksetball = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.llScoreFootball = Utils.findRequiredViewAsType(source, R.id.ll_score_football, "field 'llScoreFootball'", LinearLayout.class);
    target.llScoreBasketball = Utils.findRequiredViewAsType(source, R.id.ll_score_basketball, "field 'llScoreBasketball'", LinearLayout.class);
    target.rl_head = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rl_head'", RelativeLayout.class);
  }

  /**
   * Copying target into a local lets a second call find null and throw before any view is touched.
   * Overriding subclasses must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvFootabll = null;
    target.tvBaksetball = null;
    target.llTitle = null;
    target.llScoreFootball = null;
    target.llScoreBasketball = null;
    target.rl_head = null;

    // Removing the listeners stops the tab views from keeping the fragment reachable through the
    // anonymous listeners.
    viewTvFootabll.setOnClickListener(null);
    viewTvFootabll = null;
    viewTvBaksetball.setOnClickListener(null);
    viewTvBaksetball = null;

    this.target = null;
  }
}
