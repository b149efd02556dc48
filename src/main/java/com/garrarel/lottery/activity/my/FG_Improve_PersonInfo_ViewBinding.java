/*
 * Connects FG_Improve_PersonInfo to its inflated layout. The constructor finds each required view
 * in source, casts it, assigns it to the fragment's fields and sends clicks on five of them to the
 * fragment's single onClick. It also loads the two bound strings from source's resources. unbind
 * reverses this: it nulls the fields, detaches the five listeners and clears target, so a second
 * unbind throws. Binding has to happen after the layout exists and before the fragment uses its
 * view fields.
 */
package com.garrarel.lottery.activity.my;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrarel.lottery.R;
import com.garrarel.lottery.customview.ClearEditText;

public class FG_Improve_PersonInfo_ViewBinding<T extends FG_Improve_PersonInfo> implements Unbinder {
    protected T target;

    /**
     * The five clickable views are kept so unbind can remove their listeners after the target's
     * fields are nulled.
     */
    private View closeView;

    private View idCardView;

    private View fetchCodeView;

    private View getPacketView;

    private View firstRechargeView;

    /**
     * Fails if a required id is missing or has the wrong type; the description string names the
     * field and method for that error.
     */
    @UiThread
    public FG_Improve_PersonInfo_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onClick'");
        target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
        closeView = view;
        // DebouncingOnClickListener drops clicks that come in quick succession, so a rapid double
        // tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views that take no clicks are found and cast in one step and are not kept here.
        target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", ClearEditText.class);
        target.llRealName = Utils.findRequiredViewAsType(source, R.id.ll_real_name, "field 'llRealName'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_id_card, "field 'tv_id_card' and method 'onClick'");
        target.tv_id_card = Utils.castView(view, R.id.tv_id_card, "field 'tv_id_card'", TextView.class);
        idCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llIdCard = Utils.findRequiredViewAsType(source, R.id.ll_id_card, "field 'llIdCard'", LinearLayout.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
        target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
        target.etPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'etPhoneCode'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_fetch_code, "field 'tv_fetch_code' and method 'onClick'");
        target.tv_fetch_code = Utils.castView(view, R.id.tv_fetch_code, "field 'tv_fetch_code'", TextView.class);
        fetchCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llPhoneCode = Utils.findRequiredViewAsType(source, R.id.ll_phone_code, "field 'llPhoneCode'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_get_packet, "field 'btnGetPacket' and method 'onClick'");
        target.btnGetPacket = Utils.castView(view, R.id.btn_get_packet, "field 'btnGetPacket'", Button.class);
        getPacketView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_first_recharge, "field 'llFirstRecharge' and method 'onClick'");
        target.llFirstRecharge = Utils.castView(view, R.id.ll_first_recharge, "field 'llFirstRecharge'", LinearLayout.class);
        firstRechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Strings are read from source's resources into the fields the fragment marks with
        // @BindString.
        Resources res = source.getResources();
        target.afterSecondSendVerificationCode = res.getString(R.string.after_second_send_verification_code);
        target.getVerificationCode = res.getString(R.string.fetch_check_code);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag: it is null after one unbind, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvClose = null;
        target.etRealName = null;
        target.llRealName = null;
        target.tv_id_card = null;
        target.llIdCard = null;
        target.etPhone = null;
        target.llPhone = null;
        target.etPhoneCode = null;
        target.tv_fetch_code = null;
        target.llPhoneCode = null;
        target.btnGetPacket = null;
        target.llFirstRecharge = null;

        // The listeners capture target, so detaching them stops the views from reaching the
        // fragment.
        closeView.setOnClickListener(null);
        closeView = null;
        idCardView.setOnClickListener(null);
        idCardView = null;
        fetchCodeView.setOnClickListener(null);
        fetchCodeView = null;
        getPacketView.setOnClickListener(null);
        getPacketView = null;
        firstRechargeView.setOnClickListener(null);
        firstRechargeView = null;

        this.target = null;
    }
}
