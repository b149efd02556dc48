/*
 * Runs the login screen, which offers three ways to sign in: account and password, phone number
 * plus SMS code, and third-party OAuth through UMShareAPI. Each route ends in a LotteryApi call
 * whose success handler calls onLoginSuccess. That method stores the returned profile in
 * userSharedPreferences, posts two EventBus events, sets the activity result and closes the page.
 * The SMS resend countdown is shared by a worker thread, a main-thread Handler and the
 * "LOGIN_MOBILE" preferences. This lets it survive closing and reopening the page. A flag in
 * LotteryApplication keeps launch from stacking a second login page while one is open.
 */
package com.garrarel.lottery.activity.my.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.common.android.library_common.http.ApiSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.log.AppLogger;
import com.common.android.library_common.util_common.DeviceUtil;
import com.common.android.library_common.util_common.DialogUtils;
import com.common.android.library_common.util_common.NetworkUtils;
import com.common.android.library_common.util_common.SpHelper;
import com.common.android.library_common.util_common.ToastUtils;
import com.common.android.library_common.util_common.shape.ShapeUtils;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_common.util_ui.AC_Login;
import com.common.android.library_common.util_ui.OnActivityForResultListener;
import com.common.android.library_eventbus.EventBusHolder;
import com.google.gson.Gson;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.my.FG_Improve_PersonInfo;
import com.garrarel.lottery.activity.my.register.BN_Register;
import com.garrarel.lottery.activity.tab.FG_Tab;
import com.garrarel.lottery.api.LotteryApi;
import com.garrarel.lottery.system.api.SystemRequests;
import com.garrarel.lottery.application.LotteryApplication;
import com.garrarel.lottery.bean.eventtypes.ET_HomePageDataSpecailLogic;
import com.garrarel.lottery.bean.eventtypes.ET_RegsiterOrLoginSpecailLogic;
import com.garrarel.lottery.bean.httpparams.HM_ValidatePhone;
import com.garrarel.lottery.bean.login.BN_ThirdLogin;
import com.garrarel.lottery.bean.login.hm.HM_Third_Login;
import com.garrarel.lottery.bean.unicorn.BN_UNicorn;
import com.garrarel.lottery.customview.ClearEditText;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 登录页面
 */
