/*
 * Binds views from an inflated layout into the fields of a FG_Kuai3 target and sends clicks on
 * eight of those views to target.onClick. The constructor does all the lookups in one pass, and
 * unbind undoes them. Lookups run top to bottom, and any required id that is missing or has the
 * wrong type throws, so fields assigned before the failing line stay set. The eight clickable
 * views are also kept in private fields, which lets unbind detach their listeners after the
 * target's own fields are cleared. unbind may run only once, because it nulls target and then
 * throws on a second call.
 */
package com.garrarel.lottery.activity.lottery.kuai3;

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

// Generated code from Butter Knife. Do not modify!
public class FG_Kuai3_ViewBinding<T extends FG_Kuai3> implements Unbinder {
  /**
   * The object whose fields are filled and whose onClick receives clicks. It is null after unbind,
   * and that is how unbind detects a repeated call.
   */
  protected T target;

  /**
   * This field and the seven below it hold the raw clickable views. unbind uses them to remove the
   * listeners, since the matching target fields are already nulled by then.
   */
  private View llHistoryPrizeView;

  private View llRandomView;

  private View llCleanView;

  private View btnSureView;

  private View tvBigSelectedView;

  private View tvSmallSelectedView;

  private View tvSingleSelectedView;

  private View tvTwinSelectedView;

