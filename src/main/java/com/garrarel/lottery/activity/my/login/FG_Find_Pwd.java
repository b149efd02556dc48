/*
 * Drives the phone step of password recovery: the user enters a phone number, requests an SMS code
 * and, once the server accepts the code, moves on to FG_SettingPwd with the phone, code and token.
 * A successful code request starts a 60-second countdown in which a background thread posts one
 * message per second to the handler, which lowers countdown on the main thread and re-enables the
 * fetch button at zero. Leaving the view stores the remaining seconds and a timestamp in the
 * "FORGEOT_MOBILE" preferences, and initView reads them back so reopening the screen resumes the
 * countdown. An event from the password-setting step triggers finishActivity.
 */
package com.garrarel.lottery.activity.my.login;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.http.ApiSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.ToastUtils;
import com.common.android.library_common.util_common.shape.ShapeUtils;
import com.common.android.library_common.util_common.NetworkUtils;
import com.common.android.library_common.util_common.SpHelper;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_custom_dialog.CustomDialog;
import com.garrarel.lottery.R;
import com.garrarel.lottery.api.LotteryApi;
import com.garrarel.lottery.activity.FG_GarrarelBase;
import com.garrarel.lottery.bean.eventtypes.ET_SetingPwdSpecialLogic;
import com.garrarel.lottery.customview.ClearEditText;

import java.util.Date;

/**
 * 验证码界面
 */

public class FG_Find_Pwd extends FG_GarrarelBase {

    private static final String SERVICE_PHONE = "400-400-400";//客服电话
    /**
     * Message code that the countdown thread posts and the handler matches on.
     */
    private static final int MSG_COUNTDOWN = 3;
    @BindView(R.id.et_phone)//手机号
            ClearEditText etPhone;
    @BindView(R.id.ll_phone)//手机号输入框
            LinearLayout llPhone;
    @BindView(R.id.et_phone_code)
    ClearEditText etPhoneCode;//验证码编辑
    @BindView(R.id.tv_fetch_code)
    TextView tvFetchCode;//获取验证码
    @BindView(R.id.ll_phone_code)
    LinearLayout llPhoneCode;//验证码输入框
    @BindView(R.id.tv_no_pwd_login_hint)
    TextView tvNoPwdLoginHint;//收不到短信时提示信息

    @BindString(R.string.after_second_send_verification_code)
    String afterSecondSendVerificationCode;
    @BindString(R.string.fetch_check_code)//获取验证码
            String getVerificationCode;
    //存储变量
    protected String verifyToken;
    CustomDialog loadingDialog;//loading框
    //验证码倒计时
    private int countdown = 0;
    /**
     * Loop flag for countdownTask; volatile because the handler clears it on the main thread while
     * the worker thread reads it, and once false the thread exits after its current sleep.
     */
    private volatile boolean counting = true;
    /**
     * Sends one MSG_COUNTDOWN at once and then one per second until counting turns false; it never
     * touches countdown or any view itself, so all changes happen on the handler's thread.
     */
    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            while (counting) {
                handler.sendEmptyMessage(MSG_COUNTDOWN);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * Built with no Looper argument, so it binds to the thread that creates the fragment, the main
     * thread, where every tick and view update runs.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_COUNTDOWN:
                    // Each tick lowers countdown before showing it, so starting from 60 the first
                    // message shows 59 and the sixtieth reaches 0 and restores the button.
                    countdown--;
                    if (countdown <= 0) {
                        // The binding nulls this field on unbind; the check keeps a tick that
                        // arrives after that from throwing.
                        if (tvFetchCode != null) {
                            setFetchCodeEnabled(true);
                            if (!TextUtils.isEmpty(getVerificationCode)) {
                                tvFetchCode.setText(getVerificationCode);
                            }
                            counting = false;
                        }
                    } else {
                        if (tvFetchCode != null) {
                            // The label is the prefix string, then the seconds, then a closing
                            // parenthesis, so a countdown of 25 shows the prefix followed by
                            // "25)".
                            tvFetchCode.setText(afterSecondSendVerificationCode + countdown + ")");
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables event-bus delivery, which onEventMainThread needs to receive the password-set
        // event.
        setNeedEventBus(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = bindView(R.layout.fg_find_pwd, container);
        view = addChildView(view, getResources().getString(R.string.forgot_pwd_2));
        // Must follow bindView, because initView reads and styles the bound views.
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacks(countdownTask);
        // Ends the countdown thread's loop after its current sleep.
        counting = false;
        SpHelper helper = new SpHelper(getActivity(), "FORGEOT_MOBILE");
        long nowTime = new Date().getTime();
        // Only an unfinished countdown is saved; the saved time lets initView subtract the seconds
        // spent away from the screen.
        if (countdown != 0) {
            helper.put("VERIFY_MOBILE_DATE", nowTime);
            helper.put("VERIFY_MOBILE_COUNT", countdown);
        }
    }

    @OnClick({R.id.tv_fetch_code, R.id.tv_no_pwd_login_hint, R.id.btn_next})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_fetch_code://获取验证码
                // A code is requested only for a number DeviceUtil accepts.
                if (com.common.android.library_common.util_common.DeviceUtil.isPhoneNumber(etPhone.getText().toString())) {
                    // With no network the click does nothing and shows no message.
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        //判断网络是否可用，无网络则不运行
                        LotteryApi.sendVerifyCode(getActivity(), etPhone.getText().toString(), 3, TOKEN, new ApiSubscriber<String>(getActivity()) {
                            @Override
                            protected void onSuccess(String t) {
                                // The token returned here is kept for checkVerifyCode and then
                                // passed on to FG_SettingPwd.
                                verifyToken = t;
                                countdown = 60;
                                counting = true;
                                // The button is disabled before the thread starts, so it can't be
                                // clicked again while the countdown runs.
                                setFetchCodeEnabled(false);
                                new Thread(countdownTask).start();
                                // Records that a countdown has begun; initView resumes one only
                                // when this flag is 1.
                                new SpHelper(getActivity(), "FORGEOT_MOBILE").put("VERIFY_MOBILE_START", 1);
                            }

                            @Override
                            protected void onBusinessError(BN_Exception exception) {
                                counting = false;
                                setFetchCodeEnabled(true);
                                ToastUtils.showToast(getActivity(), exception.getErrorDesc());
                            }
                        }, false, mLifeCycleEvents);
                    }
                } else {
                    ToastUtils.showToast(getActivity(), getResources().getString(R.string.user_phone_not_true));
                }
                break;
            case R.id.tv_no_pwd_login_hint://收不到短信
                break;
            case R.id.btn_next://下一步
                // Checks run in order (phone format, then code format, then network) and each
                // format failure shows its own toast.
                if (com.common.android.library_common.util_common.DeviceUtil.isPhoneNumber(etPhone.getText().toString())) {
                    if (com.common.android.library_common.util_common.DeviceUtil.isCodeValid(etPhoneCode.getText().toString())) {
                        if (NetworkUtils.isNetworkAvailable(getActivity())) {
                            //判断网络是否可用，无网络则不运行
                            LotteryApi.checkVerifyCode(getActivity(), etPhone.getText().toString(), etPhoneCode.getText().toString(), verifyToken, new ApiSubscriber<String>(getActivity()) {
                                @Override
                                protected void onSuccess(String t) {
                                    // Phone, code and the stored token travel to FG_SettingPwd as
                                    // arguments of a container activity; this screen stays open
                                    // until the set-password event arrives.
                                    Bundle bundle = FG_SettingPwd.newArguments(etPhone.getText().toString(), etPhoneCode.getText().toString(), verifyToken);
                                    Intent intent = AC_ContainFGBase.createIntent(getActivity(), FG_SettingPwd.class.getName(), "", bundle);
                                    startActivity(intent);
                                }

                                @Override
                                protected void onBusinessError(BN_Exception exception) {
                                    ToastUtils.showToast(getActivity(), exception.getErrorDesc());
                                }
                            }, false, mLifeCycleEvents);
                        }
                    } else {
                        ToastUtils.showToast(getActivity(), getResources().getString(R.string.code_error));
                    }
                } else {
                    ToastUtils.showToast(getActivity(), getResources().getString(R.string.user_phone_not_true));
                }
                break;
        }
    }

