/*
 * Binds a mobile number in two steps. First it requests an SMS code through
 * LotteryApi.sendVerifyCode, then it submits the number, the typed code and the returned
 * randomGuid as a modifyPerson request of type 7. After a code is sent, a background thread posts
 * one message per second to countdownHandler, which decrements countdown, shows the remaining
 * seconds on the fetch button and re-enables the button at zero. onDestroyView stores the
 * remaining seconds and the current time in the "BIND_MOBILE" preferences, and restoreCountdown
 * uses them on the next onCreateView to resume the lockout. A successful bind clears the stored
 * start flag, posts a completion event and closes the screen.
 */
package com.garrarel.lottery.activity.my.personinfo;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.http.ApiSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.shape.ShapeUtils;
import com.common.android.library_common.util_common.DeviceUtil;
import com.common.android.library_common.util_common.ToastUtils;
import com.common.android.library_common.util_common.NetworkUtils;
import com.common.android.library_common.util_common.SpHelper;
import com.common.android.library_eventbus.EventBusHolder;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.FG_GarrarelBase;
import com.garrarel.lottery.api.LotteryApi;
import com.garrarel.lottery.bean.eventtypes.ET_PersonSpecailLogic;
import com.garrarel.lottery.bean.my.hm.HM_ModifyPerson;

import java.util.Date;

