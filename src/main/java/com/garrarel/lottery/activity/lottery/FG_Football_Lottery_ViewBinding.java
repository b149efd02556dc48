/*
 * Looks up FG_Football_Lottery's views under the source view and stores them in its seven fields.
 * Clicks on btn_shuangse_ball, the clean row and the sure button all go to one target.onClick.
 * Those three views are kept here so unbind, after nulling the fields, can take their listeners
 * off. A second unbind throws.
 */
package com.garrarel.lottery.activity.lottery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrarel.lottery.R;

public class FG_Football_Lottery_ViewBinding<T extends FG_Football_Lottery> implements Unbinder {
  protected T target;

  private View viewShuangseBall;

  private View viewClean;

  private View viewSure;

  @UiThread
  public FG_Football_Lottery_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // ll_lottery_content and ll_nothing need only a field assignment, so each is found and
    // type-checked in one call.
    target.ll_lottery_content = Utils.findRequiredViewAsType(source, R.id.ll_lottery_content, "field 'll_lottery_content'", LinearLayout.class);
    target.ll_nothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'll_nothing'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_shuangse_ball, "field 'btn_shuangse_ball' and method 'onClick'");
    target.btn_shuangse_ball = Utils.castView(view, R.id.btn_shuangse_ball, "field 'btn_shuangse_ball'", Button.class);
    viewShuangseBall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.elvFootball = Utils.findRequiredViewAsType(source, R.id.elv_football, "field 'elvFootball'", ExpandableListView.class);
    // The field name llClean differs from the id ll_clean. The quoted name in any lookup error
    // therefore refers to the field, not the id.
    view = Utils.findRequiredView(source, R.id.ll_clean, "field 'llClean' and method 'onClick'");
    target.llClean = Utils.castView(view, R.id.ll_clean, "field 'llClean'", LinearLayout.class);
    viewClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvBuyResult = Utils.findRequiredViewAsType(source, R.id.tv_buy_result, "field 'tvBuyResult'", TextView.class);
    // Lookups are scoped to source, so this binds the btn_sure found inside this fragment's view.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_lottery_content = null;
    target.ll_nothing = null;
    target.btn_shuangse_ball = null;
    target.elvFootball = null;
    target.llClean = null;
    target.tvBuyResult = null;
    target.btnSure = null;

    // Removing the three listeners breaks the link from these views back to the fragment, which
    // each anonymous listener holds through target.
    viewShuangseBall.setOnClickListener(null);
    viewShuangseBall = null;
    viewClean.setOnClickListener(null);
    viewClean = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
  }
}
