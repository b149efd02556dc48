/*
 * Shows a form that collects a real name and an ID number, plus a mobile number and SMS code
 * unless the improveIdCard argument is set, and sends them through LotteryApi.modifyPerson before
 * showing a success dialog. After a code is requested, a worker thread running countdownTask sends
 * handler one message a second. The handler counts countdownSeconds down on the fetch-code button
 * and re-enables the button at zero, and the countingDown flag ends the worker's loop.
 * onDestroyView saves the remaining seconds and a timestamp in the BIND_MOBILE preferences so that
 * initViews can resume the countdown. ID characters arrive as event-bus events from
 * FG_KeyBoard_Dialog and are applied in onEventMainThread.
 */
package com.garrarel.lottery.activity.my;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.http.ApiSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.DeviceUtil;
import com.common.android.library_common.util_common.DialogUtils;
import com.common.android.library_common.util_common.NetworkUtils;
import com.common.android.library_common.util_common.SpHelper;
import com.common.android.library_common.util_common.ToastUtils;
import com.common.android.library_common.util_common.shape.ShapeUtils;
import com.common.android.library_custom_dialog.CustomDialog;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.FG_GarrarelBase;
import com.garrarel.lottery.api.LotteryApi;
import com.garrarel.lottery.bean.eventtypes.ET_PersonSpecailLogic;
import com.garrarel.lottery.bean.my.hm.HM_ModifyPerson;
import com.garrarel.lottery.customview.ClearEditText;
import com.garrarel.lottery.h5.plugin.PluginParams;
import com.garrarel.lottery.h5.utils.H5_PageForward;
import com.garrarel.lottery.utils.AppConstants;

import java.util.Date;