public class FG_Login extends FG_Tab implements OnActivityForResultListener {
    /**
     * The what-code of the countdown tick message. The countdown thread sends it and only
     * countdownHandler consumes it.
     */
    private static final int MSG_COUNTDOWN = 3;
    private static final String servicePhone = "400-400-400";
    private static final String TAG = FG_Login.class.getSimpleName();
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.ll_login_type)
    LinearLayout ll_login_type;
    @BindView(R.id.ll_login_name)
    LinearLayout ll_login_name;
    @BindView(R.id.ll_login_pwd)
    LinearLayout ll_login_pwd;
    @BindView(R.id.btn_login)
    Button login;
    @BindView(R.id.tv_forgot_pwd)
    TextView tv_forgot_pwd;
    @BindView(R.id.ll_third_login)
    LinearLayout ll_third_login;
    @BindView(R.id.ll_third_login_line)
    LinearLayout ll_third_login_line;
    @BindView(R.id.ll_account_login)
    LinearLayout ll_account_login;
    @BindView(R.id.et_login_name)
    ClearEditText et_login_name;
    @BindView(R.id.et_login_pwd)
    ClearEditText et_password;
    @BindView(R.id.iv_eye)
    ImageView iv_eye;
    @BindView(R.id.tv_account_login)
    TextView tv_account_login;
    @BindView(R.id.tv_no_pwd_login)
    TextView tv_no_pwd_login;
    @BindView(R.id.ll_no_pwd_login)
    LinearLayout ll_no_pwd_login;
    @BindView(R.id.ll_forgot_or_rest_pwd)
    LinearLayout ll_forgot_or_rest_pwd;
    @BindView(R.id.tv_no_pwd_login_hint)
    TextView tv_no_pwd_login_hint;
    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;
    @BindView(R.id.tv_quick_register)
    TextView tv_quick_register;
    @BindView(R.id.ll_phone_code)
    LinearLayout ll_phone_code;
    @BindView(R.id.et_phone_code)
    ClearEditText et_phone_code;
    @BindView(R.id.tv_fetch_code)
    TextView tv_fetch_code;
    @BindView(R.id.et_phone)
    ClearEditText et_phone;
    @BindString(R.string.fetch_check_code)
    String getVerificationCode;
    @BindString(R.string.after_second_send_verification_code)
    String afterSecondSendVerificationCode;
    /**
     * pwdHasText and phoneHasText follow the two text watchers below: each is true exactly while
     * its field is non-empty.
     */
    boolean pwdHasText;
    boolean phoneHasText;
    UMShareAPI shareApi;
    com.common.android.library_custom_dialog.CustomDialog dialog;
    /**
     * The token returned by the last successful sendVerifyCode call. requestPhoneCodeLogin sends
     * it with the phone and code, and it stays null if no code was requested in this fragment
     * instance.
     */
    protected String smsToken;
    /**
     * Seconds left before another SMS code can be requested. Each tick of countdownHandler lowers
     * it by one, and onDestroyView saves it so resumeCountdownIfNeeded can continue the countdown
     * later.
     */
    private int countdownSeconds = 0;
    /**
     * Keeps the countdown loop running. The handler clears it when the count reaches zero, and the
     * send-code error path clears it too.
     */
    private boolean countingDown = true;
    /**
     * The thread that currently owns the countdown. The loop exits once this field points
     * elsewhere, so setting it to null or to a new thread stops the old loop. It is volatile
     * because the main thread writes it while the worker thread reads it.
     */
    private volatile Thread countdownThread;
    /**
     * Runs on the thread that created the fragment, so it can update tv_fetch_code. The worker
     * thread only posts messages to it.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_COUNTDOWN:
                    // Example: starting from 60, the first tick shows the prefix plus "59)". The
                    // tick that brings the value to 0 restores the button instead.
                    countdownSeconds--;
                    // The null checks skip UI updates when the bound views are no longer
                    // available.
                    if (countdownSeconds <= 0) {
                        if (tv_fetch_code != null) {
                            setFetchCodeEnabled(true);
                            if (!TextUtils.isEmpty(getVerificationCode)) {
                                tv_fetch_code.setText(getVerificationCode);
                            }
                            // Clearing the flag here makes the worker loop end at its next check,
                            // so no more ticks arrive once the button is enabled again.
                            countingDown = false;
                        }
                    } else {
                        if (tv_fetch_code != null) {
                            tv_fetch_code.setText(afterSecondSendVerificationCode + countdownSeconds + ")");
                        }
                    }
                    break;
            }
        }
    };
    /**
     * Sends one tick at once and then one about every second. The first decrement therefore
     * happens as soon as the thread starts.
     */
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // The identity test lets onLoginSuccess and onDestroyView stop this loop by setting
            // countdownThread to null, without interrupting the thread.
            while (countingDown && countdownThread == Thread.currentThread()) {
                countdownHandler.sendEmptyMessage(MSG_COUNTDOWN);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };
    private boolean pendingLogin;
    /**
     * Starts true to match the initial UI, where initLoginViews highlights the account tab.
     * switchLoginMode updates it, and onLoginSuccess reads it to decide whether to clear the
     * countdown state.
     */
    private boolean accountLoginMode = true;
    /**
     * Tracks whether the password field shows plain text. Each tap on iv_eye flips it.
     */
    private boolean passwordVisible = false;
    /**
     * 第三方登录结果回调
     */
    private UMAuthListener thirdLoginListener = new UMAuthListener() {

        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //开始加载进度
            DialogUtils.showLoadingDialog(getActivity());
        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Reached through startThirdPartyLogin once the platform has returned the user
            // profile. Fields that no key supplies stay as empty strings and are sent that way.
            Log.d("user info", "user info keys:" + data.keySet());
            DialogUtils.dismissLoadingDialog();
            String openId = "";
            String nickName = "";
            String headImageUrl = "";
            // For SINA the profile comes as a JSON string under "result" and is parsed with Gson.
            // Every other platform gives flat keys.
            if (platform == SHARE_MEDIA.SINA) {  //微博
                if (data != null) {
                    String result = data.get("result");
                    BN_ThirdLogin thirdLogin = new Gson().fromJson(result, BN_ThirdLogin.class);
                    openId = thirdLogin.getIdstr();
                    nickName = thirdLogin.getScreen_name();
                    headImageUrl = thirdLogin.getProfile_image_url();
                }
            } else {
                if (data != null) {
                    // Either of two key names may carry the nickname, and likewise the avatar. If
                    // both are present, the one met later in the map's iteration wins. Empty
                    // values are skipped so they cannot overwrite a value already found.
                    Iterator<String> iterator = data.keySet().iterator();
                    //遍历用户信息
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        if (key.equals("screen_name") || key.equals("nickname")) {   //用户名
                            String name = data.get(key);
                            if (!TextUtils.isEmpty(name)) {
                                nickName = data.get(key).toString();
                            }
                        } else if (key.equals("openid")) {  //openid
                            String name = data.get(key);
                            if (!TextUtils.isEmpty(name)) {
                                openId = data.get(key).toString();
                            }
                        } else if (key.equals("profile_image_url") || key.equals("headimgurl")) {  //头像
                            String name = data.get(key);
                            if (!TextUtils.isEmpty(name)) {
                                headImageUrl = data.get(key).toString();
                            }
                        }
                    }
                }
            }
            //回调用获取的信息调用请求登录方法，进行登录
            final String loginType;
            // Maps the platform to the code the server expects. Any platform not listed, including
            // WEIXIN, falls through to "WX".
            if (platform == SHARE_MEDIA.SINA) {
                loginType = "WB";
            } else if (platform == SHARE_MEDIA.QQ) {
                loginType = "QQ";
            } else if (platform == SHARE_MEDIA.ALIPAY) {
                loginType = "ZFB";
            } else {
                loginType = "WX";
            }
            HM_Third_Login hm_third_login = new HM_Third_Login(openId, loginType, nickName, headImageUrl);
            // The final argument to the subscriber is true, matching the password and phone-code
            // logins. On success the mapped code is stored as LOGIN_TYPE by onLoginSuccess.
            LotteryApi.thirdLogin(getActivity(), hm_third_login, new ApiSubscriber<BN_Register>(getActivity(), true) {
                @Override
                protected void onSuccess(BN_Register data) {
                    onLoginSuccess(data, loginType);
                }

                @Override
                protected void onBusinessError(BN_Exception e) {
                    ToastUtils.showToast(getActivity(), e.getErrorDesc());
                }
            }, false, mLifeCycleEvents);
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Log.i("share", action + t.getMessage());
            DialogUtils.dismissLoadingDialog();
            Toast.makeText(getActivity(), "授权失败", Toast.LENGTH_SHORT).show();
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            DialogUtils.dismissLoadingDialog();
            Toast.makeText(getActivity(), "授权取消", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 打开登录页面
     *
     * @param context
     */
    public static void launch(Context context) {
        // The application-level flag acts as an "already open" guard. Because it is set right
        // after starting the activity, a second launch is ignored until onDestroyView sets it back
        // to false.
        if (!LotteryApplication.getInstance().isInBackground()) {
            Bundle args = new Bundle();
            args.putString("fgName", "");
            args.putString("fgTitle", "");
            Intent intent = AC_Login.createIntentForClass(context, FG_Login.class.getName(), context.getResources().getString(R.string.login), args, AC_Login.class);
            //activity返回栈
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            context.startActivity(intent);
            // Set after startActivity so that only one login page is opened per cycle. The reset
            // in onDestroyView is what allows the page to open again.
            LotteryApplication.getInstance().setInBackground(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The host activity must be an AC_ContainFGBase. It then forwards activity results here,
        // and activityForResultHandler passes them to UMShareAPI, which needs them to finish
        // OAuth.
        super.onCreate(savedInstanceState);
        ((AC_ContainFGBase) getActivity()).setOnActivityForResultListener(this);
        shareApi = UMShareAPI.get(getActivity());
        // Restores a pending authorization from the saved bundle, paired with onSaveInstanceState
        // below. The listener ignores every callback, so a restored result produces no login.
        UMShareAPI.get(getActivity()).fetchAuthResultWithBundle(getActivity(), savedInstanceState, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {

            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {

            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {

            }
        });
        // Enables EventBus delivery to onEventMainThread, which closes this page when registration
        // completes.
        setNeedEventBus(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets UMShareAPI keep its pending authorization state so fetchAuthResultWithBundle in
        // onCreate can restore it.
        UMShareAPI.get(getActivity()).onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Views must be bound before the next two calls, since both touch bound fields.
        View view = bindView(R.layout.fg_login, container);
        //添加到标题容器,param2(标题文字)
        view = addChildView(view, getResources().getString(R.string.login));
        // initLoginViews runs first and resumeCountdownIfNeeded second. The countdown logic then
        // sets the enabled state of tv_fetch_code after the initial styling.
        initLoginViews();
        //检查是否有倒数
        resumeCountdownIfNeeded();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 初始化登录界面ui
     */
    protected void initLoginViews() {
        // Third-party login buttons are hidden when the app_type resource equals any of the seven
        // listed values, and shown for any other value.
        if ("4".equals(getResources().getString(R.string.app_type))
                || "5".equals(getResources().getString(R.string.app_type))
                || "6".equals(getResources().getString(R.string.app_type))
                || "7".equals(getResources().getString(R.string.app_type))
                || "8".equals(getResources().getString(R.string.app_type))
                || "9".equals(getResources().getString(R.string.app_type))
                || "10".equals(getResources().getString(R.string.app_type))) {
            ll_third_login.setVisibility(View.GONE);
            ll_third_login_line.setVisibility(View.GONE);
        } else {
            ll_third_login.setVisibility(View.VISIBLE);
            ll_third_login_line.setVisibility(View.VISIBLE);
        }
        // Draws the tab container and, in the lines below, the four input rows with a rounded
        // rectangle. Only the second colour and the width value differ between the tab box and the
        // input rows.
        GradientDrawable gd = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE, getResources().getColor(R.color.color_05),
                getResources().getColor(R.color.color_06), 1.0F, 5.0F);
        ll_login_type.setBackgroundDrawable(gd);
        tv_account_login.setBackgroundDrawable(getResources().getDrawable(R.drawable.account_login_type_selected_bg));
        tv_no_pwd_login.setBackgroundDrawable(getResources().getDrawable(R.drawable.no_pwd_login_type_normal_bg));
        tv_account_login.setTextColor(getResources().getColor(R.color.color_05));
        tv_no_pwd_login.setTextColor(getResources().getColor(R.color.color_06));
        GradientDrawable gd1 = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE, getResources().getColor(R.color.color_05),
                getResources().getColor(R.color.color_03), 0.5F, 5.0F);
        ll_login_name.setBackgroundDrawable(gd1);
        ll_login_pwd.setBackgroundDrawable(gd1);
        ll_phone.setBackgroundDrawable(gd1);
        ll_phone_code.setBackgroundDrawable(gd1);
        // The last account that logged in successfully is written here by the password and
        // phone-code success handlers. It is pre-filled into both the account field and the phone
        // field so either mode starts with it.
        String account = appSharedPreferences.getString("LOGIN_ACCOUNT", "");
        if (!TextUtils.isEmpty(account)) {
            et_login_name.setText(account);
        }
        if (!TextUtils.isEmpty(account)) {
            et_phone.setText(account);
        }
        // Puts the cursor after the pre-filled text so the user can edit from the end.
        DeviceUtil.moveCursorToEnd(et_login_name);
        String phoneText = getResources().getString(R.string.service_phone_code_hint);
        //拨打申请验证码电话
        tv_no_pwd_login_hint.setText(phoneText);
    }

    /**
     * 是否要继续倒数
     */
    protected void resumeCountdownIfNeeded() {
        // Starts from the enabled state. The button stays enabled unless a saved countdown still
        // has time left.
        setFetchCodeEnabled(true);
        // Reads state saved by onDestroyView (the count and the time it was saved) and by the
        // send-code success handler (the start flag).
        SpHelper sp = new SpHelper(getActivity(), "LOGIN_MOBILE");
        long lastVisit = sp.getLong("VERIFY_MOBILE_DATE", 0L);
        int countdown = sp.getInt("VERIFY_MOBILE_COUNT", 0);
        long now = new Date().getTime();
        // Whole seconds since the count was saved. Example: saved 45 at time T, page reopened 20 s
        // later gives 20.
        int empty = (int) ((now - lastVisit) / (1000));
        // Resumes only if a code was sent and onLoginSuccess has not reset the flag to 0.
        if (sp.getInt("VERIFY_MOBILE_START", 0) == 1) {
            // Continuing the example, 45 - 20 = 25 seconds remain. If the page had been closed 50
            // s, the result is -5 and the method returns with the button enabled. A value of 60 or
            // more is also rejected.
            int streek = countdown - empty;
            if (streek >= 60 || streek <= 0) {
                return;
            }
            setFetchCodeEnabled(false);
            // The thread started below ticks once at once, so the first text shown is 24 in the
            // example.
            countdownSeconds = countdown - empty;
            countdownThread = new Thread(countdownRunnable);
            countdownThread.start();
        }
    }

    /**
     * 设置验证码是否可用
     *
     * @param enabled
     */
    protected void setFetchCodeEnabled(boolean enabled) {
        // Enabled and disabled states differ in the second drawable colour and the text colour
        // (color_06 versus color_03). setEnabled also blocks taps while disabled.
        GradientDrawable gd = null;
        if (enabled) {
            gd = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE, getResources().getColor(R.color.color_05),
                    getResources().getColor(R.color.color_06), 0.5f, 5.0F);
            tv_fetch_code.setEnabled(true);
            tv_fetch_code.setBackgroundDrawable(gd);
            tv_fetch_code.setTextColor(getResources().getColor(R.color.color_06));
        } else {
            gd = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE, getResources().getColor(R.color.color_05),
                    getResources().getColor(R.color.color_03), 0.5f, 5.0F);
            tv_fetch_code.setEnabled(false);
            tv_fetch_code.setBackgroundDrawable(gd);
            tv_fetch_code.setTextColor(getResources().getColor(R.color.color_03));
        }
    }

    /**
     * 上一个页面回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void activityForResultHandler(int requestCode, int resultCode, Intent data) {
        // Passes every forwarded result to UMShareAPI so it can finish the OAuth flow started in
        // startThirdPartyLogin.
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 手机号第一次输入改变
     */
    @OnTextChanged(value = R.id.et_phone, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void textChangeMobile(CharSequence text, int start, int before, int count) {
        // Empty means null or zero length, as TextUtils.isEmpty defines it.
        if (TextUtils.isEmpty(text)) {
            phoneHasText = false;
            return;
        }
        phoneHasText = true;
    }

    /**
     * 密码输入是否改变
     *
     * @param text
     * @param start
     * @param before
     * @param count
     */
    @OnTextChanged(value = R.id.et_login_pwd, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void textChangePwd(CharSequence text, int start, int before, int count) {
        // Works the same way as the phone watcher, for the password field.
        if (TextUtils.isEmpty(text)) {
            pwdHasText = false;
            return;
        }
        pwdHasText = true;
    }


    /**
     * 切换登录方式
     *
     * @param useAccount
     */
    protected void switchLoginMode(boolean useAccount) {
        // Shows one form and hides the other. The forgot/reset row belongs only to account mode,
        // and the hint row only to code mode.
        if (useAccount) {
            accountLoginMode = true;
            ll_account_login.setVisibility(View.VISIBLE);
            ll_no_pwd_login.setVisibility(View.GONE);
            tv_no_pwd_login_hint.setVisibility(View.GONE);
            ll_forgot_or_rest_pwd.setVisibility(View.VISIBLE);
            // Copies the phone into the account field so the user does not retype it. The copy
            // happens only when there is text, so an empty phone never clears a filled account.
            String phone = et_phone.getText().toString();
            if (!TextUtils.isEmpty(phone)) {
                et_login_name.setText(phone);
            }
        } else {
            accountLoginMode = false;
            ll_account_login.setVisibility(View.GONE);
            ll_no_pwd_login.setVisibility(View.VISIBLE);
            tv_no_pwd_login_hint.setVisibility(View.VISIBLE);
            ll_forgot_or_rest_pwd.setVisibility(View.GONE);
            // Works the same way in reverse: a non-empty account name is carried over to the phone
            // field.
            String account = et_login_name.getText().toString();
            if (!TextUtils.isEmpty(account)) {
                et_phone.setText(account);
            }
        }
    }

    /**
     * 按键监听
     *
     * @param view
     */
    @OnClick({R.id.iv_close, R.id.btn_login, R.id.tv_forgot_pwd, R.id.tv_quick_register, R.id.tv_account_login,
            R.id.tv_no_pwd_login, R.id.iv_eye, R.id.iv_weixin, R.id.iv_qq, R.id.iv_sina, R.id.tv_fetch_code, R.id.ll_no_pwd_forgot_pwd})
    void onClick(View view) {
        switch (view.getId()) {
            // Sends an SMS code to the phone field's number, which must pass
            // DeviceUtil.isMobileNumber. When no network is available nothing happens and no
            // message is shown.
            case R.id.tv_fetch_code:
                if (DeviceUtil.isMobileNumber(et_phone.getText().toString())) {
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        // The constant 4 and the session TOKEN inherited from the base class are
                        // passed as they stand.
                        LotteryApi.sendVerifyCode(getActivity(), et_phone.getText().toString(), 4, TOKEN, new ApiSubscriber<String>(getActivity()) {
                            @Override
                            protected void onSuccess(String data) {
                                // Each success starts a fresh 60-second countdown in a new thread.
                                // Replacing countdownThread makes any older loop exit at its next
                                // check. The start flag saved below tells resumeCountdownIfNeeded
                                // that a countdown may need resuming.
                                smsToken = data;
                                countdownSeconds = 60;
                                countingDown = true;
                                setFetchCodeEnabled(false);
                                countdownThread = new Thread(countdownRunnable);
                                countdownThread.start();
                                new SpHelper(getActivity(), "LOGIN_MOBILE").put("VERIFY_MOBILE_START", 1);
                            }

                            @Override
                            protected void onBusinessError(BN_Exception e) {
                                // A rejected request stops any running loop and re-enables the
                                // button right away, so the user can retry.
                                countingDown = false;
                                setFetchCodeEnabled(true);
                                ToastUtils.showToast(getActivity(), e.getErrorDesc());
                            }
                        }, false, mLifeCycleEvents);
                    }
                } else {
                    ToastUtils.showToast(getActivity(), getResources().getString(R.string.user_phone_not_true));
                }
                break;
            case R.id.iv_close:
                finishActivity();
                break;
            case R.id.tv_account_login://账号密码登录切换
                tv_account_login.setBackgroundDrawable(getResources().getDrawable(R.drawable.account_login_type_selected_bg));
                tv_account_login.setTextColor(getResources().getColor(R.color.color_05));
                tv_no_pwd_login.setBackgroundDrawable(getResources().getDrawable(R.drawable.no_pwd_login_type_normal_bg));
                tv_no_pwd_login.setTextColor(getResources().getColor(R.color.color_06));
                switchLoginMode(true);
                break;
            case R.id.tv_no_pwd_login://免密登录切换
                tv_account_login.setBackgroundDrawable(getResources().getDrawable(R.drawable.account_login_type_normal_bg));
                tv_account_login.setTextColor(getResources().getColor(R.color.color_06));
                tv_no_pwd_login.setBackgroundDrawable(getResources().getDrawable(R.drawable.no_pwd_login_type_selected_bg));
                tv_no_pwd_login.setTextColor(getResources().getColor(R.color.color_05));
                switchLoginMode(false);
                break;
            // The first tap shows the password in plain text, and the next tap hides it again.
            case R.id.iv_eye:
                if (passwordVisible) {  //明文
                    passwordVisible = false;
                    iv_eye.setImageResource(R.drawable.icon_eyec);
                    // The cursor is moved to the end again because changing the transformation
                    // method would otherwise move it.
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    DeviceUtil.moveCursorToEnd(et_password);
                } else {    //密文
                    passwordVisible = true;
                    iv_eye.setImageResource(R.drawable.icon_eye);
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    DeviceUtil.moveCursorToEnd(et_password);
                }
                break;
            case R.id.btn_login://登录
                // Chooses the request by the current mode, not by which fields are filled.
                if (accountLoginMode) {
                    // Both fields must be non-empty. Otherwise only a toast is shown and no
                    // request is made.
                    if (!TextUtils.isEmpty(et_login_name.getText().toString()) && !TextUtils.isEmpty(et_password.getText().toString())) {
                        LotteryApi.loginByPassword(getActivity(), et_login_name.getText().toString(),
                                et_password.getText().toString(),
                                new ApiSubscriber<BN_Register>(getActivity(), true) {
                                    @Override
                                    protected void onSuccess(BN_Register data) {
                                        // Saves the account name before onLoginSuccess closes the
                                        // page, so initLoginViews can pre-fill it on the next
                                        // visit.
                                        appSharedPreferences.put("LOGIN_ACCOUNT", et_login_name.getText().toString());
                                        onLoginSuccess(data, "login_mobile");
                                    }

                                    @Override
                                    protected void onBusinessError(BN_Exception e) {
                                        ToastUtils.showToast(getActivity(), e.getErrorDesc());
                                    }
                                }, false, mLifeCycleEvents);

                    } else {
                        ToastUtils.showToast(getActivity(), getResources().getString(R.string.user_account_or_pwd_not_null));
                    }
                } else {
                    // Reads both fields at tap time. Validation is done in loginWithPhoneCode.
                    loginWithPhoneCode(et_phone.getText().toString(), et_phone_code.getText().toString());
                }
                break;
            case R.id.tv_quick_register://快速注册
                startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_Register.class.getName(), ""));
                break;
            case R.id.tv_forgot_pwd://忘记密码
                startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_Find_Pwd.class.getName(), ""));
                break;
            case R.id.iv_weixin:    //微信登录
                if (shareApi.isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
                    startThirdPartyLogin(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtils.showToast(getActivity(), getResources().getString(R.string.no_install_weixin));
                }
                break;
            case R.id.iv_qq:    //qq登录
                if (shareApi.isInstall(getActivity(), SHARE_MEDIA.QQ)) {
                    startThirdPartyLogin(SHARE_MEDIA.QQ);
                } else {
                    ToastUtils.showToast(getActivity(), getResources().getString(R.string.no_install_qq));
                }
                break;
            case R.id.iv_sina:  //sina登录
                startThirdPartyLogin(SHARE_MEDIA.SINA);
                break;
        }
    }

    /**
     * 手机验证码登录
     */
    private void loginWithPhoneCode(String phone, String vrifyCode) {
        // The phone number is checked first, then the code. The first check that fails shows its
        // own toast and stops the request.
        if (DeviceUtil.isMobileNumber(phone)) {
            if (DeviceUtil.isVerifyCode(vrifyCode)) {
                requestPhoneCodeLogin(phone, vrifyCode);
            } else {
                ToastUtils.showToast(getActivity(), getResources().getString(R.string.code_error));
            }
        } else {
            ToastUtils.showToast(getActivity(), getResources().getString(R.string.user_phone_not_true));
        }
    }

    /**
     * 手机号验证码登录
     */
    private void requestPhoneCodeLogin(String phone, String vrifyCode) {
        // Bundles the smsToken from the last successful send together with the phone number and
        // the code.
        HM_ValidatePhone hm_validatePhone = new HM_ValidatePhone(phone, vrifyCode, smsToken);
        LotteryApi.loginByPhoneCode(getActivity(), hm_validatePhone, new ApiSubscriber<BN_Register>(getActivity(), true) {
            @Override
            protected void onSuccess(BN_Register data) {
                // Saves the phone as the remembered account, shared by both modes through
                // initLoginViews.
                appSharedPreferences.put("LOGIN_ACCOUNT", et_phone.getText().toString());
                onLoginSuccess(data, "no_pwd_login");
            }

            @Override
            protected void onBusinessError(BN_Exception e) {
                ToastUtils.showToast(getActivity(), e.getErrorDesc());
            }
        }, false, mLifeCycleEvents);
    }

    /**
     * 同步七鱼用户信息
     */
    protected void syncUnicornUserInfo() {
        // Does nothing unless the inherited ISLOGIN flag is set. User id, token, nickname, mobile
        // number and avatar all come from inherited fields.
        if (ISLOGIN) {
            //同步七鱼用户信息
            YSFUserInfo userInfo = new YSFUserInfo();
            userInfo.userId = ENCRYPT_USER_ID;
            userInfo.authToken = TOKEN;
            List<BN_UNicorn> clientDataBeans = new ArrayList<>();

            // Builds three key/value entries. The mobile entry alone is marked hidden, and the
            // list is then serialised to JSON as the extra data for YSFUserInfo.
            BN_UNicorn nickNameBean = new BN_UNicorn();
            nickNameBean.setKey("real_name");
            nickNameBean.setValue(NICKNAME);
            BN_UNicorn phoneBean = new BN_UNicorn();
            phoneBean.setKey("mobile_phone");
            phoneBean.setValue(MOBILE);
            phoneBean.setHidden(true);
            BN_UNicorn headPic = new BN_UNicorn();
            headPic.setKey("avatar");
            headPic.setValue(HEAD_IMG);

            clientDataBeans.add(nickNameBean);
            clientDataBeans.add(phoneBean);
            clientDataBeans.add(headPic);

            // The JSON array of the three entries becomes the user data passed to
            // Unicorn.setUserInfo.
            userInfo.data = new Gson().toJson(clientDataBeans);
            Unicorn.setUserInfo(userInfo);
        }
    }

    /**
     * Shared by every login route. loginType is a third-party code, "login_mobile" or
     * "no_pwd_login", and it is stored as LOGIN_TYPE.
     */
    protected void onLoginSuccess(BN_Register data, String loginType) {
        // Device registration runs alongside the login. Its result and errors are ignored and do
        // not affect the login.
        SystemRequests.registerDevice(getActivity(), new ApiSubscriber(getActivity()) {
            @Override
            protected void onSuccess(Object data) {
            }

            @Override
            protected void onBusinessError(BN_Exception e) {

            }
        }, false, null);

        // In phone-code mode the countdown is stopped by nulling its owner thread. The start flag
        // is also cleared so a later visit does not resume it.
        if (!accountLoginMode) {
            countdownThread = null;
            countdownHandler.removeCallbacks(countdownRunnable);
            SpHelper sp = new SpHelper(getActivity(), "LOGIN_MOBILE");
            sp.put("VERIFY_MOBILE_START", 0);
        }
        syncUnicornUserInfo();
        // These writes must finish before the events below are posted, so receivers that read
        // userSharedPreferences see the new session.
        userSharedPreferences.put("LOGIN_TYPE", loginType);
        //保存登录信息
        userSharedPreferences.put("S_USER_TOKEN", data.getGuid());
        userSharedPreferences.put("isLogin", true);  //登录标识
        userSharedPreferences.put("headImageUrl", data.getFaceUrl());
        userSharedPreferences.put("nickName", data.getNickName());
        userSharedPreferences.put("BALANCE", data.getBalance());
        userSharedPreferences.put("DIST_BALANCE", data.getDistillBalance());
        userSharedPreferences.put("hav_nickName", data.isHavNickName());
        userSharedPreferences.put("THIRD_LOGIN", data.isThird());
        userSharedPreferences.put("PWD_LOGIN", data.isHavPwd());
        userSharedPreferences.put("HAV_PAY", data.isHavPay());
        userSharedPreferences.put("ENCRYPT_USER_ID", data.getEncryptUserID());
        userSharedPreferences.put("UNION_USER", data.isUnionUser());
        //发布注册/登录完成的事件
        EventBusHolder.getDefault().post(new ET_RegsiterOrLoginSpecailLogic(ET_RegsiterOrLoginSpecailLogic.TASKID_LOGIN_COMPLETE));
        //发布获取用户信息的事件
        EventBusHolder.getDefault().post(new ET_HomePageDataSpecailLogic(ET_HomePageDataSpecailLogic.TASKID_FETCH_PERSON_INFO));
        // For a first login the profile-completion page is opened, with noPwd true only for the
        // phone-code route. The login page still closes right after.
        if (data.isFirstLogin()) {//首次登陆
            openImprovePersonInfo(loginType.equals("no_pwd_login") ? true : false);
        }
        // The calling activity gets RESULT_OK with the session guid under "token" just before this
        // page finishes.
        getActivity().setResult(android.app.Activity.RESULT_OK, new Intent().putExtra("token", data.getGuid()));
        finishActivity();
    }

    protected void openImprovePersonInfo(boolean noPwd) {
        Bundle argument = FG_Improve_PersonInfo.newArguments(noPwd);
        startActivity(AC_ContainFGBase.createIntentWithArgs(getActivity(), FG_Improve_PersonInfo.class.getName(), "", argument));
    }

    private void startThirdPartyLogin(final SHARE_MEDIA platform) {
        // Login is two steps: doOauthVerify authorizes, then getPlatformInfo fetches the profile,
        // which thirdLoginListener turns into a server login.
        shareApi.doOauthVerify(getActivity(), platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                AppLogger.log("login start", platform.name());
                DialogUtils.showLoadingDialog(getActivity());
            }

            @Override
            public void onComplete(SHARE_MEDIA media, int action, Map<String, String> map) {
                // Only an action value of 0 continues to fetch the profile. Any other value leaves
                // the flow without a further step.
                if (action == 0) {
                    DialogUtils.dismissLoadingDialog();
                    //获取用户信息
                    shareApi.getPlatformInfo(getActivity(), platform, thirdLoginListener);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                AppLogger.log("login", t.getMessage());
                DialogUtils.dismissLoadingDialog();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                DialogUtils.dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases UMShareAPI. Resetting the application flag next lets launch open the login page
        // again.
        UMShareAPI.get(getActivity()).release();
        //使能再次打开该页面
        LotteryApplication.getInstance().setInBackground(false);
        // A non-zero remaining count is saved with the current time so resumeCountdownIfNeeded can
        // work out how much is left. A count already at zero is not written.
        SpHelper sp = new SpHelper(getActivity(), "LOGIN_MOBILE");
        long now = new Date().getTime();
        if (countdownSeconds != 0) {
            sp.put("VERIFY_MOBILE_DATE", now);
            sp.put("VERIFY_MOBILE_COUNT", countdownSeconds);
        }
        // Nulling the owner ends the worker loop at its next check, so no ticks reach the
        // destroyed views.
        countdownThread = null;
        countdownHandler.removeCallbacks(countdownRunnable);
    }

    public void onEventMainThread(ET_RegsiterOrLoginSpecailLogic event) {
        // Registration finished on another page, so this login page is no longer needed and closes
        // itself. Other task ids are ignored.
        if (event.taskId == ET_RegsiterOrLoginSpecailLogic.TASKID_REGISTER_COMPLETE) {   //收到注册完成事件，关闭当前页面
            finishActivity();
        }
    }
}
