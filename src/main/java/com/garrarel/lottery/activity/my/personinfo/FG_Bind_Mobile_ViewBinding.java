/*
 * Binds the phone-binding screen: two text fields, a fetch-code view and a confirm button. Taps on
 * either clickable go to the shared onClick(View). It also reads two strings from resources into
 * target fields while binding, so the target can use them without asking for a context. Unbind
 * clears the four view fields and both listeners, but leaves the two strings in place, and it may
 * be called only once.
 */
package com.garrarel.lottery.activity.my.personinfo;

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
 * Binds FG_Bind_Mobile's views and click handlers, and clears them again in unbind().
 */
public class FG_Bind_Mobile_ViewBinding<T extends FG_Bind_Mobile> implements Unbinder {
  protected T target;

  /**
   * Private copies of the two clickable views, used by unbind after it has cleared the target's
   * fields.
   */
  private View tvFetchCodeView;
  private View btnCertView;

  @UiThread
  public FG_Bind_Mobile_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
    // Missing ids throw IllegalStateException here, naming tv_fetch_code and onClick in the
    // message.
    view = Utils.findRequiredView(source, R.id.tv_fetch_code, "field 'tv_fetch_code' and method 'onClick'");
    target.tv_fetch_code = Utils.castView(view, R.id.tv_fetch_code, "field 'tv_fetch_code'", TextView.class);
    tvFetchCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickables pass the tapped view, so onClick tells fetch-code taps from confirm taps
        // by the view it gets.
        target.onClick(p0);
      }
    });
    target.etPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'etPhoneCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_cert, "field 'btnCert' and method 'onClick'");
    target.btnCert = Utils.castView(view, R.id.btn_cert, "field 'btnCert'", Button.class);
    btnCertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The resources come from the source view, so the strings match that view's configuration.
    Resources res = source.getResources();
    target.getVerificationCode = res.getString(R.string.fetch_check_code);
    target.afterSecondSendVerificationCode = res.getString(R.string.after_second_send_verification_code);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Null here means the bindings were already cleared, and a repeat call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPhoneNum = null;
    target.tv_fetch_code = null;
    target.etPhoneCode = null;
    target.btnCert = null;

    // The listeners are detached through the private copies because the target's fields are
    // already null.
    tvFetchCodeView.setOnClickListener(null);
    tvFetchCodeView = null;
    btnCertView.setOnClickListener(null);
    btnCertView = null;

    this.target = null;
  }
}
