/*
 * Wires an FG_Home instance to the views of an inflated layout. The constructor looks up each
 * required view by id and stores it in the fragment's field. For ten clickable views it also adds
 * a debouncing listener that passes clicks to the fragment's single onClick(View), which must
 * branch on the view id. The clickable views are kept in this binder's own fields so unbind can
 * later remove their listeners. unbind undoes this: it nulls the fragment's view fields, removes
 * and drops the listeners, then clears target, so each binder can be unbound only once.
 */
package com.garrarel.lottery.activity.tab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.android.library_common.util_common.view.xpull2refresh.PullRefreshLayout;
import com.common.android.library_common.util_common.view.xpull2refresh.XScrollView;
import com.garrarel.lottery.R;
import com.garrarel.lottery.customview.VerticalTextview;

public class FG_Home_ViewBinding<T extends FG_Home> implements Unbinder {
	/**
	 * The fragment being bound. It is non-null from construction until unbind, and its null value
	 * is how unbind spots a second call.
	 */
	protected T target;

	/**
	 * The clickable views are held here as well as on the target, because unbind needs each one to
	 * clear its listener and iv_gift has no target field at all.
	 */
	private View llWinView;
	private View llFlatView;
	private View llLoseView;
	private View llBuyPriceView;
	private View btnBuyView;
	private View letouZhuijiaView;
	private View ivRefreshView;
	private View btnRandomBuyView;
	private View flCustomView;
	private View ivGiftView;

