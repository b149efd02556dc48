/*
 * Binds each view of the confirm-order screen to a field of the target fragment, sends its clicks
 * and list taps back to the fragment, and undoes all of this in unbind. The constructor finds each
 * view by id in source and casts it to the field's type. For each interactive view it also keeps
 * the raw View in a private field and attaches a listener that calls the target. unbind must run
 * once, after the constructor. It nulls the target's fields, detaches each listener through those
 * private references and marks the binding as cleared.
 */
package com.garrarel.lottery.activity.lottery.bet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.android.library_common.util_common.view.MyListView;
import com.garrarel.lottery.R;

/**
 * Binds the confirm-order views; the thirteen clickable ones call target.onClick and the bet list calls target.onItemClick.
 */
// Generated code from Butter Knife. Do not modify!
public class FG_LotteryNumberConfirmOrder_ViewBinding<T extends FG_LotteryNumberConfirmOrder> implements Unbinder {
  /**
   * The object being bound. The constructor sets it and unbind nulls it, and unbind uses that null
   * to detect a second call.
   */
  protected T target;

  /**
   * This field and the View fields below exist only so that unbind can remove the listeners
   * attached in the constructor. Views without a listener get no such field.
   */
  private View lvSelectedLotteryView;

  private View llContinueSelectedView;

  private View etBeiView;

  private View rlZhuihao5View;

  private View rlZhuihao10View;

  private View rlZhuihao20View;

  private View viewLetouZhuijiaView;

  private View tvBuyProtoclView;

  private View tvLotteryBuyView;

  private View ivRemoveAllView;

  private View llZhuihaoStopView;

  private View llSmartZhuihaoView;

  private View llRandomOneView;

  private View llRandomFiveView;

