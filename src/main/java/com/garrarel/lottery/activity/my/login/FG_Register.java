/*
 * Registration screen that takes a phone number, an SMS verification code and a password.
 * Text-change callbacks record whether each field is non-empty, and `onClick` handles close,
 * agreement toggle, password visibility, code request and register. A successful code request
 * starts a worker thread. That thread posts one tick per second to `countdownHandler`, which
 * decrements `countdownSeconds` on the main thread and updates `tv_fetch_code` until the count
 * reaches zero. `onDestroyView` saves the remaining seconds and the exit time under the
 * "VERIFY_MOBILE" preferences, and `initViews` resumes the countdown from them. A successful
 * registration stores login state, posts events and finishes through `resetAndExit`.
 */
package com.garrarel.lottery.activity.my.login;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.http.ApiSubscriber;
import com.common.android.library_common.util_common.shape.ShapeUtils;
import com.common.android.library_common.util_common.ToastUtils;
import com.common.android.library_common.util_common.DeviceUtil;
import com.common.android.library_common.util_common.NetworkUtils;
import com.common.android.library_common.util_common.SpHelper;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_eventbus.EventBusHolder;
import com.garrarel.lottery.R;
import com.garrarel.lottery.api.LotteryApi;
import com.garrarel.lottery.system.api.SystemRequests;
import com.garrarel.lottery.activity.FG_GarrarelBase;
import com.garrarel.lottery.activity.my.FG_Improve_PersonInfo;
import com.garrarel.lottery.activity.my.register.BN_Register;
import com.garrarel.lottery.bean.eventtypes.ET_HomePageDataSpecailLogic;
import com.garrarel.lottery.bean.eventtypes.ET_RegsiterOrLoginSpecailLogic;
import com.garrarel.lottery.customview.ClearEditText;
import com.garrarel.lottery.h5.plugin.PluginParams;
import com.garrarel.lottery.h5.utils.H5_PageForward;
import com.garrarel.lottery.utils.AppConstants;

import java.util.Date;

public class FG_Register extends FG_GarrarelBase {
    @BindView(R.id.iv_close) ImageView iv_close;
    //手机号码
    @BindView(R.id.ll_phone) LinearLayout ll_phone;
    @BindView(R.id.et_phone) ClearEditText et_phone;
    //获取验证码
    @BindView(R.id.ll_phone_code) LinearLayout ll_phone_code;
    @BindView(R.id.et_phone_code) ClearEditText et_phone_code;
    @BindView(R.id.tv_fetch_code) TextView tv_fetch_code;
    //密码
    @BindView(R.id.ll_login_pwd) LinearLayout ll_login_pwd;
    @BindView(R.id.et_login_pwd) ClearEditText et_login_pwd;
    @BindView(R.id.iv_eye) ImageView iv_eye;
    //注册
    @BindView(R.id.btn_register) Button btn_register;
    //协议
    @BindView(R.id.iv_selected) ImageView iv_selected;

    /**
     * The only `Message.what` value used; the worker sends it and the handler reacts to nothing
     * else.
     */
    private static final int COUNTDOWN_MSG = 3;
    /**
     * These flags reflect only whether each field is empty; the format checks happen later, in
     * `validateAndRegister`.
     */
    private boolean phoneFilled, codeFilled, passwordFilled;//数据是否填充
    private boolean passwordVisible = false;//密码是否可见
    /**
     * Starts as true, so a code can be requested until the user unticks `iv_selected`.
     */
    protected boolean agreedProtocol = true;
    /**
     * Filled by a successful `sendVerifyCode` and passed to `register`; it stays null until a code
     * request has succeeded.
     */
    protected String mobileToken; //获取验证码时的token

    /**
     * The first string is a prefix; the handler appends the seconds left and ")" to it.
     */
    @BindString(R.string.after_second_send_verification_code) String afterSecondSendVerificationCode;
    @BindString(R.string.fetch_check_code) String getVerificationCode;

