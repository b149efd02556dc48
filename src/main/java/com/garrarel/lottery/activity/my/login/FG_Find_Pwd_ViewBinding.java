/*
 * Binds FG_Find_Pwd's views and strings from an inflated layout and routes clicks on three views
 * to its onClick; unbind undoes that wiring. Every lookup is required, so a layout missing any of
 * these ids fails in the constructor rather than leaving a null field. unbind may run once: it
 * nulls the target's view fields, removes the listeners and throws IllegalStateException on a
 * second call.
 */
package com.garrarel.lottery.activity.my.login;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrarel.lottery.R;
import com.garrarel.lottery.customview.ClearEditText;

public class FG_Find_Pwd_ViewBinding<T extends FG_Find_Pwd> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the target's own
   * fields are cleared.
   */
  private View fetchCodeView;

  private View noPwdLoginHintView;

  private View nextView;

  @UiThread
  public FG_Find_Pwd_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.etPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'etPhoneCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_fetch_code, "field 'tvFetchCode' and method 'onClick'");
    target.tvFetchCode = Utils.castView(view, R.id.tv_fetch_code, "field 'tvFetchCode'", TextView.class);
    fetchCodeView = view;
    // A debouncing listener collapses rapid repeated taps, so one quick double tap doesn't run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llPhoneCode = Utils.findRequiredViewAsType(source, R.id.ll_phone_code, "field 'llPhoneCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_no_pwd_login_hint, "field 'tvNoPwdLoginHint' and method 'onClick'");
    target.tvNoPwdLoginHint = Utils.castView(view, R.id.tv_no_pwd_login_hint, "field 'tvNoPwdLoginHint'", TextView.class);
    noPwdLoginHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_next has no field in the target; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The two string fields are filled once here; the fragment builds its countdown label and
    // reset text from them.
    Resources res = source.getResources();
    target.afterSecondSendVerificationCode = res.getString(R.string.after_second_send_verification_code);
    target.getVerificationCode = res.getString(R.string.fetch_check_code);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target marks an earlier unbind, so a second call fails fast instead of calling
    // through null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPhone = null;
    target.llPhone = null;
    target.etPhoneCode = null;
    target.tvFetchCode = null;
    target.llPhoneCode = null;
    target.tvNoPwdLoginHint = null;

    fetchCodeView.setOnClickListener(null);
    fetchCodeView = null;
    noPwdLoginHintView.setOnClickListener(null);
    noPwdLoginHintView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    this.target = null;
  }
}