public class FG_Improve_PersonInfo extends FG_GarrarelBase {
    /**
     * Builds the arguments read by initViews. True hides the phone and code rows and submits only
     * the name and ID; without arguments the flag stays false.
     */
    public static Bundle newArguments(boolean improveIdCard) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("improveIdCard", improveIdCard);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View contentView = bindView(R.layout.fg_improve_person_info, container);
        View view = addChildView(contentView, getResources().getString(R.string.improve_person));
        initViews();
        return view;
    }

    private void initViews() {
        mHeadViewRelativeLayout.setVisibility(View.GONE);
        Bundle args = getArguments();
        if (args != null) {
            improveIdCard = args.getBoolean("improveIdCard", false);

        }
        // A single drawable instance becomes the background of all four input rows.
        GradientDrawable drawable = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE, getResources().getColor(R.color.color_05), getResources().getColor(R.color.color_04), 0.5f, 5);
        llPhone.setBackgroundDrawable(drawable);
        llPhoneCode.setBackgroundDrawable(drawable);
        llRealName.setBackgroundDrawable(drawable);
        llIdCard.setBackgroundDrawable(drawable);


        // ID-only mode hides the phone rows and never touches the fetch-code button or the saved
        // countdown.
        if (improveIdCard) {
            llPhone.setVisibility(View.GONE);
            llPhoneCode.setVisibility(View.GONE);
        } else {
            GradientDrawable fetchCodeDrawable = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE, getResources().getColor(R.color.color_05), getResources().getColor(R.color.color_06), 0.5f, 5);
            tv_fetch_code.setBackgroundDrawable(fetchCodeDrawable);
            setFetchCodeEnabled(true);
            // Reads what onDestroyView saved: the wall-clock time of saving and the seconds that
            // were left at that time.
            SpHelper spHelper = new SpHelper(getActivity(), "BIND_MOBILE");
            long time = spHelper.getLong("VERIFY_MOBILE_DATE", 0L);
            int startTime = spHelper.getInt("VERIFY_MOBILE_COUNT", 0);
            int now = (int) ((new Date().getTime() - time) / 1000);//当前时间到开始验证的时间延迟
            // Resumes only if the start flag is 1 and between 1 and 59 s remain. Stale or negative
            // saved counts fail the > 0 test. countingDown is set to true here, so the new thread
            // keeps ticking.
            if (spHelper.getInt("VERIFY_MOBILE_START", 0) == 1 && (startTime - now < 60) && (startTime - now > 0)) {
                setFetchCodeEnabled(false);
                // Example: 45 seconds were saved and the view was destroyed 10 s ago, so now is 10
                // and the countdown resumes at 35.
                this.countdownSeconds = startTime - now;
                this.countingDown = true;
                new Thread(countdownTask).start();
            }
        }

    }

    /**
     * Switches the fetch-code button between clickable (color_06 border and text) and disabled
     * (color_03), building a new background each time.
     */
    protected void setFetchCodeEnabled(boolean enabled) {
        if (enabled) {
            GradientDrawable fetchCodeDrawable = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE, getResources().getColor(R.color.color_05), getResources().getColor(R.color.color_06), 0.5f, 5);
            tv_fetch_code.setEnabled(true);
            tv_fetch_code.setBackgroundDrawable(fetchCodeDrawable);
            tv_fetch_code.setTextColor(getResources().getColor(R.color.color_06));
        }
        else {
            GradientDrawable fetchCodeDrawable = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE, getResources().getColor(R.color.color_05), getResources().getColor(R.color.color_03), 0.5f, 5);
            tv_fetch_code.setEnabled(false);
            tv_fetch_code.setBackgroundDrawable(fetchCodeDrawable);
            tv_fetch_code.setTextColor(getResources().getColor(R.color.color_03));
        }
    }

    /**
     * Runs after a successful bind and clears the START flag, so a later initViews will not resume
     * a countdown for this number.
     */
    protected void stopCountdown() {
        this.handler.removeCallbacks(this.countdownTask);
        SpHelper spHelper = new SpHelper(getActivity(), "BIND_MOBILE");
        spHelper.put("VERIFY_MOBILE_START", Integer.valueOf(0));
    }

    /**
     * Single handler for the five clickable views wired by the binding class. tv_close finishes
     * the activity, and ll_first_recharge opens the H5 first-recharge page.
     */
    @OnClick({R.id.tv_fetch_code, R.id.tv_close, R.id.ll_first_recharge, R.id.btn_get_packet, R.id.tv_id_card})
    public void onClick(View v) {
        HM_ModifyPerson hm_modifyPerson;
        switch (v.getId()) {
            case R.id.tv_close:
                finishActivity();
                break;
            case R.id.ll_first_recharge:
                getUserInfo();
                H5_PageForward.h5ForwardToH5Page(getActivity(), AppConstants.h5BaseUrl + AppConstants.activityFfRoute, getResources().getString(R.string.recharge_88_yuan), PluginParams.PAGE_OUTER_LINLK, true);
                break;
            case R.id.btn_get_packet:
                hm_modifyPerson = new HM_ModifyPerson();
                // ID-only mode requires a non-empty name and ID and sends type 5. The full form
                // checks only the phone format and sends type 6 with the code, name, ID and
                // randomGuid.
                if (improveIdCard) {
                    if (TextUtils.isEmpty(etRealName.getText().toString())) {
                        ToastUtils.showToast(getContext(), R.string.hint_account_name);
                        return;
                    }
                    if (TextUtils.isEmpty(tv_id_card.getText().toString())) {
                        ToastUtils.showToast(getContext(), R.string.hint_identify);
                        return;
                    }
                    hm_modifyPerson.setTypeID(5);
                    hm_modifyPerson.setRealityName(etRealName.getText().toString());
                    hm_modifyPerson.setUserIDGuid(FG_Improve_PersonInfo.this.TOKEN);
                    hm_modifyPerson.setIDCardNumber(tv_id_card.getText().toString());
                }
                else {
                    if (!DeviceUtil.isMobileNumber(etPhone.getText().toString())) {
                        ToastUtils.showToast(getActivity(), getResources().getString(R.string.user_phone_not_true));
                        return;
                    }
                    hm_modifyPerson.setTypeID(6);
                    hm_modifyPerson.setUserIDGuid(FG_Improve_PersonInfo.this.TOKEN);
                    hm_modifyPerson.setMobile(etPhone.getText().toString());
                    hm_modifyPerson.setValidCode(etPhoneCode.getText().toString());
                    hm_modifyPerson.setRealityName(etRealName.getText().toString());
                    hm_modifyPerson.setIDCardNumber(tv_id_card.getText().toString());
                    // randomGuid stays null unless a fetch-code request has succeeded in this
                    // fragment instance.
                    hm_modifyPerson.setRandomGuid(randomGuid);
                }
                // On success the name, the ID and, in the full form, the phone go into
                // userSharedPreferences, the saved countdown is abandoned and the success dialog
                // appears. Business errors only show the server's message.
                LotteryApi.modifyPerson(getActivity(), hm_modifyPerson, new ApiSubscriber<String>(getActivity(), true) {
                    @Override
                    protected void onSuccess(String s) {
                        ToastUtils.showToast(getActivity(), getResources().getString(R.string.bind_success));
                        userSharedPreferences.put("REAL_NAME", (Object) etRealName.getText().toString());
                        userSharedPreferences.put("ID_CARD_NUM", (Object) tv_id_card.getText().toString());
                        if (!improveIdCard) {
                            userSharedPreferences.put("mobile", (Object) etPhone.getText().toString());
                            stopCountdown();
                        }
                        showSuccessDialog();
                    }

                    @Override
                    protected void onBusinessError(BN_Exception ex) {
                        ToastUtils.showToast(getActivity(), ex.getErrorDesc());
                    }
                }, false, mLifeCycleEvents);
                break;
            case R.id.tv_fetch_code:
                // A code request needs a valid number and a network; without a network the click
                // does nothing.
                if (!DeviceUtil.isMobileNumber(etPhone.getText().toString())) {
                    ToastUtils.showToast(getActivity(), getResources().getString(R.string.user_phone_not_true));
                    return;
                }
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    LotteryApi.sendVerifyCode(getActivity(), etPhone.getText().toString(), 2, TOKEN, new ApiSubscriber<String>(getActivity()) {
                        @Override
                        protected void onSuccess(String s) {
                            // The returned string becomes randomGuid, which is later sent with the
                            // bind request. The button is then disabled for 60 s, and the START
                            // flag lets a recreated view resume the countdown.
                            randomGuid = s;
                            countdownSeconds = 60;
                            countingDown = true;
                            setFetchCodeEnabled(false);
                            new Thread(countdownTask).start();
                            new SpHelper(getActivity(), "BIND_MOBILE").put("VERIFY_MOBILE_START", 1);
                        }

                        @Override
                        protected void onBusinessError(BN_Exception ex) {
                            countingDown = false;
                            // Leaves the button usable so the user can request again.
                            setFetchCodeEnabled(true);
                            ToastUtils.showToast(getActivity(), ex.getErrorDesc());
                        }
                    }, false, mLifeCycleEvents);
                }
                break;
            case R.id.tv_id_card:
                // The edit fields are made unfocusable while the keyboard dialog is shown.
                // TASKID_ID_CARD_CLOSE, posted from the dialog's onDismiss, makes them focusable
                // again.
                etRealName.setFocusable(false);
                etPhoneCode.setFocusable(false);
                etPhone.setFocusable(false);
                FG_KeyBoard_Dialog df = new FG_KeyBoard_Dialog();
                df.show(getChildFragmentManager(), "FG_KeyBoard_Dialog");
                break;
        }
    }

    /**
     * Inflates a custom view into an INFO dialog. Both buttons dismiss it and finish the activity,
     * and the recharge button first opens the H5 recharge page. successDialog is assigned before
     * show, so the listeners can dismiss it.
     */
    private void showSuccessDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.improve_success_dialog, null);
        View btnClose = view.findViewById(R.id.view_close);
        View btnRecharge = view.findViewById(R.id.view_recharege);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                successDialog.dismiss();
                finishActivity();
            }
        });
        btnRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                successDialog.dismiss();
                H5_PageForward.h5ForwardToH5Page(getActivity(), AppConstants.h5BaseUrl + AppConstants.rechargeRoute, getResources().getString(R.string.recharge), PluginParams.PAGE_OUTER_LINLK, true);
                finishActivity();
            }
        });
        successDialog = DialogUtils.getInstance(getContext()).createDialog(null, DialogUtils.DialogType.INFO, null, null, null, view, null, null);
        successDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SpHelper spHelper = new SpHelper(getActivity(), "BIND_MOBILE");
        Date date = new Date();
        long time = date.getTime();
        // Only a nonzero count is saved, together with the time of saving, so initViews can
        // subtract the elapsed seconds later. Clearing countingDown lets the worker loop exit
        // after its current sleep.
        if (countdownSeconds != 0) {
            spHelper.put("VERIFY_MOBILE_DATE", Long.valueOf(time));
            spHelper.put("VERIFY_MOBILE_COUNT", Integer.valueOf(countdownSeconds));
        }
        handler.removeCallbacks(countdownTask);
        countingDown = false;

    }

    private static final int COUNTDOWN_MESSAGE = 3;
    /**
     * Built with no looper argument, so it handles messages on the thread that created the
     * fragment. All countdown UI changes happen there, while the worker only sends messages.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case COUNTDOWN_MESSAGE:
                    // The count is decremented before it is shown, and the worker sends its first
                    // tick at once, so a 60 s start first shows 59.
                    countdownSeconds--;
                    if (countdownSeconds <= 0) {
                        // tv_fetch_code is null after unbinding, so ticks that arrive once the
                        // view is gone only change the counter.
                        if (tv_fetch_code != null) {
                            setFetchCodeEnabled(true);
                            if (!TextUtils.isEmpty(getVerificationCode)) {
                                tv_fetch_code.setText(getVerificationCode);
                            }
                        }
                        countingDown = false;
                    } else {
                        // The text is the bound prefix, then the remaining seconds, then a closing
                        // parenthesis, e.g. prefix + 59 + ")".
                        if (tv_fetch_code != null)
                            tv_fetch_code.setText(afterSecondSendVerificationCode + countdownSeconds + ")");
                    }
                    break;
                default:
                    break;
            }
        }

    };
    /**
     * Seconds left in the current code cooldown; onDestroyView persists nonzero values.
     */
    private int countdownSeconds = 0;
    /**
     * Starts true; the restore path in initViews() also sets it before starting its thread.
     */
    private boolean countingDown = true;
    /**
     * Both strings are filled from resources by the binding class.
     */
    @BindString(R.string.after_second_send_verification_code)
    String afterSecondSendVerificationCode;
    @BindString(R.string.fetch_check_code)
    String getVerificationCode;
    // Sends a countdown tick to the handler once per second while counting down
    Runnable countdownTask = new Runnable() {

        @Override
        public void run() {
            while (countingDown) {
                handler.sendEmptyMessage(COUNTDOWN_MESSAGE);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * Set from the arguments in initViews and read by onClick and the bind success callback.
     */
    protected boolean improveIdCard;
    /**
     * Holds the string returned by sendVerifyCode and is sent back with a full-form bind.
     */
    protected String randomGuid;
    /**
     * Kept so the dialog's own buttons can dismiss it.
     */
    CustomDialog successDialog;

    /**
     * Applies keyboard dialog events to the ID field. Input events append params1 (a digit or X),
     * and delete drops the last character but does nothing on an empty field. Close restores
     * focusability. Example: "12" followed by a delete gives "1".
     */
    public void onEventMainThread(ET_PersonSpecailLogic event) {
        if (event.taskId == ET_PersonSpecailLogic.TASKID_UPDATE_IDCARD_INPUT) {
            String existValue = tv_id_card.getText().toString();
            existValue = existValue + event.params1;
            tv_id_card.setText(existValue);
        } else if (event.taskId == ET_PersonSpecailLogic.TASKID_DELETE_IDCARD) {
            String existValue = tv_id_card.getText().toString();
            if (!TextUtils.isEmpty(existValue)) {
                existValue = existValue.substring(0, existValue.length() - 1);
                tv_id_card.setText(existValue);
            }
        } else if (event.taskId == ET_PersonSpecailLogic.TASKID_ID_CARD_CLOSE) {
            etRealName.setFocusable(true);
            etRealName.setFocusableInTouchMode(true);
            etPhoneCode.setFocusable(true);
            etPhoneCode.setFocusableInTouchMode(true);
            etPhone.setFocusable(true);
            etPhone.setFocusableInTouchMode(true);

        }

    }


    /**
     * Filled by FG_Improve_PersonInfo_ViewBinding and set to null by its unbind, which is why
     * these fields are package-private.
     */
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.et_real_name)
    ClearEditText etRealName;
    @BindView(R.id.ll_real_name)
    LinearLayout llRealName;
    @BindView(R.id.tv_id_card)
    TextView tv_id_card;
    @BindView(R.id.ll_id_card)
    LinearLayout llIdCard;
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.et_phone_code)
    ClearEditText etPhoneCode;
    @BindView(R.id.tv_fetch_code)
    TextView tv_fetch_code;
    @BindView(R.id.ll_phone_code)
    LinearLayout llPhoneCode;
    @BindView(R.id.btn_get_packet)
    Button btnGetPacket;
    @BindView(R.id.ll_first_recharge)
    LinearLayout llFirstRecharge;
}
