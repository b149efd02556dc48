/*
 * Attaches the login fragment's views to fields of a target fragment, wires their clicks and text
 * edits to the target's handlers, and undoes all of it on unbind. The constructor looks up each
 * view by id in `source` and stores it in the target. For interactive views it adds a debounced
 * click listener that forwards to `target.onClick`, or a `TextWatcher` that forwards
 * `onTextChanged` to `textChangePwd` or `textChangeMobile`. The binding keeps its own reference to
 * every view that received a listener, so `unbind` can detach each one. After the views are bound,
 * two string resources are copied into the target. `unbind` can succeed only once per binding; a
 * second call throws.
 */
package com.garrarel.lottery.activity.my.login;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrarel.lottery.R;
import com.garrarel.lottery.customview.ClearEditText;

/**
 * Binds any `FG_Login` or subclass; `target` stays set from construction until `unbind`, and null
 * afterwards marks the binding as cleared.
 */
public class FG_Login_ViewBinding<T extends FG_Login> implements Unbinder {
    protected T target;

    /**
     * Views that carry a listener are held here because `unbind` nulls the target's fields before
     * detaching listeners, and the QQ, Weixin and Sina icons have no target field at all.
     */
    private View ivCloseView;
    private View tvAccountLoginView;
    private View tvNoPwdLoginView;
    private View etLoginPwdView;
    /**
     * The exact watcher instance is kept so that `unbind` can remove it; removing a new instance
     * would leave this one attached.
     */
    private TextWatcher etLoginPwdWatcher;
    private View ivEyeView;
    private View etPhoneView;
    private TextWatcher etPhoneWatcher;
    private View tvFetchCodeView;
    private View btnLoginView;
    private View tvForgotPwdView;
    private View tvQuickRegisterView;
    private View tvNoPwdLoginHintView;
    private View ivQqView;
    private View ivWeixinView;
    private View ivSinaView;

