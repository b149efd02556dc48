/*
 * Collects what is needed to bind a bank card and sends it. The holder name and phone come from
 * base-class fields. The bank comes back as an ET_BankSpecialLogic event from FG_SelectedBankList,
 * the city from a CityPickerDialog fed with the province list, and the card number and SMS code
 * from input fields. Fetching a code stores the returned randomGuid and starts a countdown, in
 * which a background thread posts one MSG_COUNTDOWN per second to the main-thread handler. The
 * countdown is saved to the "BIND_BNAK" preferences in onDestroyView and resumed in initData. A
 * successful bind either opens the withdrawal page or posts TASKID_ADD, depending on fromPage.
 */
package com.garrarel.lottery.activity.my.bank;

import android.content.Intent;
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
import com.common.android.library_common.util_common.DeviceUtil;
import com.common.android.library_common.util_common.NetworkUtils;
import com.common.android.library_common.util_common.SpHelper;
import com.common.android.library_common.util_common.ToastUtils;
import com.common.android.library_common.util_common.shape.ShapeUtils;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_eventbus.EventBusHolder;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.FG_GarrarelBase;
import com.garrarel.lottery.api.LotteryApi;
import com.garrarel.lottery.bean.eventtypes.ET_BankSpecialLogic;
import com.garrarel.lottery.bean.my.bank.BN_Select_Bank;
import com.garrarel.lottery.bean.my.bank.hm.HM_Bind_Bank;
import com.garrarel.lottery.bean.my.city.BN_City;
import com.garrarel.lottery.bean.my.city.BN_Provice;
import com.garrarel.lottery.customview.wv.CityPickResult;
import com.garrarel.lottery.utils.CityPickerDialog;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public class FG_Bind_Bank extends FG_GarrarelBase implements CityPickerDialog.OnCityPickedListener {
    private static final int MSG_COUNTDOWN = 3;

    public static final int FROM_DEFAULT = 1;//默认来自于银行卡列表，绑定成功后刷新银行卡列表
    public static final int FROM_DRAWING = 2;//来自于提现，绑定成功后刷新提现页面

    /**
     * Read from the arguments in initData and set to FROM_DEFAULT when the key is absent; with no
     * arguments at all it stays 0, which the bind success path treats like FROM_DEFAULT because
     * only FROM_DRAWING is tested.
     */
    protected int fromPage;

    /**
     * Set only by a successful sendVerifyCode and sent back unchanged in the bind request; stays
     * null if no code was fetched while this instance existed.
     */
    protected String randomGuid;

    protected BN_Select_Bank selectedBank;//当前所选的银行

    //绑定银行卡
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;

    @BindView(R.id.tv_add_bank_name)
    TextView tvAddBankName;
    @BindView(R.id.et_bank_number)
    EditText etBankNumber;
    @BindView(R.id.tv_add_bank_city)
    TextView tvAddBankCity;

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_check_code)
    EditText etCheckCode;
    @BindView(R.id.tv_fetch_code)
    TextView tv_fetch_code;//获取验证码

    @BindView(R.id.btn_bind)
    Button btnBind;//绑定银行卡

    CityPickerDialog cityPicker;

    /**
     * Filled by onCitySelected; before any pick they are null, so the picker's initial keys are
     * built from the text "null" joined with the separator.
     */
    private String provinceName, provinceId;//所选省
    private String cityName, cityId;//所选城市

    /**
     * Remaining seconds; decremented only by the handler on the main thread, and written to
     * preferences by onDestroyView when non-zero.
     */
    private int countdown = 0; // 验证码倒计时
    /**
     * Loop flag for countdownTask; it starts true so a countdown resumed in initData runs, and the
     * handler clears it at zero, ending the thread's loop after its next wake-up.
     */
    private boolean counting = true; // 是否正在倒计时

    private Thread countdownThread;

    @BindString(R.string.fetch_check_code)
    String getVerificationCode;

    @BindString(R.string.after_second_send_verification_code)
    String afterSecondSendVerificationCode;

    /**
     * Created on the main thread, so each tick posted from the counting thread changes the views
     * on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_COUNTDOWN:
                    countdown--;
                    // Example: countdown 1 becomes 0, counting stops and the button is enabled
                    // with its label restored; countdown 5 becomes 4 and the text shows the prefix
                    // string, 4 and a closing parenthesis.
                    if (countdown <= 0) {
                        counting = false;
                        // Checked because a tick may still be handled when no view is bound.
                        if (tv_fetch_code != null) {
                            setSendButtonEnabled(true);
                            if (!TextUtils.isEmpty(getVerificationCode))
                                tv_fetch_code.setText(getVerificationCode);
                        }
                    } else {
                        if (tv_fetch_code != null) {
                            tv_fetch_code.setText(afterSecondSendVerificationCode + countdown + ")");
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Sends a tick at once and then one per second until counting is false; an interrupt during
     * sleep returns immediately, which is how onDestroyView stops it.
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
                    return;
                }
            }
        }
    };

    /**
     * Pass FROM_DRAWING when opening from withdrawal, so that a successful bind opens
     * FG_Bank_Drawing instead of posting a list refresh.
     */
    public static Bundle buildArguments(int fromPage) {
        Bundle bundle = new Bundle();
        bundle.putInt("fromPage", fromPage);
        return bundle;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables EventBus delivery, which onEventMainThread depends on to receive the chosen
        // bank.
        this.setNeedEventBus(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // initData runs after bindView because it writes to the bound views.
        View rootView = addChildView(bindView(R.layout.fg_bind_bank, container), getResources().getString(R.string.bank_bind));
        initData();
        return rootView;
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            fromPage = bundle.getInt("fromPage", FROM_DEFAULT);
        }
        // REAL_NAME is shown read-only here and is also the name sent in the bind request.
        tvBankName.setText(REAL_NAME);
        if(!TextUtils.isEmpty(MOBILE)){
            etPhone.setText(MOBILE);
        }
        setSendButtonEnabled(true);

        // Uses three keys: the start flag written after a successful code send, and the remaining
        // count and its timestamp written in onDestroyView.
        SpHelper spHelper = new SpHelper(getActivity(), "BIND_BNAK");
        long startTime = spHelper.getLong("VERIFY_MOBILE_DATE", 0);
        int countdown = spHelper.getInt("VERIFY_MOBILE_COUNT", 0);
        Date date = new Date();
        int time = (int) ((date.getTime() - startTime) / 1000);
        int start = spHelper.getInt("VERIFY_MOBILE_START", 0);
        // Example: 45 seconds were left when the view was destroyed and it reopens 20 seconds
        // later, so time is 20 and 25 remain; 25 lies between 0 and 60, so the countdown resumes
        // at 25. After 50 seconds, 45 - 50 is negative and the button stays enabled. A start flag
        // of 0 blocks any resume.
        if (start == 1 && countdown - time < 60 && countdown - time > 0) {
            //恢复倒计时
            setSendButtonEnabled(false);
            this.countdown = countdown - time;
            countdownThread = new Thread(countdownTask);
            countdownThread.start();
        }
    }

    /**
     * The drawable's second color and the text use color_06 when enabled and color_03 when
     * disabled; the other drawable arguments are the same in both cases. Needs tv_fetch_code to be
     * bound.
     */
    protected void setSendButtonEnabled(boolean enabled) {
        if (enabled) {
            GradientDrawable drawable = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE,
                    getResources().getColor(R.color.color_05),
                    getResources().getColor(R.color.color_06),
                    0.5f,
                    0
            );
            tv_fetch_code.setEnabled(true);
            tv_fetch_code.setBackgroundDrawable(drawable);
            tv_fetch_code.setTextColor(getResources().getColor(R.color.color_06));
        } else {
            GradientDrawable drawable = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE,
                    getResources().getColor(R.color.color_05),
                    getResources().getColor(R.color.color_03),
                    0.5f,
                    0
            );
            tv_fetch_code.setEnabled(false);
            tv_fetch_code.setBackgroundDrawable(drawable);
            tv_fetch_code.setTextColor(getResources().getColor(R.color.color_03));
        }
    }

    /**
     * Called after a successful bind; onDestroyView still saves the count and date afterwards, but
     * initData ignores them once the flag is 0.
     */
    protected void stopCountdownAndFinish() {
        handler.removeCallbacks(countdownTask);
        //结束时阻止重新倒计时
        SpHelper spHelper = new SpHelper(getActivity(), "BIND_BNAK");
        spHelper.put("VERIFY_MOBILE_START", 0);
        finishActivity();
    }

    @OnClick({R.id.ll_add_bank_name, R.id.btn_bind, R.id.tv_fetch_code, R.id.ll_add_city_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_add_bank_name:
                Bundle bundle;
                // With no bank chosen, empty arguments leave FG_SelectedBankList with bankId 0;
                // otherwise the current ID lets it mark that bank.
                if (selectedBank == null) {
                    bundle = new Bundle();
                } else {
                    bundle = FG_SelectedBankList.buildArguments(selectedBank.getID());
                }
                Intent selectedListIntent;
                selectedListIntent = AC_ContainFGBase.createIntent(getActivity(),
                        FG_SelectedBankList.class.getName(), "", bundle);
                // The choice returns asynchronously as a TASKID_SELECTED_BANK event handled in
                // onEventMainThread.
                startActivity(selectedListIntent);
                break;
            case R.id.ll_add_city_name:
                // The province list is fetched on every tap, but the dialog is built only once, so
                // later taps show the first dialog with the data from the first fetch.
                LotteryApi.getProvinceList(getActivity(), new ApiSubscriber<List<BN_Provice>>(getActivity(), true) {
                    @Override
                    protected void onSuccess(List<BN_Provice> result) {
                        LinkedHashMap<String, LinkedHashMap<String, List<String>>> provinceData = buildCityMap(result);
                        if (cityPicker == null) {
                            // The initial province and city are joined with the same separator
                            // buildCityMap uses, so they can match the map's keys.
                            cityPicker = new CityPickerDialog(getActivity(), provinceData, provinceName + "_#QZSP#_" + provinceId,
                                    cityName + "_#QZSP#_" + cityId, "_#QZSP#_", false, FG_Bind_Bank.this);
                        }
                        cityPicker.show();
                    }

                    @Override
                    protected void onBusinessError(BN_Exception ex) {

                    }
                }, false, mLifeCycleEvents);
                break;
            case R.id.tv_fetch_code:
                // The phone number sent is the typed field.
                String cellPhone = etPhone.getText().toString();
                // Continues when the typed number passes DeviceUtil.isPhoneValid or a non-empty
                // MOBILE is held; with no network, nothing is sent and no message is shown.
                if(DeviceUtil.isPhoneValid(etPhone.getText().toString()) || !TextUtils.isEmpty(MOBILE)) {
                    //发送验证码
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        LotteryApi.sendVerifyCode(getActivity(), cellPhone, 5, TOKEN, new ApiSubscriber<String>(getActivity()) {
                            @Override
                            protected void onSuccess(String result) {
                                randomGuid = result;

                                //启动倒计时
                                countdown = 60;
                                counting = true;
                                // Disabling the button first stops further taps from starting
                                // another thread while one is counting.
                                setSendButtonEnabled(false);

                                countdownThread = new Thread(countdownTask);
                                countdownThread.start();
                                // This flag lets initData resume the countdown after the view is
                                // recreated; the count and time themselves are stored only in
                                // onDestroyView.
                                new SpHelper(getActivity(), "BIND_BNAK").put("VERIFY_MOBILE_START", 1);
                            }

                            @Override
                            protected void onBusinessError(BN_Exception ex) {
                                // Returns to the ready state so the user can ask again, and shows
                                // the server's message.
                                counting = false;
                                setSendButtonEnabled(true);
                                ToastUtils.showToast(getActivity(), ex.getErrorDesc());
                            }
                        }, false, mLifeCycleEvents);
                    }
                }else{
                    ToastUtils.showToast(getActivity(), getResources().getString(R.string.user_phone_not_true));
                }
                break;
            case R.id.btn_bind:
                // Checks run in this order and stop at the first failure: card number, code, bank,
                // city; the phone is not checked again here.
                if (TextUtils.isEmpty(etBankNumber.getText().toString())) {
                    ToastUtils.showToast(getActivity(), getResources().getString(R.string.bank_hint_4));
                    return;
                }
                if (TextUtils.isEmpty(etCheckCode.getText().toString())) {
                    ToastUtils.showToast(getActivity(), getResources().getString(R.string.activity_login_phone_code));
                    return;
                }
                if (selectedBank == null) {
                    ToastUtils.showToast(getActivity(), getResources().getString(R.string.bank_hint_6));
                    return;
                }
                if (TextUtils.isEmpty(cityId)) {
                    ToastUtils.showToast(getActivity(), getResources().getString(R.string.bank_hint_9));
                    return;
                }
                HM_Bind_Bank hm = new HM_Bind_Bank();
                hm.setUserIDGuid(TOKEN);
                // The int bank ID becomes text by concatenation.
                hm.setBankID(selectedBank.getID() + "");
                hm.setCardNumber(etBankNumber.getText().toString());
                hm.setCityID(cityId);
                hm.setRealityName(REAL_NAME);
                hm.setMobile(etPhone.getText().toString());
                hm.setRandomGuid(randomGuid);
                hm.setValidCode(etCheckCode.getText().toString());

                //发送绑定请求
                LotteryApi.bindBank(getActivity(), hm, new ApiSubscriber<String>(getActivity(), true) {
                    @Override
                    protected void onSuccess(String results) {
                        // Any value other than FROM_DRAWING, including 0, posts TASKID_ADD so that
                        // FG_My_Bank_List reloads.
                        if (fromPage == FROM_DRAWING) {
                            //打开提现页面
                            Intent mIntent = AC_ContainFGBase.createIntent(getActivity(),
                                    FG_Bank_Drawing.class.getName(), "");
                            FG_Bind_Bank.this.startActivity(mIntent);
                        } else {
                            //刷新我的银行卡页面
                            EventBusHolder.getInstance().post(new ET_BankSpecialLogic(ET_BankSpecialLogic.TASKID_ADD));
                        }

                        // Runs after either branch, so the start flag is cleared and this screen
                        // closes.
                        stopCountdownAndFinish();
                    }

                    @Override
                    protected void onBusinessError(BN_Exception ex) {
                        ToastUtils.showToast(getActivity(), ex.getErrorDesc());
                    }
                }, false, mLifeCycleEvents);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SpHelper spHelper = new SpHelper(getActivity(), "BIND_BNAK");

        Date date = new Date();
        long time = date.getTime();
        // Saves the remaining seconds with the current time only while some remain; initData later
        // subtracts the elapsed time from them.
        if (countdown != 0) {
            spHelper.put("VERIFY_MOBILE_DATE", time);
            spHelper.put("VERIFY_MOBILE_COUNT", countdown);
        }
        handler.removeCallbacks(countdownTask);
        // The interrupt wakes the sleeping thread, which returns; ticks already queued are dropped
        // by removeMessages below.
        if (countdownThread != null) {
            countdownThread.interrupt();
        }
        handler.removeMessages(MSG_COUNTDOWN);
    }

    /**
     * Builds the picker's nested map in server order: each province key maps to its cities, and
     * each city key maps to an empty list. Keys are name and id joined by the separator. Example:
     * province A with ID 3 and city B with ID 31 give "A_#QZSP#_3" mapped to "B_#QZSP#_31", which
     * maps to an empty list. A null list yields an empty map.
     */
    private LinkedHashMap<String, LinkedHashMap<String, List<String>>> buildCityMap(List<BN_Provice> data) {
        LinkedHashMap<String, LinkedHashMap<String, List<String>>> provinceData = new LinkedHashMap<>();
        if (data != null) {
            for (BN_Provice province : data) {
                LinkedHashMap<String, List<String>> cityTmp = new LinkedHashMap<>();
                String provinceName = province.getPN();
                String provinceId = String.valueOf(province.getPID());
                for (BN_City city : province.getCL()) {
                    String cityName = city.getCN();
                    String cityId = String.valueOf(city.getCID());
                    cityTmp.put(cityName + "_#QZSP#_" + cityId, new LinkedList<String>());
                }
                provinceData.put(provinceName + "_#QZSP#_" + provinceId, cityTmp);
            }
        }
        return provinceData;
    }

    @Override
    public void onCitySelected(CityPickResult result) {
        // Splits each combined key at the separator, with index 0 as the name and index 1 as the
        // id; cityId is the value btn_bind requires and sends.
        String combineCity = result.getCity();
        String combineProvince = result.getProvince();

        cityName = combineCity.split("_#QZSP#_")[0];
        cityId = combineCity.split("_#QZSP#_")[1];
        provinceName = combineProvince.split("_#QZSP#_")[0];
        provinceId = combineProvince.split("_#QZSP#_")[1];

        tvAddBankCity.setText(provinceName + " " + cityName);
    }

    /**
     * Only TASKID_SELECTED_BANK is handled; other task IDs of this event type, such as the
     * TASKID_ADD this class posts, are ignored.
     */
    public void onEventMainThread(ET_BankSpecialLogic evt) {
        if (evt.taskId == ET_BankSpecialLogic.TASKID_SELECTED_BANK) {
            selectedBank = evt.select_bank;
            tvAddBankName.setText(selectedBank.getName());
        }
    }

}
