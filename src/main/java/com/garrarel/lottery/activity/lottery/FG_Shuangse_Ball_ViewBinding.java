/*
 * Binds the views of FG_Shuangse_Ball into the target's fields and wires four clickable views to
 * target.onClick. It uses Butterknife helpers, which throw if a required view id is missing from
 * the source. unbind clears the target's fields, removes the listeners and drops the target.
 * Calling it a second time throws.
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

public class FG_Shuangse_Ball_ViewBinding<T extends FG_Shuangse_Ball> implements Unbinder
{
	/**
	 * Set to null by unbind, and used there as the marker that the binding is already cleared.
	 */
	protected T target;

	/**
	 * The clickable views are kept here so unbind can remove their listeners later.
	 */
	private View prizeHistoryView;

	private View cleanView;

	private View sureView;

	private View randomView;

	/**
	 * The field-name string passed with each lookup appears only in the exception message when a
	 * view is missing.
	 */
	@UiThread
	public FG_Shuangse_Ball_ViewBinding(final T target, View source)
	{
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.tv_prize_histroy, "field 'tv_prize_histroy' and method 'onClick'");
		target.tv_prize_histroy = Utils.castView(view, R.id.tv_prize_histroy, "field 'tv_prize_histroy'", TextView.class);
		prizeHistoryView = view;
		// Each wired view goes through a debouncing listener that drops rapid repeat clicks. All
		// four call the same target.onClick, which has to tell the views apart by id.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onClick(v);
			}
		});
		target.tv_lottery_num_and_time = Utils.findRequiredViewAsType(source, R.id.tv_lottery_num_and_time, "field 'tv_lottery_num_and_time'", TextView.class);
		target.ll_normal_ball = Utils.findRequiredViewAsType(source, R.id.ll_normal_ball, "field 'll_normal_ball'", LinearLayout.class);
		target.rv_normal_red_ball = Utils.findRequiredViewAsType(source, R.id.rv_normal_red_ball, "field 'rv_normal_red_ball'", RecyclerView.class);
		target.rv_normal_blue_ball = Utils.findRequiredViewAsType(source, R.id.rv_normal_blue_ball, "field 'rv_normal_blue_ball'", RecyclerView.class);
		target.ll_dan_tuo_ball = Utils.findRequiredViewAsType(source, R.id.ll_dan_tuo_ball, "field 'll_dan_tuo_ball'", LinearLayout.class);
		target.rv_dan_tuo_red_ball_1 = Utils.findRequiredViewAsType(source, R.id.rv_dan_tuo_red_ball_1, "field 'rv_dan_tuo_red_ball_1'", RecyclerView.class);
		target.rv_dan_tuo_red_ball_2 = Utils.findRequiredViewAsType(source, R.id.rv_dan_tuo_red_ball_2, "field 'rv_dan_tuo_red_ball_2'", RecyclerView.class);
		target.rv_dan_tuo_blue_ball = Utils.findRequiredViewAsType(source, R.id.rv_dan_tuo_blue_ball, "field 'rv_dan_tuo_blue_ball'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.ll_clean, "field 'll_clean' and method 'onClick'");
		target.ll_clean = Utils.castView(view, R.id.ll_clean, "field 'll_clean'", LinearLayout.class);
		cleanView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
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
		sureView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onClick(v);
			}
		});
		target.tv_red_normal_hint = Utils.findRequiredViewAsType(source, R.id.tv_red_normal_hint, "field 'tv_red_normal_hint'", TextView.class);
		target.tv_red_dantuo_hint = Utils.findRequiredViewAsType(source, R.id.tv_red_dantuo_hint, "field 'tv_red_dantuo_hint'", TextView.class);
		target.tv_red_dantuo_hint_2 = Utils.findRequiredViewAsType(source, R.id.tv_red_dantuo_hint_2, "field 'tv_red_dantuo_hint_2'", TextView.class);
		target.tv_blue_dantuo_hint = Utils.findRequiredViewAsType(source, R.id.tv_blue_dantuo_hint, "field 'tv_blue_dantuo_hint'", TextView.class);
		// ll_random gets a click listener but has no target field, which is why its description
		// names only the method.
		view = Utils.findRequiredView(source, R.id.ll_random, "method 'onClick'");
		randomView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onClick(v);
			}
		});
	}

	/**
	 * Subclasses that override this must call super, because the annotation requires it.
	 */
	@CallSuper
	@Override
	public void unbind()
	{
		T target = this.target;
		// A second call to unbind lands here, because the first call nulled target.
		if(target == null) throw new IllegalStateException("Bindings already cleared.");

		target.tv_prize_histroy = null;
		target.tv_lottery_num_and_time = null;
		target.ll_normal_ball = null;
		target.rv_normal_red_ball = null;
		target.rv_normal_blue_ball = null;
		target.ll_dan_tuo_ball = null;
		target.rv_dan_tuo_red_ball_1 = null;
		target.rv_dan_tuo_red_ball_2 = null;
		target.rv_dan_tuo_blue_ball = null;
		target.ll_clean = null;
		target.tv_less_lottery_hint = null;
		target.ll_lottery_price = null;
		target.ll_lottery_num = null;
		target.tv_lottery_num = null;
		target.tv_lottery_price = null;
		target.btn_sure = null;
		target.tv_red_normal_hint = null;
		target.tv_red_dantuo_hint = null;
		target.tv_red_dantuo_hint_2 = null;
		target.tv_blue_dantuo_hint = null;

		// Removing the listeners stops these views from still referencing the binding and its
		// target.
		prizeHistoryView.setOnClickListener(null);
		prizeHistoryView = null;
		cleanView.setOnClickListener(null);
		cleanView = null;
		sureView.setOnClickListener(null);
		sureView = null;
		randomView.setOnClickListener(null);
		randomView = null;

		// Cleared last, after every field and listener, so any later unbind call fails the check
		// above.
		this.target = null;
	}
}
