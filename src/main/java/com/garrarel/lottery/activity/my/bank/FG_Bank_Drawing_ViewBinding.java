/*
 * Binds FG_Bank_Drawing's view fields to views found in the given root view and sends clicks on
 * the all-amount text, the card row and the withdraw button to target.onClick. Each click goes
 * through a debouncing listener. The three clickable views are kept so that unbind can detach
 * their listeners. unbind nulls the target's view fields and then this binding's target, so
 * calling unbind a second time throws IllegalStateException.
 */
package com.garrarel.lottery.activity.my.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrarel.lottery.R;

/**
 * Description :  提现页面的视图绑定
 */
public class FG_Bank_Drawing_ViewBinding<T extends FG_Bank_Drawing> implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as cleared.
   */
  protected T target;

  /**
   * Kept only so that unbind can detach the click listener later.
   */
  private View tvAllDrawingView;
  private View llBankNumberView;
  private View btnDrawingView;

  @UiThread
  public FG_Bank_Drawing_ViewBinding(final T target, View source) {
    this.target = target;

    // These lookups throw when the id is missing or the view has the wrong type, and the quoted
    // text names the field in the error.
    target.tvBankAvaliableMoney = Utils.findRequiredViewAsType(source, R.id.tv_bank_avaliable_money, "field 'tvBankAvaliableMoney'", TextView.class);
    target.etBankDrawingMoney = Utils.findRequiredViewAsType(source, R.id.et_bank_drawing_money, "field 'etBankDrawingMoney'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_all_drawing, "field 'tvAllDrawing' and method 'onClick'");
    target.tvAllDrawing = Utils.castView(view, R.id.tv_all_drawing, "field 'tvAllDrawing'", TextView.class);
    tvAllDrawingView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvBankNumber = Utils.findRequiredViewAsType(source, R.id.tv_bank_number, "field 'tvBankNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bank_number, "field 'llBankNumber' and method 'onClick'");
    target.llBankNumber = Utils.castView(view, R.id.ll_bank_number, "field 'llBankNumber'", LinearLayout.class);
    llBankNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_drawing, "field 'btnDrawing' and method 'onClick'");
    target.btnDrawing = Utils.castView(view, R.id.btn_drawing, "field 'btnDrawing'", Button.class);
    btnDrawingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard is what makes a second unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBankAvaliableMoney = null;
    target.etBankDrawingMoney = null;
    target.tvAllDrawing = null;
    target.tvBankNumber = null;
    target.llBankNumber = null;
    target.btnDrawing = null;
    target.tv_hint = null;

    // Detaching the listeners stops the views from calling back into the fragment after unbinding.
    tvAllDrawingView.setOnClickListener(null);
    tvAllDrawingView = null;
    llBankNumberView.setOnClickListener(null);
    llBankNumberView = null;
    btnDrawingView.setOnClickListener(null);
    btnDrawingView = null;

    this.target = null;
  }
}