  /**
   * Must run on the UI thread. source is the root view that holds every listed id, and each lookup
   * fails fast with a message naming the field if its id is absent.
   */
  @UiThread
  public FG_Kuai3_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view, which is needed both uncast (to attach the listener and
    // store it for unbind) and cast (for the target field).
    View view;
    target.tv_current_qi = Utils.findRequiredViewAsType(source, R.id.tv_current_qi, "field 'tv_current_qi'", TextView.class);
    target.tv_time_end = Utils.findRequiredViewAsType(source, R.id.tv_time_end, "field 'tv_time_end'", TextView.class);
    target.tv_last_prize = Utils.findRequiredViewAsType(source, R.id.tv_last_prize, "field 'tv_last_prize'", TextView.class);
    target.tv_prize_num_1 = Utils.findRequiredViewAsType(source, R.id.tv_prize_num_1, "field 'tv_prize_num_1'", TextView.class);
    target.tv_prize_num_2 = Utils.findRequiredViewAsType(source, R.id.tv_prize_num_2, "field 'tv_prize_num_2'", TextView.class);
    target.tv_prize_num_3 = Utils.findRequiredViewAsType(source, R.id.tv_prize_num_3, "field 'tv_prize_num_3'", TextView.class);
    // The lookup is split into find and cast so the error text names both the field and the
    // onClick method that depend on this id.
    view = Utils.findRequiredView(source, R.id.ll_history_prize, "field 'll_history_prize' and method 'onClick'");
    target.ll_history_prize = Utils.castView(view, R.id.ll_history_prize, "field 'll_history_prize'", LinearLayout.class);
    llHistoryPrizeView = view;
    // Every clickable view gets its own listener, but they all call the same target.onClick, so
    // onClick must tell views apart by the clicked view or its id. Butter Knife's debouncing
    // ignores a further click until its reset has run on the main thread, so a fast double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // clickedView is the view that was tapped, for example the ll_history_prize layout, not a
        // child inside it.
        target.onClick(clickedView);
      }
    });
    target.tv_single_twin_type = Utils.findRequiredViewAsType(source, R.id.tv_single_twin_type, "field 'tv_single_twin_type'", TextView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    // Same find, cast, keep and listen steps as ll_history_prize above; the clean, sure, big,
    // small, single and twin views below follow this pattern too.
    view = Utils.findRequiredView(source, R.id.ll_random, "field 'll_random' and method 'onClick'");
    target.ll_random = Utils.castView(view, R.id.ll_random, "field 'll_random'", LinearLayout.class);
    llRandomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_selected_num_1 = Utils.findRequiredViewAsType(source, R.id.tv_selected_num_1, "field 'tv_selected_num_1'", TextView.class);
    target.tv_miss_title_1 = Utils.findRequiredViewAsType(source, R.id.tv_miss_title_1, "field 'tv_miss_title_1'", TextView.class);
    // Only the RecyclerView field is assigned here; adapters and layout managers have to be set by
    // the target after binding.
    target.rv_kuai3_1 = Utils.findRequiredViewAsType(source, R.id.rv_kuai3_1, "field 'rv_kuai3_1'", RecyclerView.class);
    target.tv_selected_num_2 = Utils.findRequiredViewAsType(source, R.id.tv_selected_num_2, "field 'tv_selected_num_2'", TextView.class);
    target.tv_miss_title_2 = Utils.findRequiredViewAsType(source, R.id.tv_miss_title_2, "field 'tv_miss_title_2'", TextView.class);
    target.rv_kuai3_2 = Utils.findRequiredViewAsType(source, R.id.rv_kuai3_2, "field 'rv_kuai3_2'", RecyclerView.class);
    target.ll_kuai3_2 = Utils.findRequiredViewAsType(source, R.id.ll_kuai3_2, "field 'll_kuai3_2'", LinearLayout.class);
    // Bound as a plain View with no cast, so any view type at this id satisfies it.
    target.view_line_prize_hint = Utils.findRequiredView(source, R.id.view_line_prize_hint, "field 'view_line_prize_hint'");
    target.tv_prize_money_hint = Utils.findRequiredViewAsType(source, R.id.tv_prize_money_hint, "field 'tv_prize_money_hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_clean, "field 'll_clean' and method 'onClick'");
    target.ll_clean = Utils.castView(view, R.id.ll_clean, "field 'll_clean'", LinearLayout.class);
    llCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_less_lottery_hint = Utils.findRequiredViewAsType(source, R.id.tv_less_lottery_hint, "field 'tv_less_lottery_hint'", TextView.class);
    target.tv_lottery_num = Utils.findRequiredViewAsType(source, R.id.tv_lottery_num, "field 'tv_lottery_num'", TextView.class);
    target.ll_lottery_num = Utils.findRequiredViewAsType(source, R.id.ll_lottery_num, "field 'll_lottery_num'", LinearLayout.class);
    target.tv_lottery_price = Utils.findRequiredViewAsType(source, R.id.tv_lottery_price, "field 'tv_lottery_price'", TextView.class);
    target.ll_lottery_price = Utils.findRequiredViewAsType(source, R.id.ll_lottery_price, "field 'll_lottery_price'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btn_sure' and method 'onClick'");
    target.btn_sure = Utils.castView(view, R.id.btn_sure, "field 'btn_sure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ll_kuai3_3 = Utils.findRequiredViewAsType(source, R.id.ll_kuai3_3, "field 'll_kuai3_3'", LinearLayout.class);
    // Although this is a TextView, it is made clickable and routed to the same target.onClick as
    // the layouts and the button.
    view = Utils.findRequiredView(source, R.id.tv_big_selected, "field 'tv_big_selected' and method 'onClick'");
    target.tv_big_selected = Utils.castView(view, R.id.tv_big_selected, "field 'tv_big_selected'", TextView.class);
    tvBigSelectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_small_selected, "field 'tv_small_selected' and method 'onClick'");
    target.tv_small_selected = Utils.castView(view, R.id.tv_small_selected, "field 'tv_small_selected'", TextView.class);
    tvSmallSelectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_single_selected, "field 'tv_single_selected' and method 'onClick'");
    target.tv_single_selected = Utils.castView(view, R.id.tv_single_selected, "field 'tv_single_selected'", TextView.class);
    tvSingleSelectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_twin_selected, "field 'tv_twin_selected' and method 'onClick'");
    target.tv_twin_selected = Utils.castView(view, R.id.tv_twin_selected, "field 'tv_twin_selected'", TextView.class);
    tvTwinSelectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_single_twin_type_2 = Utils.findRequiredViewAsType(source, R.id.tv_single_twin_type_2, "field 'tv_single_twin_type_2'", TextView.class);
    target.tv_hint_2 = Utils.findRequiredViewAsType(source, R.id.tv_hint_2, "field 'tv_hint_2'", TextView.class);
    target.tv_same_hint_1 = Utils.findRequiredViewAsType(source, R.id.tv_same_hint_1, "field 'tv_same_hint_1'", TextView.class);
    target.tv_same_hint_3 = Utils.findRequiredViewAsType(source, R.id.tv_same_hint_3, "field 'tv_same_hint_3'", TextView.class);
    target.rv_kuai3_3 = Utils.findRequiredViewAsType(source, R.id.rv_kuai3_3, "field 'rv_kuai3_3'", RecyclerView.class);
  }

  /**
   * Call once, from the UI side, when the target's views go away. Subclasses that override it must
   * call super because of CallSuper.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the null check and all the clearing below act on one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling every field the constructor set stops the target from keeping references to this
    // layout's views.
    target.tv_current_qi = null;
    target.tv_time_end = null;
    target.tv_last_prize = null;
    target.tv_prize_num_1 = null;
    target.tv_prize_num_2 = null;
    target.tv_prize_num_3 = null;
    target.ll_history_prize = null;
    target.tv_single_twin_type = null;
    target.tv_hint = null;
    target.ll_random = null;
    target.tv_selected_num_1 = null;
    target.tv_miss_title_1 = null;
    target.rv_kuai3_1 = null;
    target.tv_selected_num_2 = null;
    target.tv_miss_title_2 = null;
    target.rv_kuai3_2 = null;
    target.ll_kuai3_2 = null;
    target.view_line_prize_hint = null;
    target.tv_prize_money_hint = null;
    target.ll_clean = null;
    target.tv_less_lottery_hint = null;
    target.tv_lottery_num = null;
    target.ll_lottery_num = null;
    target.tv_lottery_price = null;
    target.ll_lottery_price = null;
    target.btn_sure = null;
    target.ll_kuai3_3 = null;
    target.tv_big_selected = null;
    target.tv_small_selected = null;
    target.tv_single_selected = null;
    target.tv_twin_selected = null;
    target.tv_single_twin_type_2 = null;
    target.tv_hint_2 = null;
    target.tv_same_hint_1 = null;
    target.tv_same_hint_3 = null;
    target.rv_kuai3_3 = null;

    // Listeners are removed before the stored views are dropped. Each listener holds the final
    // target, so a view that outlives the binding would otherwise still call target.onClick.
    llHistoryPrizeView.setOnClickListener(null);
    llHistoryPrizeView = null;
    llRandomView.setOnClickListener(null);
    llRandomView = null;
    llCleanView.setOnClickListener(null);
    llCleanView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    tvBigSelectedView.setOnClickListener(null);
    tvBigSelectedView = null;
    tvSmallSelectedView.setOnClickListener(null);
    tvSmallSelectedView = null;
    tvSingleSelectedView.setOnClickListener(null);
    tvSingleSelectedView = null;
    tvTwinSelectedView.setOnClickListener(null);
    tvTwinSelectedView = null;

    // Marks the binding as cleared; a later unbind reaches the null check and throws
    // IllegalStateException.
    this.target = null;
  }
}