    private void initView() {
        //初始化验证码按钮
        setFetchCodeEnabled(true);

        SpHelper helper = new SpHelper(getActivity(), "FORGEOT_MOBILE");

        long dateTime = helper.getLong("VERIFY_MOBILE_DATE", 0L);
        int lastTime = helper.getInt("VERIFY_MOBILE_COUNT", 0);
        long nowTime = new Date().getTime();

        // Seconds since the countdown was saved; for example, 45 seconds saved and the screen
        // reopened 20 seconds later gives gapTime 20, so the countdown resumes at 25.
        int gapTime = (int) ((nowTime - dateTime) / 1000);
        // 上次倒计时未结束时继续倒计时
        if (helper.getInt("VERIFY_MOBILE_START", 0) == 1) {
            // Resumes only when the remaining time lies strictly between 0 and 60; a countdown
            // that would already have ended, or a never-saved count of 0, leaves the button
            // enabled.
            if (lastTime - gapTime < 60 && lastTime - gapTime > 0) {
                setFetchCodeEnabled(false);
                countdown = lastTime - gapTime;
                counting = true;
                new Thread(countdownTask).start();
            }
        }

        String hintText = getResources().getString(R.string.service_phone_code_hint);
        tvNoPwdLoginHint.setText(hintText);

        // One drawable instance serves as the background of both input rows.
        GradientDrawable drawable=ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE, getResources().getColor(R.color.color_05), getResources().getColor(R.color.color_03), 0.5f, 2);
        llPhone.setBackgroundDrawable(drawable);
        llPhoneCode.setBackgroundDrawable(drawable);
    }

    /**
     * The two states differ only in the view's enabled flag and the colour used for the button's
     * drawable and text, color_06 when enabled and color_03 when disabled.
     */
    protected void setFetchCodeEnabled(boolean enabled) {
        if (enabled) {
            GradientDrawable fetchBg = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE, getResources().getColor(R.color.color_05), getResources().getColor(R.color.color_06), 0.5f, 5);
            tvFetchCode.setEnabled(true);
            tvFetchCode.setBackgroundDrawable(fetchBg);
            tvFetchCode.setTextColor(getResources().getColor(R.color.color_06));
        } else {
            GradientDrawable fetchBg = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE, getResources().getColor(R.color.color_05), getResources().getColor(R.color.color_03), 0.5f, 5);
            tvFetchCode.setEnabled(false);
            tvFetchCode.setBackgroundDrawable(fetchBg);
            tvFetchCode.setTextColor(getResources().getColor(R.color.color_03));
        }
    }

    /**
     * Only TASKID_SETTING_PWD is handled; any other task id is ignored.
     */
    public void onEventMainThread(ET_SetingPwdSpecialLogic event) {
        switch (event.taskId) {
            case ET_SetingPwdSpecialLogic.TASKID_SETTING_PWD:
                finishActivity();
                break;
        }
    }
}
