/*
 * ButterKnife binding for FG_NumLotteryDetailPrize. The constructor fills twenty-three view fields
 * on the fragment. It also connects three of them, tv_prize_detail, tv_prize_mapped and
 * tv_buy_lottery, to the fragment's onClick through debouncing listeners. The binding keeps its
 * own references to those three views so that unbind can detach their listeners after the
 * fragment's fields are cleared. It must be built once per inflated view on the main thread and
 * unbound only once.
 */
package com.garrarel.lottery.activity.prize;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.common.android.library_common.util_common.view.MyGridView;

import com.garrarel.lottery.R;

public class FG_NumLotteryDetailPrize_ViewBinding<T extends FG_NumLotteryDetailPrize> implements Unbinder {
  /**
   * The fragment being bound. It is null after unbind.
   */
  protected T target;

  /**
   * These three fields hold the clickable views so that unbind can remove their listeners. By that
   * point the fragment's own fields for the same views have already been nulled and could not be
   * used.
   */
  private View tvPrizeDetailView;

  private View tvPrizeMappedView;

  private View tvBuyLotteryView;

  /**
   * target is final because the anonymous listeners below capture it. Every click calls
   * target.onClick with the clicked view, so onClick has to tell the three sources apart by that
   * view.
   */
  @UiThread
  public FG_NumLotteryDetailPrize_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for the three clickable views. Each one is first fetched as a plain View so the
    // listener can be set on it, then cast for the fragment field.
    View view;
    target.ll_total_jackpot = Utils.findRequiredViewAsType(source, R.id.ll_total_jackpot, "field 'll_total_jackpot'", LinearLayout.class);
    target.ll_sales = Utils.findRequiredViewAsType(source, R.id.ll_sales, "field 'll_sales'", LinearLayout.class);
    target.ll_prize_title = Utils.findRequiredViewAsType(source, R.id.ll_prize_title, "field 'll_prize_title'", LinearLayout.class);
    target.tvLotteryIssueTime = Utils.findRequiredViewAsType(source, R.id.tv_lottery_issue_time, "field 'tvLotteryIssueTime'", TextView.class);
    target.ll_prize_mapped = Utils.findRequiredViewAsType(source, R.id.ll_prize_mapped, "field 'll_prize_mapped'", LinearLayout.class);
    target.tvLotteryName = Utils.findRequiredViewAsType(source, R.id.tv_lottery_name, "field 'tvLotteryName'", TextView.class);
    target.tvThisSales = Utils.findRequiredViewAsType(source, R.id.tv_this_sales, "field 'tvThisSales'", TextView.class);
    target.tv_this_sales_1 = Utils.findRequiredViewAsType(source, R.id.tv_this_sales_1, "field 'tv_this_sales_1'", TextView.class);
    target.tvTotalJackpot = Utils.findRequiredViewAsType(source, R.id.tv_total_jackpot, "field 'tvTotalJackpot'", TextView.class);
    // findRequiredView throws IllegalStateException if the id is missing, and the description
    // names both the field and onClick for that message. castView then throws if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_prize_detail, "field 'tvPrizeDetail' and method 'onClick'");
    target.tvPrizeDetail = Utils.castView(view, R.id.tv_prize_detail, "field 'tvPrizeDetail'", TextView.class);
    tvPrizeDetailView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_prize_mapped, "field 'tvPrizeMapped' and method 'onClick'");
    target.tvPrizeMapped = Utils.castView(view, R.id.tv_prize_mapped, "field 'tvPrizeMapped'", TextView.class);
    tvPrizeMappedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two divider views are kept as plain View with no cast, so any view type under these ids
    // is accepted.
    target.viewPrizeLine = Utils.findRequiredView(source, R.id.view_prize_line, "field 'viewPrizeLine'");
    target.viewPrizeMappedLine = Utils.findRequiredView(source, R.id.view_prize_mapped_line, "field 'viewPrizeMappedLine'");
    target.llBalls = Utils.findRequiredViewAsType(source, R.id.ll_balls, "field 'llBalls'", LinearLayout.class);
    // The seven ball TextViews are bound one by one. The layout must hold all of tv_ball_1 to
    // tv_ball_7, or construction throws.
    target.tvBall1 = Utils.findRequiredViewAsType(source, R.id.tv_ball_1, "field 'tvBall1'", TextView.class);
    target.tvBall2 = Utils.findRequiredViewAsType(source, R.id.tv_ball_2, "field 'tvBall2'", TextView.class);
    target.tvBall3 = Utils.findRequiredViewAsType(source, R.id.tv_ball_3, "field 'tvBall3'", TextView.class);
    target.tvBall4 = Utils.findRequiredViewAsType(source, R.id.tv_ball_4, "field 'tvBall4'", TextView.class);
    target.tvBall5 = Utils.findRequiredViewAsType(source, R.id.tv_ball_5, "field 'tvBall5'", TextView.class);
    target.tvBall6 = Utils.findRequiredViewAsType(source, R.id.tv_ball_6, "field 'tvBall6'", TextView.class);
    target.tvBall7 = Utils.findRequiredViewAsType(source, R.id.tv_ball_7, "field 'tvBall7'", TextView.class);
    // The buy button follows the same lookup, cast and listener steps as the two tabs above.
    view = Utils.findRequiredView(source, R.id.tv_buy_lottery, "field 'tv_buy_lottery' and method 'onClick'");
    target.tv_buy_lottery = Utils.castView(view, R.id.tv_buy_lottery, "field 'tv_buy_lottery'", TextView.class);
    tvBuyLotteryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gvPrize = Utils.findRequiredViewAsType(source, R.id.gv_prize, "field 'gvPrize'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unlike the holder bindings in this program, this.target is cleared right after the check.
    // The local copy still reaches the fragment's fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_total_jackpot = null;
    target.ll_sales = null;
    target.ll_prize_title = null;
    target.tvLotteryIssueTime = null;
    target.ll_prize_mapped = null;
    target.tvLotteryName = null;
    target.tvThisSales = null;
    target.tv_this_sales_1 = null;
    target.tvTotalJackpot = null;
    target.tvPrizeDetail = null;
    target.tvPrizeMapped = null;
    target.viewPrizeLine = null;
    target.viewPrizeMappedLine = null;
    target.llBalls = null;
    target.tvBall1 = null;
    target.tvBall2 = null;
    target.tvBall3 = null;
    target.tvBall4 = null;
    target.tvBall5 = null;
    target.tvBall6 = null;
    target.tvBall7 = null;
    target.tv_buy_lottery = null;
    target.gvPrize = null;

    // The listeners are removed from the views themselves, so the views stop holding listeners
    // that capture the fragment. After that, the binding's own references are dropped.
    tvPrizeDetailView.setOnClickListener(null);
    tvPrizeDetailView = null;
    tvPrizeMappedView.setOnClickListener(null);
    tvPrizeMappedView = null;
    tvBuyLotteryView.setOnClickListener(null);
    tvBuyLotteryView = null;
  }
}
