/*
 * Binds the 11-choose-5 number-picking fragment's views into the target's fields, and sends clicks
 * on ll_random, ll_clean, btn_sure and ll_history_prize to target.onClick. The constructor looks
 * up each id under source, failing if a view is missing or of the wrong class, and keeps the four
 * clickable views in private fields. unbind nulls every target field, removes those four listeners
 * and drops the target. A second unbind call therefore throws instead of repeating the work.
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

/**11选5选号界面的控件绑定*/
public class FG_Lottery_5_of_11_ViewBinding<T extends FG_Lottery_5_of_11> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; null means the bindings were already
   * released.
   */
  protected T target;

  /**
   * This and the next three fields keep the clickable views so unbind can detach their listeners
   * after the target's own fields are nulled.
   */
  private View viewRandom;

  private View viewClean;

  private View viewSure;

  private View viewHistoryPrize;

  /**
   * Runs on the UI thread after source is inflated. Each lookup throws if the id is absent or the
   * view is not of the expected class, naming the field in the message.
   */
  @UiThread
  public FG_Lottery_5_of_11_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_red_normal_hint = Utils.findRequiredViewAsType(source, R.id.tv_red_normal_hint, "field 'tv_red_normal_hint'", TextView.class);
    // A clickable view is found once and reused for both the typed field and the listener, so the
    // field and the click source are one object.
    view = Utils.findRequiredView(source, R.id.ll_random, "field 'llRandom' and method 'onClick'");
    target.llRandom = Utils.castView(view, R.id.ll_random, "field 'llRandom'", LinearLayout.class);
    viewRandom = view;
    // All four debouncing listeners forward to the same target.onClick, which gets the clicked
    // view to decide what to do; rapid repeat clicks are filtered out first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    target.tv_miss_title_1 = Utils.findRequiredViewAsType(source, R.id.tv_miss_title_1, "field 'tv_miss_title_1'", TextView.class);
    target.tv_miss_title_2 = Utils.findRequiredViewAsType(source, R.id.tv_miss_title_2, "field 'tv_miss_title_2'", TextView.class);
    target.tv_miss_title_3 = Utils.findRequiredViewAsType(source, R.id.tv_miss_title_3, "field 'tv_miss_title_3'", TextView.class);
    target.tv_selected_num_1 = Utils.findRequiredViewAsType(source, R.id.tv_selected_num_1, "field 'tv_selected_num_1'", TextView.class);
    target.tv_selected_num_2 = Utils.findRequiredViewAsType(source, R.id.tv_selected_num_2, "field 'tv_selected_num_2'", TextView.class);
    target.tv_selected_num_3 = Utils.findRequiredViewAsType(source, R.id.tv_selected_num_3, "field 'tv_selected_num_3'", TextView.class);
    target.ll_5_of_11_2 = Utils.findRequiredViewAsType(source, R.id.ll_5_of_11_2, "field 'll_5_of_11_2'", LinearLayout.class);
    target.ll_5_of_11_3 = Utils.findRequiredViewAsType(source, R.id.ll_5_of_11_3, "field 'll_5_of_11_3'", LinearLayout.class);
    // Unlike the 3D binding, the history entry here is ll_history_prize, a LinearLayout, and it is
    // bound after the pick rows rather than first.
    view = Utils.findRequiredView(source, R.id.ll_history_prize, "field 'll_history_prize' and method 'onClick'");
    target.ll_history_prize = Utils.castView(view, R.id.ll_history_prize, "field 'll_history_prize'", LinearLayout.class);
    viewHistoryPrize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining views have no handler and are only found and cast.
    target.tv_last_prize = Utils.findRequiredViewAsType(source, R.id.tv_last_prize, "field 'tv_last_prize'", TextView.class);
    target.tv_time_end = Utils.findRequiredViewAsType(source, R.id.tv_time_end, "field 'tv_time_end'", TextView.class);
    target.tv_current_qi = Utils.findRequiredViewAsType(source, R.id.tv_current_qi, "field 'tv_current_qi'", TextView.class);
    // The five tv_prize_num fields are bound one by one, so changing their number means editing
    // both this block and unbind.
    target.tv_prize_num_1 = Utils.findRequiredViewAsType(source, R.id.tv_prize_num_1, "field 'tv_prize_num_1'", TextView.class);
    target.tv_prize_num_2 = Utils.findRequiredViewAsType(source, R.id.tv_prize_num_2, "field 'tv_prize_num_2'", TextView.class);
    target.tv_prize_num_3 = Utils.findRequiredViewAsType(source, R.id.tv_prize_num_3, "field 'tv_prize_num_3'", TextView.class);
    target.tv_prize_num_4 = Utils.findRequiredViewAsType(source, R.id.tv_prize_num_4, "field 'tv_prize_num_4'", TextView.class);
    target.tv_prize_num_5 = Utils.findRequiredViewAsType(source, R.id.tv_prize_num_5, "field 'tv_prize_num_5'", TextView.class);
    // The three RecyclerViews are only bound here; adapters and layout managers are set up by the
    // target.
    target.rv_5_of_11_1 = Utils.findRequiredViewAsType(source, R.id.rv_5_of_11_1, "field 'rv_5_of_11_1'", RecyclerView.class);
    target.rv_5_of_11_2 = Utils.findRequiredViewAsType(source, R.id.rv_5_of_11_2, "field 'rv_5_of_11_2'", RecyclerView.class);
    target.rv_5_of_11_3 = Utils.findRequiredViewAsType(source, R.id.rv_5_of_11_3, "field 'rv_5_of_11_3'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard makes a second call fail before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled here, so a field added there must also be added
    // to this list.
    target.tv_red_normal_hint = null;
    target.llRandom = null;
    target.ll_clean = null;
    target.tv_less_lottery_hint = null;
    target.ll_lottery_price = null;
    target.ll_lottery_num = null;
    target.tv_lottery_num = null;
    target.tv_lottery_price = null;
    target.btn_sure = null;
    target.tv_prize_money_hint = null;
    target.view_line_prize_hint = null;
    target.tv_miss_title_1 = null;
    target.tv_miss_title_2 = null;
    target.tv_miss_title_3 = null;
    target.tv_selected_num_1 = null;
    target.tv_selected_num_2 = null;
    target.tv_selected_num_3 = null;
    target.ll_5_of_11_2 = null;
    target.ll_5_of_11_3 = null;
    target.ll_history_prize = null;
    target.tv_last_prize = null;
    target.tv_time_end = null;
    target.tv_current_qi = null;
    target.tv_prize_num_1 = null;
    target.tv_prize_num_2 = null;
    target.tv_prize_num_3 = null;
    target.tv_prize_num_4 = null;
    target.tv_prize_num_5 = null;
    target.rv_5_of_11_1 = null;
    target.rv_5_of_11_2 = null;
    target.rv_5_of_11_3 = null;

    // Each anonymous listener holds the target, so removing it breaks the link from the view back
    // to the fragment.
    viewRandom.setOnClickListener(null);
    viewRandom = null;
    viewClean.setOnClickListener(null);
    viewClean = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
    // The history view is detached like the other three; leaving any one out would keep the
    // fragment reachable from that view.
    viewHistoryPrize.setOnClickListener(null);
    viewHistoryPrize = null;

    // Cleared last, so the guard above rejects any later call.
    this.target = null;
  }
}