    /**
     * Changed on the main thread: set to 60 on a successful request, set from preferences when
     * resuming, and decremented by each tick.
     */
    private int countdownSeconds = 0; //倒计时秒数
    /**
     * `volatile` because the main thread writes this flag while the worker thread's loop reads it.
     */
    private volatile boolean countdownRunning = true;
    private Thread countdownThread;
    /**
     * A `Handler` built with no looper argument uses the looper of the creating thread, so ticks
     * run on the UI thread and may touch views. Example: starting from 60, the first tick shows
     * the prefix followed by "59)".
     */
    private Handler countdownHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case COUNTDOWN_MSG:
                    countdownSeconds--;
                    // When the count reaches zero, the button is re-enabled, its label is restored
                    // and the worker loop is told to stop. The view null check guards against
                    // ticks that arrive after the view is unbound.
                    if(countdownSeconds <= 0) {
                        if(tv_fetch_code != null) {
                            setFetchCodeState(true);
                            // If the resource string is empty, the last countdown text stays on
                            // the button.
                            if(!TextUtils.isEmpty(getVerificationCode))
                                tv_fetch_code.setText(getVerificationCode);
                            countdownRunning = false;
                        }
                    } else {
                        if(tv_fetch_code != null) {
                            tv_fetch_code.setText(afterSecondSendVerificationCode + countdownSeconds + ")");
                        }
                    }
                    break;
            }
        }
    };

    /**
     * The worker sends a tick before sleeping, so the first decrement happens at once. Once
     * `countdownRunning` turns false, the loop exits at its next check, which can be up to a
     * second later.
     */
    Runnable countdownRunnable=new Runnable() {
        @Override
        public void run() {
            while(countdownRunning) {
                countdownHandler.sendEmptyMessage(COUNTDOWN_MSG);
                try {
                    //设置休眠时间
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // `initViews` reads the bound view fields, so it runs only after the layout is inflated
        // and bound here.
        View view = bindView(R.layout.fg_register, container);
        view = addChildView(view, "");

        initViews();
        return view;
    }

    protected void initViews() {
        // The inherited header view is hidden; this screen offers its own close icon.
        mHeadViewRelativeLayout.setVisibility(View.GONE);
        // One drawable instance is shared as the background of all three input containers.
        GradientDrawable judge = ShapeUtils.createDrawable(getActivity(),
                ShapeUtils.ShapeType.RECTANGLE,
                getResources().getColor(R.color.color_05),
                getResources().getColor(R.color.color_04),
                0.5f, 5f);//手机
        ll_phone.setBackgroundDrawable(judge);
        ll_phone_code.setBackgroundDrawable(judge);
        ll_login_pwd.setBackgroundDrawable(judge);

        GradientDrawable fetchCode = ShapeUtils.createDrawable(getActivity(),
                ShapeUtils.ShapeType.RECTANGLE,
                getResources().getColor(R.color.color_05),
                getResources().getColor(R.color.color_06),
                0.5f, 5f);//验证码
        tv_fetch_code.setBackgroundDrawable(fetchCode);
        //验证码是否倒计时
        setFetchCodeState(true);
        SpHelper spHelper = new SpHelper(getActivity(), "VERIFY_MOBILE");
        // DATE is the wall-clock milliseconds at the last `onDestroyView` that had a nonzero
        // count, and COUNT is the seconds remaining at that moment.
        long date = spHelper.getLong("VERIFY_MOBILE_DATE", 0L);
        int countdownCount = spHelper.getInt("VERIFY_MOBILE_COUNT", 0);

        Date nowDate = new Date();
        // Elapsed whole seconds since leaving the page, truncated by the integer division.
        int nowTimes = (int) ((nowDate.getTime() - date) / 1000);
        int start = spHelper.getInt("VERIFY_MOBILE_START", 0);

        // Resumes only if a code was requested and some time is left. Example: leaving with
        // COUNT=45 and returning 10 s later gives 45-10=35, so the countdown resumes at 35.
        // Returning 50 s later gives -5, which fails the check and leaves the button enabled.
        if (start == 1 && ((countdownCount - nowTimes) < 60 && (countdownCount - nowTimes) > 0)) {
            setFetchCodeState(false);
            countdownSeconds = countdownCount - nowTimes;
            startCountdownThread();
        }
    }

    @OnTextChanged(R.id.et_phone)
    void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s)) {
            phoneFilled = false;
        } else {
            phoneFilled = true;
        }
    }

    @OnTextChanged(R.id.et_phone_code)
    void textChangeCode(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s)) {
            codeFilled = false;
        } else {
            codeFilled = true;
        }
    }

    @OnTextChanged(R.id.et_login_pwd)
    void textChangePassword(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s)) {
            passwordFilled = false;
        } else {
            passwordFilled = true;
        }
    }

    /*
     * 获取验证码的可用状态
     */
    protected void setFetchCodeState(boolean canClick) {
        // Both branches build a fresh background; the disabled state also calls
        // `setEnabled(false)`, so the button ignores clicks while counting down.
        if (canClick) {
            GradientDrawable fetchCode = ShapeUtils.createDrawable(getActivity(),
                    ShapeUtils.ShapeType.RECTANGLE,
                    getResources().getColor(R.color.color_05),
                    getResources().getColor(R.color.color_06),
                    0.5f, 5f);//验证码
            tv_fetch_code.setEnabled(true);
            tv_fetch_code.setBackgroundDrawable(fetchCode);
            tv_fetch_code.setTextColor(getResources().getColor(R.color.color_06));
        } else {
            GradientDrawable fetchCode = ShapeUtils.createDrawable(getActivity(),
                    ShapeUtils.ShapeType.RECTANGLE,
                    getResources().getColor(R.color.color_05),
                    getResources().getColor(R.color.color_03),
                    0.5f, 5f);//验证码
            tv_fetch_code.setEnabled(false);
            tv_fetch_code.setBackgroundDrawable(fetchCode);
            tv_fetch_code.setTextColor(getResources().getColor(R.color.color_03));
        }
    }

    /**
     * The flag is set first so that a still-running worker keeps looping. A new thread is created
     * only when none exists or the previous one has ended, which keeps ticks at one per second.
     */
    private void startCountdownThread() {
        countdownRunning = true;
        if (countdownThread == null || !countdownThread.isAlive()) {
            countdownThread = new Thread(countdownRunnable);
            countdownThread.start();
        }
    }

    /**
     * 注册完成重置
     */
    protected void resetAndExit() {
        // 同时结束倒计时操作
        countdownHandler.removeCallbacks(countdownRunnable);
        // Writing 0 to VERIFY_MOBILE_START means the next `initViews` will not resume a countdown,
        // even if saved seconds remain.
        SpHelper spHelper = new SpHelper(getActivity(), "VERIFY_MOBILE");
        spHelper.put("VERIFY_MOBILE_START", Integer.valueOf(0));
        finishActivity();
    }

    /**
     * One handler serves six view ids, and the switch picks the action by id.
     */
    @OnClick({R.id.iv_close, R.id.iv_selected, R.id.tv_fetch_code, R.id.btn_register, R.id.ll_service_protocl, R.id.iv_eye})
    public void onClick(View view) {
        switch (view.getId()) {
            //关闭
            case R.id.iv_close:
                finishActivity();
                break;
            //验证码
            case R.id.tv_fetch_code:
                // The agreement must be ticked before a code is requested; otherwise a toast is
                // shown and nothing is sent.
                if (!agreedProtocol) {
                    ToastUtils.showToast(getActivity(), getResources().getString(R.string.first_selected_protocl));
                    break;
                }
                if (DeviceUtil.isMobile(et_phone.getText().toString())) {
                    // The number must pass `isMobile` first. If no network is available, the
                    // request is simply skipped and no message is shown.
                    if (NetworkUtils.isNetworkAvailable(getActivity()))
                        LotteryApi.sendVerifyCode(getActivity(), et_phone.getText().toString(), 1, TOKEN, new ApiSubscriber<String>(getActivity()) {
                            @Override
                            protected void onSuccess(String data) {
                                // The token is kept so that a later `register` call can send it
                                // along with the code.
                                mobileToken = data;
                                // Each success restarts the 60-second countdown. A worker thread
                                // is started only when none is running, so repeated successes
                                // do not add extra ticks.
                                countdownSeconds = 60;
                                countdownRunning = true;
                                setFetchCodeState(false);
                                startCountdownThread();
                                // Only the START flag is written here; DATE and COUNT are saved
                                // later, in `onDestroyView`.
                                new SpHelper(getActivity(), "VERIFY_MOBILE").put("VERIFY_MOBILE_START", 1);
                            }

                            @Override
                            protected void onBusinessError(BN_Exception businessError) {
                                // On a business error the worker loop is stopped and the button
                                // re-enabled, so the user can try again straight away.
                                countdownRunning = false;
                                setFetchCodeState(true);
                                ToastUtils.showToast(FG_Register.this.getActivity(), businessError.getErrorDesc());
                            }
                        }, false, mLifeCycleEvents);
                } else {
                    ToastUtils.showToast(getActivity(), getResources().getString(R.string.user_phone_not_true));
                }

                break;
            //选中协议
            case R.id.iv_selected:
                // Flips both the icon and the flag that the code-request branch checks.
                if (agreedProtocol) {
                    iv_selected.setImageResource(R.drawable.unselected);
                    agreedProtocol = false;
                } else {
                    iv_selected.setImageResource(R.drawable.selected);
                    agreedProtocol = true;
                }
                break;
            //密码显隐
            case R.id.iv_eye:
                // `PasswordTransformationMethod` masks the text, while
                // `HideReturnsTransformationMethod` shows it in plain form; the eye icon changes
                // to match.
                if (passwordVisible) {
                    passwordVisible = false;
                    iv_eye.setImageResource(R.drawable.icon_eyec);
                    et_login_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    passwordVisible = true;
                    iv_eye.setImageResource(R.drawable.icon_eye);
                    et_login_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            //注册
            case R.id.btn_register:
                // The non-short-circuit `&` on booleans gives the same result as `&&`: all three
                // fields must be non-empty.
                if (phoneFilled & codeFilled & passwordFilled) {
                    validateAndRegister(et_phone.getText().toString(), et_phone_code.getText().toString(), et_login_pwd.getText().toString());
                } else {
                    ToastUtils.showToast(getActivity(), getResources().getString(R.string.register_info_not_null));
                }

                break;

            //用户协议
            case R.id.ll_service_protocl:
                // Opens the service agreement as an H5 page, titled with the agreement hint
                // string.
                H5_PageForward.h5ForwardToH5Page(getActivity(),
                        AppConstants.h5ApiDomain + AppConstants.myInformationRoute + "45",
                        getResources().getString(R.string.user_service_protocl_hint), PluginParams.PAGE_OUTER_LINLK, true);
                break;

        }
    }

    /**
     * 验证手机号码、密码、验证码是否合乎格式
     */
    private void validateAndRegister(String phoneNum, String verificationCode, String pwd) {
        // Checks run in order: phone, code, then password. The first failure shows its own toast
        // and stops; only when all pass is `register` called, with its arguments reordered to
        // name, pwd, code.
        if (DeviceUtil.isMobile(phoneNum)) {
            if (DeviceUtil.isValidCode(verificationCode)) {
                if (DeviceUtil.isValidPassword(pwd)) {
                    register(phoneNum, pwd, verificationCode);
                } else {
                    ToastUtils.showToast(getActivity(), getResources().getString(R.string.password_length));
                }
            } else {
                ToastUtils.showToast(getActivity(), getResources().getString(R.string.code_error));
            }
        } else {
            ToastUtils.showToast(getActivity(), getResources().getString(R.string.user_phone_not_true));
        }
    }

    @Override
    public void onDestroyView() {
        // After the parent's teardown, a running countdown is saved so that `initViews` can resume
        // it when the screen returns.
        super.onDestroyView();
        SpHelper spHelper = new SpHelper(getActivity(), "VERIFY_MOBILE");
        Date nowDate = new Date();
        long nowTime = nowDate.getTime();

        // Saves only a nonzero count. Example: leaving with 42 seconds left stores DATE=now and
        // COUNT=42.
        if (countdownSeconds != 0) {
            //离开页面的时间
            spHelper.put("VERIFY_MOBILE_DATE", Long.valueOf(nowTime));
            //倒计时秒数
            spHelper.put("VERIFY_MOBILE_COUNT", Integer.valueOf(countdownSeconds));
        }

        // 同时结束倒计时操作
        countdownHandler.removeCallbacks(countdownRunnable);
        // Stops the worker loop and drops queued ticks, so the handler does not keep decrementing
        // after the view is gone.
        countdownRunning = false;
        countdownHandler.removeMessages(COUNTDOWN_MSG);
    }


    /**
     * 注册
     */
    protected void register(String name, String pwd, String code) {
        // Without a network nothing is sent and no message is shown.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            LotteryApi.register(getActivity(), name, pwd, code, mobileToken, new ApiSubscriber<BN_Register>(getActivity(),true) {
                @Override
                protected void onSuccess(BN_Register data) {
                    // Device registration is fire-and-forget; both callbacks are empty, so its
                    // outcome does not affect registration.
                    SystemRequests.registerDevice(FG_Register.this.getActivity(), new ApiSubscriber(FG_Register.this.getActivity()) {
                        @Override
                        protected void onSuccess(Object data) {
                        }

                        @Override
                        protected void onBusinessError(BN_Exception businessError) {
                        }
                    }, false, null);

                    // Persists the session from the response: the login type, the user token from
                    // `getGuid`, the login flag and the account attributes.
                    userSharedPreferences.put("LOGIN_TYPE", (Object) "login_mobile");
                    userSharedPreferences.put("S_USER_TOKEN", (Object) data.getGuid());
                    userSharedPreferences.put("isLogin", Boolean.valueOf(true));
                    userSharedPreferences.put("hav_nickName", Boolean.valueOf(data.isHavNickName()));
                    userSharedPreferences.put("THIRD_LOGIN", Boolean.valueOf(data.isThird()));
                    userSharedPreferences.put("PWD_LOGIN", Boolean.valueOf(data.isHavPwd()));
                    userSharedPreferences.put("ENCRYPT_USER_ID", (Object) data.getEncryptUserID());
                    userSharedPreferences.put("UNION_USER", Boolean.valueOf(data.isUnionUser()));

                    // Broadcasts completion so that other screens can react and refetch the person
                    // info.
                    EventBusHolder.getInstance().post(new ET_RegsiterOrLoginSpecailLogic(ET_RegsiterOrLoginSpecailLogic.TASKID_REGISTER_COMPLETE));
                    EventBusHolder.getInstance().post(new ET_HomePageDataSpecailLogic(ET_HomePageDataSpecailLogic.TASKID_FETCH_PERSON_INFO));

                    // On a first login, the profile-completion screen is started before this one
                    // finishes.
                    if (data.isFirstLogin()) {
                        //第一次登录，需要完善信息
                        openImprovePersonInfo(true);
                    }

                    // Runs on every successful registration: it clears the saved countdown flag
                    // and finishes the activity.
                    resetAndExit();
                }

                @Override
                protected void onBusinessError(BN_Exception businessError) {
                    ToastUtils.showToast(FG_Register.this.getActivity(), businessError.getErrorDesc());
                }
            }, false, mLifeCycleEvents);
        }
    }

    /**
     * 打开完善信息界面
     */
    protected void openImprovePersonInfo(boolean isOpenSendCode) {
        // The target fragment is launched inside the generic container activity, chosen by class
        // name, with arguments built by `FG_Improve_PersonInfo.newArguments`.
        Bundle args = FG_Improve_PersonInfo.newArguments(isOpenSendCode);
        Intent intent = AC_ContainFGBase.createIntent(getActivity(), FG_Improve_PersonInfo.class.getName(), "", args);
        startActivity(intent);
    }
}
