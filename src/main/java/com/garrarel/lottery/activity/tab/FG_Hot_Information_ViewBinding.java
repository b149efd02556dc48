/*
 * Binds FG_Hot_Information's page views to its fields. These cover the banner area with its pager
 * and point row, and the random-pick panel with seven number labels, price text and buy button.
 * They also cover the hot list, title, refresh icon and the pull-to-refresh layout around a scroll
 * view. Only the buy button gets a listener, routed to the target's onClick, and the button is
 * held here so unbind can detach it after nulling all twenty-six target fields. unbind runs once;
 * a second call throws.
 */
package com.garrarel.lottery.activity.tab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.common.android.library_common.util_common.view.MyListView;
import com.common.android.library_common.util_common.view.xpull2refresh.PullRefreshLayout;
import com.common.android.library_common.util_common.view.xpull2refresh.XScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrarel.lottery.R;

public class FG_Hot_Information_ViewBinding<T extends FG_Hot_Information> implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the binding as cleared.
   */
  protected T target;

  /**
   * The buy button as found in the layout, kept so its listener can be removed without going
   * through the target.
   */
  private View viewBtnRandomBuy;

  @UiThread
  public FG_Hot_Information_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once with the quoted field name when an id is missing from
    // the layout or the view has another type, so every id here must exist in the layout the
    // fragment inflates.
    target.fl_banner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'fl_banner'", FrameLayout.class);
    target.ll_banner_bottom = Utils.findRequiredViewAsType(source, R.id.ll_banner_bottom, "field 'll_banner_bottom'", LinearLayout.class);
    target.llPoints = Utils.findRequiredViewAsType(source, R.id.ll_points, "field 'llPoints'", LinearLayout.class);
    target.vpBanner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'vpBanner'", ViewPager.class);
    target.rl_lottery_random = Utils.findRequiredViewAsType(source, R.id.rl_lottery_random, "field 'rl_lottery_random'", RelativeLayout.class);
    // Typed as plain View, so any view class under this id is accepted.
    target.view_bottom_line = Utils.findRequiredViewAsType(source, R.id.view_bottom_line, "field 'view_bottom_line'", View.class);
    target.tv_random_time_end = Utils.findRequiredViewAsType(source, R.id.tv_random_time_end, "field 'tv_random_time_end'", TextView.class);
    target.iv_hint = Utils.findRequiredViewAsType(source, R.id.iv_hint, "field 'iv_hint'", ImageView.class);
    target.tv_lottery_random_type_name = Utils.findRequiredViewAsType(source, R.id.tv_lottery_random_type_name, "field 'tv_lottery_random_type_name'", TextView.class);
    target.tv_lottery_random_game_name = Utils.findRequiredViewAsType(source, R.id.tv_lottery_random_game_name, "field 'tv_lottery_random_game_name'", TextView.class);
    // The seven number labels are separate fields, bound one by one in order.
    target.tv_random_1 = Utils.findRequiredViewAsType(source, R.id.tv_random_1, "field 'tv_random_1'", TextView.class);
    target.tv_random_2 = Utils.findRequiredViewAsType(source, R.id.tv_random_2, "field 'tv_random_2'", TextView.class);
    target.tv_random_3 = Utils.findRequiredViewAsType(source, R.id.tv_random_3, "field 'tv_random_3'", TextView.class);
    target.tv_random_4 = Utils.findRequiredViewAsType(source, R.id.tv_random_4, "field 'tv_random_4'", TextView.class);
    target.tv_random_5 = Utils.findRequiredViewAsType(source, R.id.tv_random_5, "field 'tv_random_5'", TextView.class);
    target.tv_random_6 = Utils.findRequiredViewAsType(source, R.id.tv_random_6, "field 'tv_random_6'", TextView.class);
    target.tv_random_7 = Utils.findRequiredViewAsType(source, R.id.tv_random_7, "field 'tv_random_7'", TextView.class);
    target.tv_price_desc = Utils.findRequiredViewAsType(source, R.id.tv_price_desc, "field 'tv_price_desc'", TextView.class);
    // One lookup feeds both the field and the click wiring; castView then requires a Button.
    view = Utils.findRequiredView(source, R.id.btn_random_buy, "field 'btn_random_buy' and method 'onClick'");
    target.btn_random_buy = Utils.castView(view, R.id.btn_random_buy, "field 'btn_random_buy'", Button.class);
    viewBtnRandomBuy = view;
    // Taps that arrive before the main thread re-enables clicks are dropped, so a fast double tap
    // on buy reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three use classes from the common view library, so the layout must declare those exact
    // types under these ids.
    target.lvHotListview = Utils.findRequiredViewAsType(source, R.id.lv_hot_listview, "field 'lvHotListview'", MyListView.class);
    target.ll_random = Utils.findRequiredViewAsType(source, R.id.ll_random, "field 'll_random'", LinearLayout.class);
    target.iv_random_shadow = Utils.findRequiredViewAsType(source, R.id.iv_random_shadow, "field 'iv_random_shadow'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.iv_refresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'iv_refresh'", ImageView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeContainer'", PullRefreshLayout.class);
    target.xScrollveiw = Utils.findRequiredViewAsType(source, R.id.x_scrollveiw, "field 'xScrollveiw'", XScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared before the listener is detached and the target dropped; the local copy
    // keeps target usable for the whole method.
    target.fl_banner = null;
    target.ll_banner_bottom = null;
    target.llPoints = null;
    target.vpBanner = null;
    target.rl_lottery_random = null;
    target.view_bottom_line = null;
    target.tv_random_time_end = null;
    target.iv_hint = null;
    target.tv_lottery_random_type_name = null;
    target.tv_lottery_random_game_name = null;
    target.tv_random_1 = null;
    target.tv_random_2 = null;
    target.tv_random_3 = null;
    target.tv_random_4 = null;
    target.tv_random_5 = null;
    target.tv_random_6 = null;
    target.tv_random_7 = null;
    target.tv_price_desc = null;
    target.btn_random_buy = null;
    target.lvHotListview = null;
    target.ll_random = null;
    target.iv_random_shadow = null;
    target.tvTitle = null;
    target.iv_refresh = null;
    target.swipeContainer = null;
    target.xScrollveiw = null;

    // Stops any later tap on the button from reaching the target after unbind.
    viewBtnRandomBuy.setOnClickListener(null);
    viewBtnRandomBuy = null;

    this.target = null;
  }
}
