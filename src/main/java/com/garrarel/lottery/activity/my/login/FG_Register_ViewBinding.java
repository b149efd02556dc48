/*
 * Binds the registration screen's views, click handlers, text watchers and two string resources
 * onto an FG_Register instance, and unbind undoes all of it. The constructor looks up each view in
 * the source hierarchy and casts it into the target's field. It then wires a listener that
 * forwards to the target's onClick, onTextChanged, textChangeCode or textChangePassword. Each view
 * that gets a listener is also kept in a private field here, with its watcher, because unbind
 * needs those exact objects to detach them. unbind can succeed once per instance; a second call
 * throws.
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
 * The type bound lets one binding serve FG_Register or any subclass, with target typed as that
 * subclass.
 */
public class FG_Register_ViewBinding<T extends FG_Register> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings were already released.
     */
    protected T target;

    /**
     * These view fields exist only so unbind can detach their listeners; the target's own fields
     * are cleared separately.
     */
    private View closeView;
    private View phoneView;
    /**
     * Kept so removeTextChangedListener can be given the very watcher instance that was added.
     */
    private TextWatcher phoneTextWatcher;
    private View phoneCodeView;
    private TextWatcher phoneCodeTextWatcher;
    private View fetchCodeView;
    private View loginPwdView;
    private TextWatcher loginPwdTextWatcher;
    private View registerView;
    private View selectedView;
    private View eyeView;
    private View protocolView;

    /**
     * Runs on the UI thread because it attaches listeners to views. The description strings given
     * to Utils name the field and method that needed each id, for the error raised when a required
     * view is missing or has the wrong type.
     */
    @UiThread
    public FG_Register_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Fetched as a plain View first, so the same reference can be cast into the target field,
        // stored in closeView and given a listener.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onClick'");
        target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
        closeView = view;
        // The debouncing listener calls doClick, which passes the view on, so the target's single
        // onClick can tell the buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.et_phone, "field 'et_phone' and method 'onTextChanged'");
        target.et_phone = Utils.castView(view, R.id.et_phone, "field 'et_phone'", ClearEditText.class);
        phoneView = view;
        // Only onTextChanged forwards, passing the text with its start, replaced length and
        // inserted length; the before and after callbacks are left empty.
        phoneTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChanged(p0, p1, p2, p3);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(phoneTextWatcher);
        target.ll_phone_code = Utils.findRequiredViewAsType(source, R.id.ll_phone_code, "field 'll_phone_code'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.et_phone_code, "field 'et_phone_code' and method 'textChangeCode'");
        target.et_phone_code = Utils.castView(view, R.id.et_phone_code, "field 'et_phone_code'", ClearEditText.class);
        phoneCodeView = view;
        // Same shape as the phone watcher but routed to textChangeCode, so edits to the code field
        // reach a separate handler.
        phoneCodeTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.textChangeCode(p0, p1, p2, p3);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(phoneCodeTextWatcher);
        view = Utils.findRequiredView(source, R.id.tv_fetch_code, "field 'tv_fetch_code' and method 'onClick'");
        target.tv_fetch_code = Utils.castView(view, R.id.tv_fetch_code, "field 'tv_fetch_code'", TextView.class);
        fetchCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_login_pwd = Utils.findRequiredViewAsType(source, R.id.ll_login_pwd, "field 'll_login_pwd'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.et_login_pwd, "field 'et_login_pwd' and method 'textChangePassword'");
        target.et_login_pwd = Utils.castView(view, R.id.et_login_pwd, "field 'et_login_pwd'", ClearEditText.class);
        loginPwdView = view;
        // Routed to textChangePassword, the third distinct text handler on the target.
        loginPwdTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.textChangePassword(p0, p1, p2, p3);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(loginPwdTextWatcher);
        view = Utils.findRequiredView(source, R.id.btn_register, "field 'btn_register' and method 'onClick'");
        target.btn_register = Utils.castView(view, R.id.btn_register, "field 'btn_register'", Button.class);
        registerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_selected, "field 'iv_selected' and method 'onClick'");
        target.iv_selected = Utils.castView(view, R.id.iv_selected, "field 'iv_selected'", ImageView.class);
        selectedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_eye, "field 'iv_eye' and method 'onClick'");
        target.iv_eye = Utils.castView(view, R.id.iv_eye, "field 'iv_eye'", ImageView.class);
        eyeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This row is looked up only for its click: the target has no field for it, so unbind
        // clears the listener but sets nothing on the target.
        view = Utils.findRequiredView(source, R.id.ll_service_protocl, "method 'onClick'");
        protocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The strings are read once, from the source view's resources, at bind time.
        Resources res = source.getResources();
        target.afterSecondSendVerificationCode = res.getString(R.string.after_second_send_verification_code);
        target.getVerificationCode = res.getString(R.string.fetch_check_code);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the null check and the clearing below work on one value.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Only the view fields the constructor set are nulled; the two string fields stay in
        // place.
        target.iv_close = null;
        target.ll_phone = null;
        target.et_phone = null;
        target.ll_phone_code = null;
        target.et_phone_code = null;
        target.tv_fetch_code = null;
        target.ll_login_pwd = null;
        target.et_login_pwd = null;
        target.btn_register = null;
        target.iv_selected = null;
        target.iv_eye = null;

        closeView.setOnClickListener(null);
        closeView = null;
        ((TextView) phoneView).removeTextChangedListener(phoneTextWatcher);
        phoneTextWatcher = null;
        phoneView = null;
        ((TextView) phoneCodeView).removeTextChangedListener(phoneCodeTextWatcher);
        phoneCodeTextWatcher = null;
        phoneCodeView = null;
        fetchCodeView.setOnClickListener(null);
        fetchCodeView = null;
        ((TextView) loginPwdView).removeTextChangedListener(loginPwdTextWatcher);
        loginPwdTextWatcher = null;
        loginPwdView = null;
        registerView.setOnClickListener(null);
        registerView = null;
        selectedView.setOnClickListener(null);
        selectedView = null;
        eyeView.setOnClickListener(null);
        eyeView = null;
        protocolView.setOnClickListener(null);
        protocolView = null;

        // Cleared last; a second unbind then hits the exception above instead of a
        // NullPointerException on the already-nulled view fields.
        this.target = null;
    }
}
