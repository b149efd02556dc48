/*
 * Wires FG_Football_Tab to its layout. The three tab labels are bound as fields and also get click
 * listeners that call the target's onClick, and the three list containers are bound as fields. The
 * label views are also kept in this object, so unbind can detach their listeners after clearing
 * the target's fields. The target parameter is final so the anonymous listeners can capture it,
 * and unbind is allowed once only.
 */
package com.garrarel.lottery.activity.score;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrarel.lottery.R;

public class FG_Football_Tab_ViewBinding<T extends FG_Football_Tab> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target's field so the listener can still be removed in unbind after the
   * target's reference has been nulled.
   */
  private View viewTvScoreBegin;

  private View viewTvScoreEnd;

  private View viewTvScoreFollow;

  @UiThread
  public FG_Football_Tab_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding; castView then checks that the found
    // view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_score_begin, "field 'tvScoreBegin' and method 'onClick'");
    target.tvScoreBegin = Utils.castView(view, R.id.tv_score_begin, "field 'tvScoreBegin'", TextView.class);
    viewTvScoreBegin = view;
    // Ignores further taps until the main thread re-enables it, so a fast double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_score_end, "field 'tvScoreEnd' and method 'onClick'");
    target.tvScoreEnd = Utils.castView(view, R.id.tv_score_end, "field 'tvScoreEnd'", TextView.class);
    viewTvScoreEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_score_follow, "field 'tvScoreFollow' and method 'onClick'");
    target.tvScoreFollow = Utils.castView(view, R.id.tv_score_follow, "field 'tvScoreFollow'", TextView.class);
    viewTvScoreFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flScoreBegin = Utils.findRequiredViewAsType(source, R.id.fl_score_begin, "field 'flScoreBegin'", FrameLayout.class);
    target.flScoreEnd = Utils.findRequiredViewAsType(source, R.id.fl_score_end, "field 'flScoreEnd'", FrameLayout.class);
    target.flScoreFollow = Utils.findRequiredViewAsType(source, R.id.fl_score_follow, "field 'flScoreFollow'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvScoreBegin = null;
    target.tvScoreEnd = null;
    target.tvScoreFollow = null;
    target.flScoreBegin = null;
    target.flScoreEnd = null;
    target.flScoreFollow = null;

    viewTvScoreBegin.setOnClickListener(null);
    viewTvScoreBegin = null;
    viewTvScoreEnd.setOnClickListener(null);
    viewTvScoreEnd = null;
    viewTvScoreFollow.setOnClickListener(null);
    viewTvScoreFollow = null;

    this.target = null;
  }
}
