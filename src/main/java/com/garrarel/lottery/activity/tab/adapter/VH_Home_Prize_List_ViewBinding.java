/*
 * Connects VH_Home_Prize_List's view fields to a row's view tree and disconnects them. The
 * constructor looks up each of the thirteen views by id in source and stores it on the target.
 * unbind nulls the same fields and drops the target, so a second unbind throws.
 */
package com.garrarel.lottery.activity.tab.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrarel.lottery.R;

public class VH_Home_Prize_List_ViewBinding<T extends VH_Home_Prize_List> implements Unbinder {
  /**
   * Non-null between construction and unbind; null marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public VH_Home_Prize_List_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws if the id is absent from source, and the quoted
    // field name goes into that error message. The class argument casts the found view to the
    // field's type.
    target.tv_lottery_name = Utils.findRequiredViewAsType(source, R.id.tv_lottery_name, "field 'tv_lottery_name'", TextView.class);
    target.tv_lottery_issue_time = Utils.findRequiredViewAsType(source, R.id.tv_lottery_issue_time, "field 'tv_lottery_issue_time'", TextView.class);
    target.ll_balls = Utils.findRequiredViewAsType(source, R.id.ll_balls, "field 'll_balls'", LinearLayout.class);
    target.tv_ball_1 = Utils.findRequiredViewAsType(source, R.id.tv_ball_1, "field 'tv_ball_1'", TextView.class);
    target.tv_ball_2 = Utils.findRequiredViewAsType(source, R.id.tv_ball_2, "field 'tv_ball_2'", TextView.class);
    target.tv_ball_3 = Utils.findRequiredViewAsType(source, R.id.tv_ball_3, "field 'tv_ball_3'", TextView.class);
    target.tv_ball_4 = Utils.findRequiredViewAsType(source, R.id.tv_ball_4, "field 'tv_ball_4'", TextView.class);
    target.tv_ball_5 = Utils.findRequiredViewAsType(source, R.id.tv_ball_5, "field 'tv_ball_5'", TextView.class);
    target.tv_ball_6 = Utils.findRequiredViewAsType(source, R.id.tv_ball_6, "field 'tv_ball_6'", TextView.class);
    target.tv_ball_7 = Utils.findRequiredViewAsType(source, R.id.tv_ball_7, "field 'tv_ball_7'", TextView.class);
    target.ll_jc = Utils.findRequiredViewAsType(source, R.id.ll_jc, "field 'll_jc'", RelativeLayout.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Checked before any clearing so that unbind can run at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_lottery_name = null;
    target.tv_lottery_issue_time = null;
    target.ll_balls = null;
    target.tv_ball_1 = null;
    target.tv_ball_2 = null;
    target.tv_ball_3 = null;
    target.tv_ball_4 = null;
    target.tv_ball_5 = null;
    target.tv_ball_6 = null;
    target.tv_ball_7 = null;
    target.ll_jc = null;
    target.tv_score = null;
    target.iv_bg = null;

    // Dropping the target after clearing makes any later unbind reach the exception above.
    this.target = null;
  }
}
