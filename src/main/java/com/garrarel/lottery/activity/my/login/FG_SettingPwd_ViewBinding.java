/*
 * Binds the set-password screen's two inputs, their two row layouts, the submit button and the eye
 * icon onto FG_SettingPwd. Both clicks are forwarded to its onClick, and unbind clears everything
 * it set. Only the two clickable views are kept here, because theirs are the listeners unbind must
 * remove.
 */
package com.garrarel.lottery.activity.my.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrarel.lottery.R;
import com.garrarel.lottery.customview.ClearEditText;

public class FG_SettingPwd_ViewBinding<T extends FG_SettingPwd> implements Unbinder {
    protected T target;

    private View btnSubmitView;
    private View eyeView;

    @UiThread
    public FG_SettingPwd_ViewBinding(final T target, View source) {
        this.target = target;

        // Views without a handler are found and cast in one call and need no stored reference.
        target.etPhonePwd = Utils.findRequiredViewAsType(source, R.id.et_phone_pwd, "field 'etPhonePwd'", ClearEditText.class);
        target.llPhonePwd = Utils.findRequiredViewAsType(source, R.id.ll_phone_pwd, "field 'llPhonePwd'", LinearLayout.class);
        target.etPhonePwdAgain = Utils.findRequiredViewAsType(source, R.id.et_phone_pwd_again, "field 'etPhonePwdAgain'", ClearEditText.class);
        target.llPhonePwdAgain = Utils.findRequiredViewAsType(source, R.id.ll_phone_pwd_again, "field 'llPhonePwdAgain'", LinearLayout.class);
        // Submit and eye share the target's onClick, which tells them apart by view id.
        View view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        btnSubmitView = view;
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
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since the first one cleared the target reference.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.etPhonePwd = null;
        target.llPhonePwd = null;
        target.etPhonePwdAgain = null;
        target.llPhonePwdAgain = null;
        target.btnSubmit = null;
        target.iv_eye = null;

        // Listeners are removed so the views no longer hold a reference back to the fragment
        // through them.
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        eyeView.setOnClickListener(null);
        eyeView = null;

        this.target = null;
    }
}