    @UiThread
    public FG_Login_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // `findRequiredView` throws if the id is absent from `source`; the description string only
        // feeds that error message, naming the field and handler involved.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onClick'");
        // `castView` checks that the found view really is an `ImageView` before it is stored, and
        // throws a descriptive error otherwise.
        target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
        ivCloseView = view;
        // The debouncing listener drops rapid repeat clicks before calling `doClick`, so one tap
        // reaches `target.onClick` once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views that only need a field and no listener are found and type-checked in one call, and
        // no extra reference is kept.
        target.ll_login_type = Utils.findRequiredViewAsType(source, R.id.ll_login_type, "field 'll_login_type'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_account_login, "field 'tv_account_login' and method 'onClick'");
        target.tv_account_login = Utils.castView(view, R.id.tv_account_login, "field 'tv_account_login'", TextView.class);
        tvAccountLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_no_pwd_login, "field 'tv_no_pwd_login' and method 'onClick'");
        target.tv_no_pwd_login = Utils.castView(view, R.id.tv_no_pwd_login, "field 'tv_no_pwd_login'", TextView.class);
        tvNoPwdLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ll_account_login = Utils.findRequiredViewAsType(source, R.id.ll_account_login, "field 'll_account_login'", LinearLayout.class);
        target.ll_login_name = Utils.findRequiredViewAsType(source, R.id.ll_login_name, "field 'll_login_name'", LinearLayout.class);
        target.et_login_name = Utils.findRequiredViewAsType(source, R.id.et_login_name, "field 'et_login_name'", ClearEditText.class);
        target.ll_login_pwd = Utils.findRequiredViewAsType(source, R.id.ll_login_pwd, "field 'll_login_pwd'", LinearLayout.class);
        // The view with id `et_login_pwd` is stored in the field `et_password`; the description
        // string uses the field name, so errors refer to `et_password`.
        view = Utils.findRequiredView(source, R.id.et_login_pwd, "field 'et_password' and method 'textChangePwd'");
        target.et_password = Utils.castView(view, R.id.et_login_pwd, "field 'et_password'", ClearEditText.class);
        etLoginPwdView = view;
        // Only `onTextChanged` is forwarded, with its arguments unchanged; the before and after
        // callbacks are deliberately empty.
        etLoginPwdWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.textChangePwd(s, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        ((TextView) view).addTextChangedListener(etLoginPwdWatcher);
        // The eye icon shares the common `onClick` handler with the other buttons, so the target
        // must tell them apart by view id.
        view = Utils.findRequiredView(source, R.id.iv_eye, "field 'iv_eye' and method 'onClick'");
        target.iv_eye = Utils.castView(view, R.id.iv_eye, "field 'iv_eye'", ImageView.class);
        ivEyeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ll_no_pwd_login = Utils.findRequiredViewAsType(source, R.id.ll_no_pwd_login, "field 'll_no_pwd_login'", LinearLayout.class);
        target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
        // The phone field gets its own watcher that forwards to `textChangeMobile`, separate from
        // the password watcher above.
        view = Utils.findRequiredView(source, R.id.et_phone, "field 'et_phone' and method 'textChangeMobile'");
        target.et_phone = Utils.castView(view, R.id.et_phone, "field 'et_phone'", ClearEditText.class);
        etPhoneView = view;
        etPhoneWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.textChangeMobile(s, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        ((TextView) view).addTextChangedListener(etPhoneWatcher);
        view = Utils.findRequiredView(source, R.id.tv_fetch_code, "field 'tv_fetch_code' and method 'onClick'");
        target.tv_fetch_code = Utils.castView(view, R.id.tv_fetch_code, "field 'tv_fetch_code'", TextView.class);
        tvFetchCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ll_phone_code = Utils.findRequiredViewAsType(source, R.id.ll_phone_code, "field 'll_phone_code'", LinearLayout.class);
        target.et_phone_code = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'et_phone_code'", ClearEditText.class);
        // The login button, id `btn_login`, lands in the target field named `login`.
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'login' and method 'onClick'");
        target.login = Utils.castView(view, R.id.btn_login, "field 'login'", Button.class);
        btnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ll_forgot_or_rest_pwd = Utils.findRequiredViewAsType(source, R.id.ll_forgot_or_rest_pwd, "field 'll_forgot_or_rest_pwd'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_forgot_pwd, "field 'tv_forgot_pwd' and method 'onClick'");
        target.tv_forgot_pwd = Utils.castView(view, R.id.tv_forgot_pwd, "field 'tv_forgot_pwd'", TextView.class);
        tvForgotPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_quick_register, "field 'tv_quick_register' and method 'onClick'");
        target.tv_quick_register = Utils.castView(view, R.id.tv_quick_register, "field 'tv_quick_register'", TextView.class);
        tvQuickRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_no_pwd_login_hint, "field 'tv_no_pwd_login_hint' and method 'onClick'");
        target.tv_no_pwd_login_hint = Utils.castView(view, R.id.tv_no_pwd_login_hint, "field 'tv_no_pwd_login_hint'", TextView.class);
        tvNoPwdLoginHintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ll_third_login = Utils.findRequiredViewAsType(source, R.id.ll_third_login, "field 'll_third_login'", LinearLayout.class);
        target.ll_third_login_line = Utils.findRequiredViewAsType(source, R.id.ll_third_login_line, "field 'll_third_login_line'", LinearLayout.class);
        // These third-party login icons are bound only for clicks; the target gets no field for
        // them, so the private references are the only way to detach them later.
        view = Utils.findRequiredView(source, R.id.iv_qq, "method 'onClick'");
        ivQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_weixin, "method 'onClick'");
        ivWeixinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_sina, "method 'onClick'");
        ivSinaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Both strings are resolved once, from the resources of `source`, at bind time.
        Resources res = source.getResources();
        target.afterSecondSendVerificationCode = res.getString(R.string.after_second_send_verification_code);
        target.getVerificationCode = res.getString(R.string.fetch_check_code);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The field is copied to a local variable so that the null check and the clearing below
        // work on one value.
        T target = this.target;
        // Guards against calling `unbind` twice: the first call sets `target` to null at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the target's fields drops its references to views that belong to a destroyed
        // layout. Target code that reads these fields after `unbind` will see null.
        target.iv_close = null;
        target.ll_login_type = null;
        target.tv_account_login = null;
        target.tv_no_pwd_login = null;
        target.ll_account_login = null;
        target.ll_login_name = null;
        target.et_login_name = null;
        target.ll_login_pwd = null;
        target.et_password = null;
        target.iv_eye = null;
        target.ll_no_pwd_login = null;
        target.ll_phone = null;
        target.et_phone = null;
        target.tv_fetch_code = null;
        target.ll_phone_code = null;
        target.et_phone_code = null;
        target.login = null;
        target.ll_forgot_or_rest_pwd = null;
        target.tv_forgot_pwd = null;
        target.tv_quick_register = null;
        target.tv_no_pwd_login_hint = null;
        target.ll_third_login = null;
        target.ll_third_login_line = null;

        // Clearing each listener removes the view's reference to the anonymous listener, which
        // holds `target`. Each view reference is then dropped.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        tvAccountLoginView.setOnClickListener(null);
        tvAccountLoginView = null;
        tvNoPwdLoginView.setOnClickListener(null);
        tvNoPwdLoginView = null;
        ((TextView) etLoginPwdView).removeTextChangedListener(etLoginPwdWatcher);
        // The watcher is removed from the field before either reference is nulled, because removal
        // needs both the view and the same watcher instance.
        etLoginPwdWatcher = null;
        etLoginPwdView = null;
        ivEyeView.setOnClickListener(null);
        ivEyeView = null;
        ((TextView) etPhoneView).removeTextChangedListener(etPhoneWatcher);
        etPhoneWatcher = null;
        etPhoneView = null;
        tvFetchCodeView.setOnClickListener(null);
        tvFetchCodeView = null;
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
        tvForgotPwdView.setOnClickListener(null);
        tvForgotPwdView = null;
        tvQuickRegisterView.setOnClickListener(null);
        tvQuickRegisterView = null;
        tvNoPwdLoginHintView.setOnClickListener(null);
        tvNoPwdLoginHintView = null;
        ivQqView.setOnClickListener(null);
        ivQqView = null;
        ivWeixinView.setOnClickListener(null);
        ivWeixinView = null;
        ivSinaView.setOnClickListener(null);
        ivSinaView = null;

        // Setting `target` to null last makes any later `unbind` call fail through the check
        // above.
        this.target = null;
    }
}