public class FG_Bind_Mobile extends FG_GarrarelBase {
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.tv_fetch_code)
    TextView tv_fetch_code;
    @BindView(R.id.et_phone_code)
    EditText etPhoneCode;
    @BindView(R.id.btn_cert)
    Button btnCert;

    /**
     * GUID returned by sendVerifyCode and sent back with the code on submit; it is null until a
     * code has been requested in this fragment instance.
     */
    protected String randomGuid;

    @BindString(R.string.fetch_check_code)
    String getVerificationCode;
    @BindString(R.string.after_second_send_verification_code)
    String afterSecondSendVerificationCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Keeps the background tick loop running. It is cleared when the countdown reaches zero,
     * when sending the code fails or when the view goes away.
     */
    private volatile boolean counting = true;
    /**
     * The one thread allowed to tick. Replacing it makes any older thread leave its loop at its
     * next check.
     */
    private volatile Thread countdownThread;
    private static final int MSG_COUNTDOWN = 0x03;
    /**
     * Seconds left before another code may be requested. It is set by the send success path and by
     * restoreCountdown, and decremented only in countdownHandler.
     */
    private int countdown = 0;
    /**
     * Built with the no-argument Handler constructor, so messages are handled on the Looper of the
     * thread that creates the fragment, not on the ticking thread.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_COUNTDOWN:
                    // Example: a countdown of 60 shows 59 on the first tick, because the runnable
                    // sends its first message before sleeping. The label is
                    // afterSecondSendVerificationCode, then the number, then a closing
                    // parenthesis.
                    countdown--;
                    if (countdown <= 0) {
                        if (tv_fetch_code != null) {
                            updateFetchCodeState(true);
                            if (!TextUtils.isEmpty(getVerificationCode)) {
                                tv_fetch_code.setText(getVerificationCode);
                            }
                        }
                        // Ends the runnable's loop; the thread exits after its current sleep.
                        counting = false;
                    } else {
                        if (tv_fetch_code != null) {
                            tv_fetch_code.setText(afterSecondSendVerificationCode + countdown + ")");
                        }
                    }
                    break;
            }
        }
    };

    // Ticks the countdown once per second while counting
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Both conditions are checked before each tick. counting stops all ticking, and the
            // identity check stops a thread that a newer one has replaced.
            while (counting && countdownThread == Thread.currentThread()) {
                countdownHandler.sendEmptyMessage(MSG_COUNTDOWN);
                try {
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
        View v = bindView(R.layout.fg_bind_mobile, container);
        View v_ac = addChildView(v, getResources().getString(R.string.phone_cert));
        restoreCountdown();
        return v_ac;
    }

    /**
     * Resets the fetch button to enabled, then resumes a countdown left over from an earlier view.
     * The remaining time is the saved count minus the whole seconds since it was saved. For
     * example, saved 45 and reopened 10 seconds later gives 35, and a new thread ticks down from
     * there. Missing preference values default to 0, which gives no resume.
     */
    private void restoreCountdown() {
        GradientDrawable bgDrawable = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE,
                getResources().getColor(R.color.color_05),
                getResources().getColor(R.color.color_06),
                0.5f, 5);
        tv_fetch_code.setBackgroundDrawable(bgDrawable);
        updateFetchCodeState(true);
        SpHelper spHelper = new SpHelper(getActivity(), "BIND_MOBILE");
        long date_lastverify = spHelper.getLong("VERIFY_MOBILE_DATE", 0L);
        int countdownNum = spHelper.getInt("VERIFY_MOBILE_COUNT", 0);
        // Integer division truncates to whole elapsed seconds.
        int interval = (int) ((new Date().getTime() - date_lastverify) / (1000));
        int bVerify = spHelper.getInt("VERIFY_MOBILE_START", 0);
        // Resumes only while the start flag is 1, which the send success sets and
        // cancelVerification clears. A remaining value of 60 or more, or of 0 or less, leaves the
        // button enabled.
        if (bVerify == 1) {
            if (countdownNum - interval < 60 && countdownNum - interval > 0) {
                updateFetchCodeState(false);
                countdown = countdownNum - interval;
                counting = true;
                countdownThread = new Thread(countdownRunnable);
                countdownThread.start();
            }
        }
    }

    /**
     * true enables the button with the color_06 border and text; false disables it with color_03
     * while a countdown runs.
     */
    protected void updateFetchCodeState(boolean needGetNewCheckCode) {
        if (needGetNewCheckCode) {
            GradientDrawable bgDrawable = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE,
                    getResources().getColor(R.color.color_05),
                    getResources().getColor(R.color.color_06),
                    0.5f, 5);
            tv_fetch_code.setEnabled(true);
            tv_fetch_code.setBackgroundDrawable(bgDrawable);
            tv_fetch_code.setTextColor(getResources().getColor(R.color.color_06));
        } else {
            GradientDrawable bgDrawable = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE,
                    getResources().getColor(R.color.color_05),
                    getResources().getColor(R.color.color_03),
                    0.5f, 5);
            tv_fetch_code.setEnabled(false);
            tv_fetch_code.setBackgroundDrawable(bgDrawable);
            tv_fetch_code.setTextColor(getResources().getColor(R.color.color_03));
        }
    }

    @OnClick({R.id.tv_fetch_code, R.id.btn_cert})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_fetch_code:
                // A code is requested only for a number DeviceUtil accepts and only when a network
                // is available; without a network the click returns with no message.
                if (!DeviceUtil.isMobileNumber(etPhoneNum.getText().toString())) {
                    ToastUtils.showToast(getActivity(), getResources().getString(R.string.user_phone_not_true));
                    return;
                }
                if (NetworkUtils.isNetworkAvailable(getActivity()) == false) {
                    return;
                }

                LotteryApi.sendVerifyCode(getActivity(), etPhoneNum.getText().toString(),
                        2, TOKEN, new ApiSubscriber<String>(getActivity()) {

                            @Override
                            protected void onSuccess(String s) {
                                // The 60-second lockout starts only once the server confirms the
                                // send. The start flag that restoreCountdown checks is set here.
                                randomGuid = s;
                                countdown = 60;
                                counting = true;
                                updateFetchCodeState(false);
                                countdownThread = new Thread(countdownRunnable);
                                countdownThread.start();
                                new SpHelper(getActivity(), "BIND_MOBILE").put("VERIFY_MOBILE_START", 1);
                            }

                            @Override
                            protected void onBusinessError(BN_Exception e) {
                                // Stops any running tick loop and re-enables the button so the
                                // user can retry.
                                counting = false;
                                updateFetchCodeState(true);
                                ToastUtils.showToast(getActivity(), e.getErrorDesc());
                            }
                        }, false, mLifeCycleEvents);
                break;
            case R.id.btn_cert:
                if (!DeviceUtil.isMobileNumber(etPhoneNum.getText().toString())) {
                    ToastUtils.showToast(getActivity(), getResources().getString(R.string.user_phone_not_true));
                    return;
                }
                if (NetworkUtils.isNetworkAvailable(getActivity()) == false) {
                    return;
                }
                // The submit request carries the randomGuid from the last successful send together
                // with the typed code.
                HM_ModifyPerson hm = new HM_ModifyPerson();
                hm.setTypeID(7);
                hm.setUserIDGuid(TOKEN);
                hm.setMobile(etPhoneNum.getText().toString());
                hm.setValidCode(etPhoneCode.getText().toString());
                hm.setRandomGuid(randomGuid);
                LotteryApi.modifyPerson(getActivity(), hm, new ApiSubscriber<String>(getActivity(), true) {
                    @Override
                    protected void onSuccess(String s) {
                        ToastUtils.showToast(getActivity(), getResources().getString(R.string.bind_success));
                        userSharedPreferences.put("mobile", etPhoneNum.getText().toString());
                        EventBusHolder.getDefault().post(new ET_PersonSpecailLogic(ET_PersonSpecailLogic.TASKID_BIND_MOBILE_COMPLETE));
                        cancelVerification();
                    }

                    @Override
                    protected void onBusinessError(BN_Exception e) {
                        ToastUtils.showToast(getActivity(), e.getErrorDesc());
                    }
                }, false, mLifeCycleEvents);
                break;
        }
    }

    /**
     * Stops ticking and clears the start flag so a later visit does not resume a countdown, then
     * closes the screen.
     */
    protected void cancelVerification() {
        countdownHandler.removeCallbacks(countdownRunnable);
        counting = false;
        SpHelper spHelper = new SpHelper(getActivity(), "BIND_MOBILE");
        spHelper.put("VERIFY_MOBILE_START", Integer.valueOf(0));
        finishActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SpHelper spHelper = new SpHelper(getActivity(), "BIND_MOBILE");
        long date_lastverify = new Date().getTime();
        // Saves the time and remaining seconds only while a countdown is pending; when countdown
        // is 0, the previously saved values are left untouched.
        if (countdown != 0) {
            spHelper.put("VERIFY_MOBILE_DATE", Long.valueOf(date_lastverify));
            spHelper.put("VERIFY_MOBILE_COUNT", Integer.valueOf(countdown));
        }
        countdownHandler.removeCallbacks(countdownRunnable);
        // Ends the tick loop so the thread does not keep running after the view is gone.
        counting = false;
    }
}
