/*
 * Binds the bank-binding form of FG_Bind_Bank by id, sends four clicks to its onClick(View), and
 * copies two strings from resources into it. The constructor must run on the main thread. unbind
 * nulls the view fields and detaches the listeners, and it throws if called a second time.
 */
package com.garrarel.lottery.activity.my.bank;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrarel.lottery.R;

/**
 * Binds FG_Bind_Bank's views and click handlers, and clears them again in unbind().
 */
public class FG_Bind_Bank_ViewBinding<T extends FG_Bind_Bank> implements Unbinder {
  protected T target;

  /**
   * Kept only for unbind to detach listeners. The two ll_add views have no field on the target, so
   * these are their only references.
   */
  private View tvFetchCodeView;
  private View btnBindView;
  private View llAddBankNameView;
  private View llAddCityNameView;

  @UiThread
  public FG_Bind_Bank_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvAddBankName = Utils.findRequiredViewAsType(source, R.id.tv_add_bank_name, "field 'tvAddBankName'", TextView.class);
    target.etBankNumber = Utils.findRequiredViewAsType(source, R.id.et_bank_number, "field 'etBankNumber'", EditText.class);
    target.tvAddBankCity = Utils.findRequiredViewAsType(source, R.id.tv_add_bank_city, "field 'tvAddBankCity'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCheckCode = Utils.findRequiredViewAsType(source, R.id.et_check_code, "field 'etCheckCode'", EditText.class);
    // Found once and then cast, so that the same View can be stored in the target's field and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_fetch_code, "field 'tv_fetch_code' and method 'onClick'");
    target.tv_fetch_code = Utils.castView(view, R.id.tv_fetch_code, "field 'tv_fetch_code'", TextView.class);
    tvFetchCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'btnBind' and method 'onClick'");
    target.btnBind = Utils.castView(view, R.id.btn_bind, "field 'btnBind'", Button.class);
    btnBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a listener is attached here; the target gets no field for this container.
    view = Utils.findRequiredView(source, R.id.ll_add_bank_name, "method 'onClick'");
    llAddBankNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_city_name, "method 'onClick'");
    llAddCityNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The strings are read once from the resources of source when binding happens. unbind does not
    // clear them, so they stay on the target afterwards.
    Resources res = source.getResources();
    target.getVerificationCode = res.getString(R.string.fetch_check_code);
    target.afterSecondSendVerificationCode = res.getString(R.string.after_second_send_verification_code);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBankName = null;
    target.tvAddBankName = null;
    target.etBankNumber = null;
    target.tvAddBankCity = null;
    target.etPhone = null;
    target.etCheckCode = null;
    target.tv_fetch_code = null;
    target.btnBind = null;

    // Each listener is removed before its reference is dropped, so the views no longer reach the
    // target through the anonymous listeners.
    tvFetchCodeView.setOnClickListener(null);
    tvFetchCodeView = null;
    btnBindView.setOnClickListener(null);
    btnBindView = null;
    llAddBankNameView.setOnClickListener(null);
    llAddBankNameView = null;
    llAddCityNameView.setOnClickListener(null);
    llAddCityNameView = null;

    this.target = null;
  }
}