	/**
	 * Must run on the main thread since it touches views and sets listeners. source is the root
	 * holding every id below, and a missing id or wrong view type stops construction with an
	 * exception naming the field.
	 */
	@UiThread
	public FG_Home_ViewBinding(final T target, View source) {
		this.target = target;

		// findRequiredViewAsType does the lookup and the cast together. The quoted text is used
		// only in the error message, e.g. a layout without swipe_container fails with a message
		// naming field 'mRefreshLayout'.
		target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mRefreshLayout'", PullRefreshLayout.class);
		target.scrollView = Utils.findRequiredViewAsType(source, R.id.x_scrollveiw, "field 'scrollView'", XScrollView.class);
		target.ll_notices = Utils.findRequiredViewAsType(source, R.id.ll_notices, "field 'll_notices'", LinearLayout.class);
		target.tv_notices = Utils.findRequiredViewAsType(source, R.id.tv_notices, "field 'tv_notices'", VerticalTextview.class);
		target.rl_notice = Utils.findRequiredViewAsType(source, R.id.rl_notice, "field 'rl_notice'", RelativeLayout.class);
		// These two are stored as plain View, so no cast is checked.
		target.view_red_part = Utils.findRequiredView(source, R.id.view_red_part, "field 'view_red_part'");
		target.view_banner_red_part = Utils.findRequiredView(source, R.id.view_banner_red_part, "field 'view_banner_red_part'");
		target.ll_jingcai = Utils.findRequiredViewAsType(source, R.id.ll_jingcai, "field 'll_jingcai'", LinearLayout.class);
		target.tv_lottery_type_name = Utils.findRequiredViewAsType(source, R.id.tv_lottery_type_name, "field 'tv_lottery_type_name'", TextView.class);
		target.tv_lottery_game_name = Utils.findRequiredViewAsType(source, R.id.tv_lottery_game_name, "field 'tv_lottery_game_name'", TextView.class);
		target.tv_time_end = Utils.findRequiredViewAsType(source, R.id.tv_time_end, "field 'tv_time_end'", TextView.class);
		// Each clickable view is looked up once into a binder field, then cast into the target's
		// typed field, so one View object serves both the fragment and the later listener removal.
		llWinView = Utils.findRequiredView(source, R.id.ll_win, "field 'll_win' and method 'onClick'");
		target.ll_win = Utils.castView(llWinView, R.id.ll_win, "field 'll_win'", LinearLayout.class);
		// The listener captures the final target parameter, not this.target, so clearing
		// this.target alone would not stop it; that is why unbind also sets every listener to
		// null. Debouncing drops further clicks until the main thread enables clicks again, so a
		// quick double tap calls onClick once.
		llWinView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.tv_win_name = Utils.findRequiredViewAsType(source, R.id.tv_win_name, "field 'tv_win_name'", TextView.class);
		target.tv_win_sp_content = Utils.findRequiredViewAsType(source, R.id.tv_win_sp_content, "field 'tv_win_sp_content'", TextView.class);
		llFlatView = Utils.findRequiredView(source, R.id.ll_flat, "field 'll_flat' and method 'onClick'");
		target.ll_flat = Utils.castView(llFlatView, R.id.ll_flat, "field 'll_flat'", LinearLayout.class);
		llFlatView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.tv_flat_name = Utils.findRequiredViewAsType(source, R.id.tv_flat_name, "field 'tv_flat_name'", TextView.class);
		target.tv_flat_sp_content = Utils.findRequiredViewAsType(source, R.id.tv_flat_sp_content, "field 'tv_flat_sp_content'", TextView.class);
		llLoseView = Utils.findRequiredView(source, R.id.ll_lose, "field 'll_lose' and method 'onClick'");
		target.ll_lose = Utils.castView(llLoseView, R.id.ll_lose, "field 'll_lose'", LinearLayout.class);
		llLoseView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.tv_lose_name = Utils.findRequiredViewAsType(source, R.id.tv_lose_name, "field 'tv_lose_name'", TextView.class);
		target.tv_lose_sp_content = Utils.findRequiredViewAsType(source, R.id.tv_lose_sp_content, "field 'tv_lose_sp_content'", TextView.class);
		llBuyPriceView = Utils.findRequiredView(source, R.id.ll_buy_price, "field 'll_buy_price' and method 'onClick'");
		target.ll_buy_price = Utils.castView(llBuyPriceView, R.id.ll_buy_price, "field 'll_buy_price'", LinearLayout.class);
		llBuyPriceView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
		target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
		target.tv_bonus_price = Utils.findRequiredViewAsType(source, R.id.tv_bonus_price, "field 'tv_bonus_price'", TextView.class);
		btnBuyView = Utils.findRequiredView(source, R.id.btn_buy, "field 'btn_buy' and method 'onClick'");
		target.btn_buy = Utils.castView(btnBuyView, R.id.btn_buy, "field 'btn_buy'", Button.class);
		btnBuyView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.ll_random = Utils.findRequiredViewAsType(source, R.id.ll_random, "field 'll_random'", LinearLayout.class);
		letouZhuijiaView = Utils.findRequiredView(source, R.id.view_letou_zhuijia, "field 'view_letou_zhuijia' and method 'onClick'");
		target.view_letou_zhuijia = Utils.castView(letouZhuijiaView, R.id.view_letou_zhuijia, "field 'view_letou_zhuijia'", LinearLayout.class);
		letouZhuijiaView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.iv_zhuihao_selected = Utils.findRequiredViewAsType(source, R.id.iv_zhuihao_selected, "field 'iv_zhuihao_selected'", ImageView.class);
		target.tv_lottery_random_type_name = Utils.findRequiredViewAsType(source, R.id.tv_lottery_random_type_name, "field 'tv_lottery_random_type_name'", TextView.class);
		target.tv_lottery_random_game_name = Utils.findRequiredViewAsType(source, R.id.tv_lottery_random_game_name, "field 'tv_lottery_random_game_name'", TextView.class);
		target.tv_random_time_end = Utils.findRequiredViewAsType(source, R.id.tv_random_time_end, "field 'tv_random_time_end'", TextView.class);
		// The seven random-number views are bound one by one, so the fragment must declare
		// tv_random_1 through tv_random_7 and the layout must contain all seven ids.
		target.tv_random_1 = Utils.findRequiredViewAsType(source, R.id.tv_random_1, "field 'tv_random_1'", TextView.class);
		target.tv_random_2 = Utils.findRequiredViewAsType(source, R.id.tv_random_2, "field 'tv_random_2'", TextView.class);
		target.tv_random_3 = Utils.findRequiredViewAsType(source, R.id.tv_random_3, "field 'tv_random_3'", TextView.class);
		target.tv_random_4 = Utils.findRequiredViewAsType(source, R.id.tv_random_4, "field 'tv_random_4'", TextView.class);
		target.tv_random_5 = Utils.findRequiredViewAsType(source, R.id.tv_random_5, "field 'tv_random_5'", TextView.class);
		target.tv_random_6 = Utils.findRequiredViewAsType(source, R.id.tv_random_6, "field 'tv_random_6'", TextView.class);
		target.tv_random_7 = Utils.findRequiredViewAsType(source, R.id.tv_random_7, "field 'tv_random_7'", TextView.class);
		ivRefreshView = Utils.findRequiredView(source, R.id.iv_refresh, "field 'iv_refresh' and method 'onClick'");
		target.iv_refresh = Utils.castView(ivRefreshView, R.id.iv_refresh, "field 'iv_refresh'", ImageView.class);
		ivRefreshView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.tv_price_desc = Utils.findRequiredViewAsType(source, R.id.tv_price_desc, "field 'tv_price_desc'", TextView.class);
		target.iv_hint = Utils.findRequiredViewAsType(source, R.id.iv_hint, "field 'iv_hint'", ImageView.class);
		btnRandomBuyView = Utils.findRequiredView(source, R.id.btn_random_buy, "field 'btn_random_buy' and method 'onClick'");
		target.btn_random_buy = Utils.castView(btnRandomBuyView, R.id.btn_random_buy, "field 'btn_random_buy'", Button.class);
		btnRandomBuyView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.iv_extends_shadow = Utils.findRequiredViewAsType(source, R.id.iv_extends_shadow, "field 'iv_extends_shadow'", ImageView.class);
		target.iv_random_shadow = Utils.findRequiredViewAsType(source, R.id.iv_random_shadow, "field 'iv_random_shadow'", ImageView.class);
		target.iv_notice_shadow = Utils.findRequiredViewAsType(source, R.id.iv_notice_shadow, "field 'iv_notice_shadow'", ImageView.class);
		target.rl_lottery_extends = Utils.findRequiredViewAsType(source, R.id.rl_lottery_extends, "field 'rl_lottery_extends'", RelativeLayout.class);
		target.rl_lottery_random = Utils.findRequiredViewAsType(source, R.id.rl_lottery_random, "field 'rl_lottery_random'", RelativeLayout.class);
		target.rl_head = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rl_head'", RelativeLayout.class);
		flCustomView = Utils.findRequiredView(source, R.id.fl_custom, "field 'fl_custom' and method 'onClick'");
		target.fl_custom = Utils.castView(flCustomView, R.id.fl_custom, "field 'fl_custom'", FrameLayout.class);
		flCustomView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// iv_gift is bound only for its click: the description names just the method, and the
		// target gets no field for it.
		ivGiftView = Utils.findRequiredView(source, R.id.iv_gift, "method 'onClick'");
		ivGiftView.setOnClickListener(new DebouncingOnClickListener() {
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
		// Reading target into a local first lets a second unbind fail here with a clear message,
		// before any field is touched.
		if (target == null) { throw new IllegalStateException("Bindings already cleared."); }

		// Nulling the fragment's view references lets the old view tree be collected while the
		// fragment instance lives on. Code in FG_Home that runs after unbind must expect these
		// fields to be null.
		target.mRefreshLayout = null;
		target.scrollView = null;
		target.ll_notices = null;
		target.tv_notices = null;
		target.rl_notice = null;
		target.view_red_part = null;
		target.view_banner_red_part = null;
		target.ll_jingcai = null;
		target.tv_lottery_type_name = null;
		target.tv_lottery_game_name = null;
		target.tv_time_end = null;
		target.ll_win = null;
		target.tv_win_name = null;
		target.tv_win_sp_content = null;
		target.ll_flat = null;
		target.tv_flat_name = null;
		target.tv_flat_sp_content = null;
		target.ll_lose = null;
		target.tv_lose_name = null;
		target.tv_lose_sp_content = null;
		target.ll_buy_price = null;
		target.tv_price = null;
		target.iv_arrow = null;
		target.tv_bonus_price = null;
		target.btn_buy = null;
		target.ll_random = null;
		target.view_letou_zhuijia = null;
		target.iv_zhuihao_selected = null;
		target.tv_lottery_random_type_name = null;
		target.tv_lottery_random_game_name = null;
		target.tv_random_time_end = null;
		target.tv_random_1 = null;
		target.tv_random_2 = null;
		target.tv_random_3 = null;
		target.tv_random_4 = null;
		target.tv_random_5 = null;
		target.tv_random_6 = null;
		target.tv_random_7 = null;
		target.iv_refresh = null;
		target.tv_price_desc = null;
		target.iv_hint = null;
		target.btn_random_buy = null;
		target.iv_extends_shadow = null;
		target.iv_random_shadow = null;
		target.iv_notice_shadow = null;
		target.rl_lottery_extends = null;
		target.rl_lottery_random = null;
		target.rl_head = null;
		target.fl_custom = null;

		// Listeners are removed before the fields are dropped because each anonymous listener
		// holds the target. Otherwise a view still referenced elsewhere would keep the fragment
		// reachable and could still deliver clicks to it.
		llWinView.setOnClickListener(null);
		llWinView = null;
		llFlatView.setOnClickListener(null);
		llFlatView = null;
		llLoseView.setOnClickListener(null);
		llLoseView = null;
		llBuyPriceView.setOnClickListener(null);
		llBuyPriceView = null;
		btnBuyView.setOnClickListener(null);
		btnBuyView = null;
		letouZhuijiaView.setOnClickListener(null);
		letouZhuijiaView = null;
		ivRefreshView.setOnClickListener(null);
		ivRefreshView = null;
		btnRandomBuyView.setOnClickListener(null);
		btnRandomBuyView = null;
		flCustomView.setOnClickListener(null);
		flCustomView = null;
		ivGiftView.setOnClickListener(null);
		ivGiftView = null;

		// Cleared last, so a repeated unbind hits the IllegalStateException above instead of a
		// NullPointerException on the view fields that were already nulled.
		this.target = null;
	}
}