  /**
   * Must run on the main thread. Each lookup throws if source lacks the id or the view has the
   * wrong class, and the quoted description names the field or method in that error. Display-only
   * views are found and cast in one step with findRequiredViewAsType. Interactive views use
   * findRequiredView and then castView, so the same View can be stored and given a listener.
   */
  @UiThread
  public FG_LotteryNumberConfirmOrder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the item-click handler, which is why the description
    // names both.
    view = Utils.findRequiredView(source, R.id.lv_selected_lottery, "field 'lvSelectedLottery' and method 'onItemClick'");
    target.lvSelectedLottery = Utils.castView(view, R.id.lv_selected_lottery, "field 'lvSelectedLottery'", MyListView.class);
    lvSelectedLotteryView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Passes the parent, row view, position and row id through unchanged. The cast to
        // AdapterView above needs the bound view to be one, or it throws ClassCastException.
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_continue_selected, "field 'llContinueSelected' and method 'onClick'");
    target.llContinueSelected = Utils.castView(view, R.id.ll_continue_selected, "field 'llContinueSelected'", LinearLayout.class);
    llContinueSelectedView = view;
    // DebouncingOnClickListener drops a further click that arrives before it re-enables itself on
    // the main thread, so a fast double tap reaches onClick once. Every clickable view here shares
    // the same target.onClick, which has to tell them apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_bei, "field 'etBei' and method 'onClick'");
    // castView accepts any TextView subclass, so an EditText in the layout would also pass this
    // check.
    target.etBei = Utils.castView(view, R.id.et_bei, "field 'etBei'", TextView.class);
    etBeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are display-only: they get no listener, so no private reference is kept for
    // unbind.
    target.iv_zhuihao_selected = Utils.findRequiredViewAsType(source, R.id.iv_zhuihao_selected, "field 'iv_zhuihao_selected'", ImageView.class);
    target.iv_zhuihao_stop_selected = Utils.findRequiredViewAsType(source, R.id.iv_zhuihao_stop_selected, "field 'iv_zhuihao_stop_selected'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_zhuihao_5, "field 'rl_zhuihao_5' and method 'onClick'");
    target.rl_zhuihao_5 = Utils.castView(view, R.id.rl_zhuihao_5, "field 'rl_zhuihao_5'", RelativeLayout.class);
    rlZhuihao5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zhuihao_10, "field 'rl_zhuihao_10' and method 'onClick'");
    target.rl_zhuihao_10 = Utils.castView(view, R.id.rl_zhuihao_10, "field 'rl_zhuihao_10'", RelativeLayout.class);
    rlZhuihao10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zhuihao_20, "field 'rl_zhuihao_20' and method 'onClick'");
    target.rl_zhuihao_20 = Utils.castView(view, R.id.rl_zhuihao_20, "field 'rl_zhuihao_20'", RelativeLayout.class);
    rlZhuihao20View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as an EditText with no click handler, unlike etBei above, which is clickable.
    target.etQi = Utils.findRequiredViewAsType(source, R.id.et_qi, "field 'etQi'", EditText.class);
    view = Utils.findRequiredView(source, R.id.view_letou_zhuijia, "field 'viewLetouZhuijia' and method 'onClick'");
    target.viewLetouZhuijia = Utils.castView(view, R.id.view_letou_zhuijia, "field 'viewLetouZhuijia'", LinearLayout.class);
    viewLetouZhuijiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Found with findRequiredView and no cast, so this field can hold any View type.
    target.viewLetouLine = Utils.findRequiredView(source, R.id.view_letou_line, "field 'viewLetouLine'");
    target.tvBuyResult = Utils.findRequiredViewAsType(source, R.id.tv_buy_result, "field 'tvBuyResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy_protocl, "field 'tvBuyProtocl' and method 'onClick'");
    target.tvBuyProtocl = Utils.castView(view, R.id.tv_buy_protocl, "field 'tvBuyProtocl'", TextView.class);
    tvBuyProtoclView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivSelectedProtocl = Utils.findRequiredViewAsType(source, R.id.iv_selected_protocl, "field 'ivSelectedProtocl'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_lottery_buy, "field 'tvLotteryBuy' and method 'onClick'");
    target.tvLotteryBuy = Utils.castView(view, R.id.tv_lottery_buy, "field 'tvLotteryBuy'", TextView.class);
    tvLotteryBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_remove_all, "field 'ivRemoveAll' and method 'onClick'");
    target.ivRemoveAll = Utils.castView(view, R.id.iv_remove_all, "field 'ivRemoveAll'", ImageView.class);
    ivRemoveAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_zhuihao = Utils.findRequiredViewAsType(source, R.id.ll_zhuihao, "field 'll_zhuihao'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_zhuihao_stop, "field 'll_zhuihao_stop' and method 'onClick'");
    target.ll_zhuihao_stop = Utils.castView(view, R.id.ll_zhuihao_stop, "field 'll_zhuihao_stop'", LinearLayout.class);
    llZhuihaoStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_smart_zhuihao, "field 'll_smart_zhuihao' and method 'onClick'");
    target.ll_smart_zhuihao = Utils.castView(view, R.id.ll_smart_zhuihao, "field 'll_smart_zhuihao'", LinearLayout.class);
    llSmartZhuihaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three containers have no listener and are only bound to fields on the target.
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.sv_selected = Utils.findRequiredViewAsType(source, R.id.sv_selected, "field 'sv_selected'", ScrollView.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_random_one, "field 'llRandomOne' and method 'onClick'");
    target.llRandomOne = Utils.castView(view, R.id.ll_random_one, "field 'llRandomOne'", LinearLayout.class);
    llRandomOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_random_five, "field 'llRandomFive' and method 'onClick'");
    target.llRandomFive = Utils.castView(view, R.id.ll_random_five, "field 'llRandomFive'", LinearLayout.class);
    llRandomFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so that the field can be cleared last while the method can still reach the
    // target.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every field set in the constructor, both display-only and clickable, so the fragment
    // no longer holds these views once unbound.
    target.lvSelectedLottery = null;
    target.llContinueSelected = null;
    target.etBei = null;
    target.iv_zhuihao_selected = null;
    target.iv_zhuihao_stop_selected = null;
    target.rl_zhuihao_5 = null;
    target.rl_zhuihao_10 = null;
    target.rl_zhuihao_20 = null;
    target.etQi = null;
    target.viewLetouZhuijia = null;
    target.viewLetouLine = null;
    target.tvBuyResult = null;
    target.tvBuyProtocl = null;
    target.ivSelectedProtocl = null;
    target.tvLotteryBuy = null;
    target.ivRemoveAll = null;
    target.ll_zhuihao = null;
    target.ll_zhuihao_stop = null;
    target.ll_smart_zhuihao = null;
    target.ll_no_data = null;
    target.sv_selected = null;
    target.fl_content = null;
    target.llRandomOne = null;
    target.llRandomFive = null;

    ((AdapterView<?>) lvSelectedLotteryView).setOnItemClickListener(null);
    // Each listener is removed before its reference is dropped. The anonymous listeners capture
    // target, so leaving them attached would keep the fragment reachable from its views.
    lvSelectedLotteryView = null;
    llContinueSelectedView.setOnClickListener(null);
    llContinueSelectedView = null;
    etBeiView.setOnClickListener(null);
    etBeiView = null;
    rlZhuihao5View.setOnClickListener(null);
    rlZhuihao5View = null;
    rlZhuihao10View.setOnClickListener(null);
    rlZhuihao10View = null;
    rlZhuihao20View.setOnClickListener(null);
    rlZhuihao20View = null;
    viewLetouZhuijiaView.setOnClickListener(null);
    viewLetouZhuijiaView = null;
    tvBuyProtoclView.setOnClickListener(null);
    tvBuyProtoclView = null;
    tvLotteryBuyView.setOnClickListener(null);
    tvLotteryBuyView = null;
    ivRemoveAllView.setOnClickListener(null);
    ivRemoveAllView = null;
    llZhuihaoStopView.setOnClickListener(null);
    llZhuihaoStopView = null;
    llSmartZhuihaoView.setOnClickListener(null);
    llSmartZhuihaoView = null;
    llRandomOneView.setOnClickListener(null);
    llRandomOneView = null;
    llRandomFiveView.setOnClickListener(null);
    llRandomFiveView = null;

    // Marks the binding as cleared, so any later unbind call fails at the null check.
    this.target = null;
  }
}
