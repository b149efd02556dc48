/*
 * Binds the confirm-order fragment's views for Butterknife. The constructor finds each view by ID
 * in the inflated layout, stores it in the target's fields, and sends clicks to target.onClick and
 * list item clicks to target.onItemClick. The private View fields keep the clickable views so that
 * unbind can detach their listeners. unbind is meant to run once after binding: it nulls every
 * target field, removes the listeners and drops the target, and a second call throws
 * IllegalStateException.
 */
package com.garrarel.lottery.activity.lottery.bet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.android.library_common.util_common.view.MyListView;
import com.garrarel.lottery.R;

/**
 * The type parameter lets subclasses of FG_LotteryJC_ConfirmOrder, such as the basketball
 * fragment, be bound by this same code.
 */
public class FG_LotteryJC_ConfirmOrder_ViewBinding<T extends FG_LotteryJC_ConfirmOrder> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the item-click listener from the list.
   */
  private View viewSelectedLottery;

  private View viewSelectedProtocl;

  private View viewBuyProtocl;

  private View viewRemoveAll;

  private View viewChuan;

  private View viewBei;

  private View viewRecommond;

  private View viewLotteryBuy;

  private View viewAddGame;

  @UiThread
  public FG_LotteryJC_ConfirmOrder_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredView and its typed variants throw when an ID is missing from the layout, and the
    // message names the field. The layout must therefore contain every ID used below.
    target.tv_game_end_time = Utils.findRequiredViewAsType(source, R.id.tv_game_end_time, "field 'tv_game_end_time'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.lv_selected_lottery, "field 'lv_selected_lottery' and method 'onItemClick'");
    target.lv_selected_lottery = Utils.castView(view, R.id.lv_selected_lottery, "field 'lv_selected_lottery'", MyListView.class);
    viewSelectedLottery = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(
        AdapterView<?> parent,
        View itemView,
        int position,
        long id
      ) {
        target.onItemClick(parent, itemView, position, id);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_selected_protocl, "field 'ivSelectedProtocl' and method 'onClick'");
    target.ivSelectedProtocl = Utils.castView(view, R.id.iv_selected_protocl, "field 'ivSelectedProtocl'", ImageView.class);
    viewSelectedProtocl = view;
    // DebouncingOnClickListener drops a click that follows too closely after the previous one, so
    // quick repeat taps reach onClick once. Every button below shares the same onClick, which
    // receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_protocl, "field 'tvBuyProtocl' and method 'onClick'");
    target.tvBuyProtocl = Utils.castView(view, R.id.tv_buy_protocl, "field 'tvBuyProtocl'", TextView.class);
    viewBuyProtocl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_remove_all, "field 'ivRemoveAll' and method 'onClick'");
    target.ivRemoveAll = Utils.castView(view, R.id.iv_remove_all, "field 'ivRemoveAll'", ImageView.class);
    viewRemoveAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.sv_selected = Utils.findRequiredViewAsType(source, R.id.sv_selected, "field 'sv_selected'", ScrollView.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_chuan, "field 'll_chuan' and method 'onClick'");
    target.ll_chuan = Utils.castView(view, R.id.ll_chuan, "field 'll_chuan'", LinearLayout.class);
    viewChuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_buy_chuan = Utils.findRequiredViewAsType(source, R.id.tv_buy_chuan, "field 'tv_buy_chuan'", TextView.class);
    // The multiplier field is bound as a TextView and is clickable, forwarding to the same
    // onClick.
    view = Utils.findRequiredView(source, R.id.et_bei, "field 'etBei' and method 'onClick'");
    target.etBei = Utils.castView(view, R.id.et_bei, "field 'etBei'", TextView.class);
    viewBei = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recommond, "field 'tv_recommond' and method 'onClick'");
    target.tv_recommond = Utils.castView(view, R.id.tv_recommond, "field 'tv_recommond'", TextView.class);
    viewRecommond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_price_num = Utils.findRequiredViewAsType(source, R.id.tv_price_num, "field 'tv_price_num'", TextView.class);
    target.tv_pre_price = Utils.findRequiredViewAsType(source, R.id.tv_pre_price, "field 'tv_pre_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_lottery_buy, "field 'tvLotteryBuy' and method 'onClick'");
    target.tvLotteryBuy = Utils.castView(view, R.id.tv_lottery_buy, "field 'tvLotteryBuy'", TextView.class);
    viewLotteryBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_game_count = Utils.findRequiredViewAsType(source, R.id.tv_game_count, "field 'tv_game_count'", TextView.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    // rl_add_game has no target field; only its click handler is bound. It therefore appears in
    // unbind's listener removal but not among the nulled fields.
    view = Utils.findRequiredView(source, R.id.rl_add_game, "method 'onClick'");
    viewAddGame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice, or after the target was cleared, fails here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the fragment from keeping references to views after they are
    // unbound.
    target.tv_game_end_time = null;
    target.lv_selected_lottery = null;
    target.ivSelectedProtocl = null;
    target.tvBuyProtocl = null;
    target.ivRemoveAll = null;
    target.sv_selected = null;
    target.ll_nodata = null;
    target.ll_chuan = null;
    target.tv_buy_chuan = null;
    target.etBei = null;
    target.tv_recommond = null;
    target.tv_price_num = null;
    target.tv_pre_price = null;
    target.tvLotteryBuy = null;
    target.tv_game_count = null;
    target.fl_content = null;

    ((AdapterView<?>) viewSelectedLottery).setOnItemClickListener(null);
    viewSelectedLottery = null;
    viewSelectedProtocl.setOnClickListener(null);
    viewSelectedProtocl = null;
    viewBuyProtocl.setOnClickListener(null);
    viewBuyProtocl = null;
    viewRemoveAll.setOnClickListener(null);
    viewRemoveAll = null;
    viewChuan.setOnClickListener(null);
    viewChuan = null;
    viewBei.setOnClickListener(null);
    viewBei = null;
    viewRecommond.setOnClickListener(null);
    viewRecommond = null;
    viewLotteryBuy.setOnClickListener(null);
    viewLotteryBuy = null;
    viewAddGame.setOnClickListener(null);
    viewAddGame = null;

    // Cleared last; the check at the top depends on this value to reject repeated calls.
    this.target = null;
  }
}
