/*
 * Binds the 3D number-picking fragment's views from an inflated layout into the target's fields,
 * and sends clicks on four of them to target.onClick. The constructor looks up every view by id in
 * source and fails if any is missing or has the wrong class. It also keeps the four clickable
 * views in private fields. unbind undoes this: it nulls every target field, removes the four
 * listeners and drops the target, so it can succeed only once per binding.
 */
package com.garrarel.lottery.activity.lottery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrarel.lottery.R;

/**福彩3D选号界面的控件绑定*/
public class FG_Fucai_3D_ViewBinding<T extends FG_Fucai_3D> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; null means the bindings were already
   * released.
   */
  protected T target;

  /**
   * This and the three fields below keep the clickable views apart from the target's fields, so
   * unbind can still detach their listeners after the target fields have been nulled.
   */
  private View viewPrizeHistory;

  private View viewRandom;

  private View viewClean;

  private View viewSure;

  /**
   * Runs on the UI thread once source is inflated. Each id is searched under source, and a missing
   * view or one of another type throws, with the field name in the message.
   */
  @UiThread
  public FG_Fucai_3D_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and reused for both the typed field and the listener, so the
    // field and the click source are the same object.
    view = Utils.findRequiredView(source, R.id.tv_prize_histroy, "field 'tv_prize_histroy' and method 'onClick'");
    target.tv_prize_histroy = Utils.castView(view, R.id.tv_prize_histroy, "field 'tv_prize_histroy'", TextView.class);
    viewPrizeHistory = view;
    // The debouncing listener filters rapid repeat clicks. All four clickable views forward to the
    // same target.onClick, which gets the clicked view v to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are found and cast in one call.
    target.tv_lottery_num_and_time = Utils.findRequiredViewAsType(source, R.id.tv_lottery_num_and_time, "field 'tv_lottery_num_and_time'", TextView.class);
    target.tv_red_normal_hint = Utils.findRequiredViewAsType(source, R.id.tv_red_normal_hint, "field 'tv_red_normal_hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_random, "field 'llRandom' and method 'onClick'");
    target.llRandom = Utils.castView(view, R.id.ll_random, "field 'llRandom'", LinearLayout.class);
    viewRandom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The three RecyclerViews are only bound here; their adapters and layout managers are left to
    // the target.
    target.rv3d1 = Utils.findRequiredViewAsType(source, R.id.rv_3d_1, "field 'rv3d1'", RecyclerView.class);
    target.rv3d2 = Utils.findRequiredViewAsType(source, R.id.rv_3d_2, "field 'rv3d2'", RecyclerView.class);
    target.rv3d3 = Utils.findRequiredViewAsType(source, R.id.rv_3d_3, "field 'rv3d3'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_clean, "field 'll_clean' and method 'onClick'");
    target.ll_clean = Utils.castView(view, R.id.ll_clean, "field 'll_clean'", LinearLayout.class);
    viewClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_less_lottery_hint = Utils.findRequiredViewAsType(source, R.id.tv_less_lottery_hint, "field 'tv_less_lottery_hint'", TextView.class);
    target.ll_lottery_price = Utils.findRequiredViewAsType(source, R.id.ll_lottery_price, "field 'll_lottery_price'", LinearLayout.class);
    target.ll_lottery_num = Utils.findRequiredViewAsType(source, R.id.ll_lottery_num, "field 'll_lottery_num'", LinearLayout.class);
    target.tv_lottery_num = Utils.findRequiredViewAsType(source, R.id.tv_lottery_num, "field 'tv_lottery_num'", TextView.class);
    target.tv_lottery_price = Utils.findRequiredViewAsType(source, R.id.tv_lottery_price, "field 'tv_lottery_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btn_sure' and method 'onClick'");
    target.btn_sure = Utils.castView(view, R.id.btn_sure, "field 'btn_sure'", Button.class);
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_prize_money_hint = Utils.findRequiredViewAsType(source, R.id.tv_prize_money_hint, "field 'tv_prize_money_hint'", TextView.class);
    // Bound as a plain View, so no type check is made for this field.
    target.view_line_prize_hint = Utils.findRequiredView(source, R.id.view_line_prize_hint, "field 'view_line_prize_hint'");
    target.iv_selected_num_1 = Utils.findRequiredViewAsType(source, R.id.iv_selected_num_1, "field 'iv_selected_num_1'", TextView.class);
    target.iv_selected_num_2 = Utils.findRequiredViewAsType(source, R.id.iv_selected_num_2, "field 'iv_selected_num_2'", TextView.class);
    target.iv_selected_num_3 = Utils.findRequiredViewAsType(source, R.id.iv_selected_num_3, "field 'iv_selected_num_3'", TextView.class);
    target.tv_miss_title_1 = Utils.findRequiredViewAsType(source, R.id.tv_miss_title_1, "field 'tv_miss_title_1'", TextView.class);
    target.tv_miss_title_2 = Utils.findRequiredViewAsType(source, R.id.tv_miss_title_2, "field 'tv_miss_title_2'", TextView.class);
    target.tv_miss_title_3 = Utils.findRequiredViewAsType(source, R.id.tv_miss_title_3, "field 'tv_miss_title_3'", TextView.class);
    target.tv_selected_num_1 = Utils.findRequiredViewAsType(source, R.id.tv_selected_num_1, "field 'tv_selected_num_1'", TextView.class);
    target.tv_selected_num_2 = Utils.findRequiredViewAsType(source, R.id.tv_selected_num_2, "field 'tv_selected_num_2'", TextView.class);
    target.tv_selected_num_3 = Utils.findRequiredViewAsType(source, R.id.tv_selected_num_3, "field 'tv_selected_num_3'", TextView.class);
    target.ll_3d_2 = Utils.findRequiredViewAsType(source, R.id.ll_3d_2, "field 'll_3d_2'", LinearLayout.class);
    target.ll_3d_3 = Utils.findRequiredViewAsType(source, R.id.ll_3d_3, "field 'll_3d_3'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws here, before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the target's references to its views lets them be collected once nothing else holds
    // them.
    target.tv_prize_histroy = null;
    target.tv_lottery_num_and_time = null;
    target.tv_red_normal_hint = null;
    target.llRandom = null;
    target.rv3d1 = null;
    target.rv3d2 = null;
    target.rv3d3 = null;
    target.ll_clean = null;
    target.tv_less_lottery_hint = null;
    target.ll_lottery_price = null;
    target.ll_lottery_num = null;
    target.tv_lottery_num = null;
    target.tv_lottery_price = null;
    target.btn_sure = null;
    target.tv_prize_money_hint = null;
    target.view_line_prize_hint = null;
    target.iv_selected_num_1 = null;
    target.iv_selected_num_2 = null;
    target.iv_selected_num_3 = null;
    target.tv_miss_title_1 = null;
    target.tv_miss_title_2 = null;
    target.tv_miss_title_3 = null;
    target.tv_selected_num_1 = null;
    target.tv_selected_num_2 = null;
    target.tv_selected_num_3 = null;
    target.ll_3d_2 = null;
    target.ll_3d_3 = null;

    // Each anonymous listener holds the target, so removing it breaks the link from the view back
    // to the fragment.
    viewPrizeHistory.setOnClickListener(null);
    viewPrizeHistory = null;
    viewRandom.setOnClickListener(null);
    viewRandom = null;
    viewClean.setOnClickListener(null);
    viewClean = null;
    viewSure.setOnClickListener(null);
    viewSure = null;

    // Cleared last, so the guard above rejects any later call.
    this.target = null;
  }
}
