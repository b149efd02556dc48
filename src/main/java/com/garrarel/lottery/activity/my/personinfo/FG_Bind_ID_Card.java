/*
 * Collects a real name and an ID card number and submits them as a modifyPerson request of type 5
 * through LotteryApi. The name is typed into an EditText. The ID number is a TextView that is
 * filled only through a keyboard dialog: tapping it opens FG_KeyBoard_Dialog, and this fragment
 * receives the dialog's input as ET_PersonSpecailLogic events through the event bus subscription
 * enabled in onCreate. When the request succeeds, both values are cached in user preferences and a
 * bind event is posted. If the screen was opened with FROM_SETUP, the bank binding screen is then
 * launched before this one finishes.
 */
package com.garrarel.lottery.activity.my.personinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.http.ApiSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.ToastUtils;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_eventbus.EventBusHolder;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.FG_GarrarelBase;
import com.garrarel.lottery.activity.my.FG_KeyBoard_Dialog;
import com.garrarel.lottery.activity.my.bank.FG_Bind_Bank;
import com.garrarel.lottery.api.LotteryApi;
import com.garrarel.lottery.bean.eventtypes.ET_PersonSpecailLogic;
import com.garrarel.lottery.bean.my.hm.HM_ModifyPerson;

/**
 * desc : 实名认证
 */

public class FG_Bind_ID_Card extends FG_GarrarelBase {
    /**
     * Argument value for fromPage that makes a successful bind continue to FG_Bind_Bank; any other
     * value just closes the screen.
     */
    public static final int FROM_SETUP = 1;
    @BindView(R.id.et_real_name)
    EditText etRealName;
    @BindView(R.id.btn_cert)
    Button btnCert;
    @BindView(R.id.tv_id_card)
    TextView tv_id_card;

    /**
     * Read from the "fromPage" argument in onCreateView. It stays 0 when no arguments were given,
     * and Bundle.getInt also yields 0 when the key is missing, so only callers that pass
     * createArguments(FROM_SETUP) get the bank follow-up.
     */
    protected int fromPage;

    /**
     * Builds the Bundle that onCreateView reads back under the same "fromPage" key.
     */
    public static Bundle createArguments(int fromPage) {
        Bundle b = new Bundle();
        b.putInt("fromPage", fromPage);
        return b;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables the event bus registration that delivers the keyboard dialog's input to
        // onEventMainThread.
        this.setNeedEventBus(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = bindView(R.layout.fg_id_cert, container);
        View v_ac = addChildView(v, getResources().getString(R.string.id_cert));
        Bundle b = getArguments();
        if (b != null) {
            fromPage = b.getInt("fromPage");
        }
        initViews();
        return v_ac;
    }

    private void initViews() {

    }

    @OnClick({R.id.btn_cert,R.id.tv_id_card})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cert:
                // Both fields are checked before the request is built; the first empty one shows
                // its hint toast and stops the click.
                if (TextUtils.isEmpty(etRealName.getText().toString())) {
                    ToastUtils.showToast(getContext()
                            , R.string.hint_account_name);
                    return;
                }
                if (TextUtils.isEmpty(tv_id_card.getText().toString())) {
                    ToastUtils.showToast(getContext()
                            , R.string.hint_identify);
                    return;
                }
                HM_ModifyPerson hm = new HM_ModifyPerson();
                hm.setTypeID(5);
                hm.setRealityName(etRealName.getText().toString());
                hm.setUserIDGuid(TOKEN);
                hm.setIDCardNumber(tv_id_card.getText().toString());
                LotteryApi.modifyPerson(getActivity(), hm, new ApiSubscriber<String>(getActivity(), true) {
                    @Override
                    protected void onSuccess(String s) {
                        ToastUtils.showToast(getActivity(), getResources().getString(R.string.bind_id_card_success));
                        // Cached only after the server accepts, with the text read again from the
                        // views when the callback runs.
                        userSharedPreferences.put("REAL_NAME", etRealName.getText().toString());
                        userSharedPreferences.put("ID_CARD_NUM", tv_id_card.getText().toString());

                        ET_PersonSpecailLogic event_bind_bank = new ET_PersonSpecailLogic(ET_PersonSpecailLogic.TASKID_BIND_IDCARD);
                        EventBusHolder.getDefault().post(event_bind_bank);

                        // The bank binding activity is started before finishActivity, so the flow
                        // continues in the new screen while this one closes; fromPage 2 is passed
                        // on through FG_Bind_Bank.buildArguments.
                        if (fromPage == FROM_SETUP) {
                            Bundle bindBankBundle = FG_Bind_Bank.buildArguments(2);
                            Intent intent = AC_ContainFGBase.createIntent(getActivity(), FG_Bind_Bank.class.getName(), "", bindBankBundle);
                            startActivity(intent);
                        }
                        finishActivity();
                    }

                    @Override
                    protected void onBusinessError(BN_Exception e) {
                        ToastUtils.showToast(getActivity(), e.getErrorDesc());
                    }
                }, false, mLifeCycleEvents);
                break;
            case R.id.tv_id_card:
                // Opens the input dialog; the characters it produces come back through
                // onEventMainThread.
                FG_KeyBoard_Dialog fg_keyBoard_dialog = new FG_KeyBoard_Dialog();
                fg_keyBoard_dialog.show(getChildFragmentManager(), "FG_KeyBoard_Dialog");
                break;
        }
    }

    // Input from the ID card keyboard dialog: append a character or delete the last one
    public void onEventMainThread(ET_PersonSpecailLogic event) {
        // Append example: the text "1234" with params1 "5" becomes "12345". A delete on empty text
        // is ignored, so subSequence is never given a negative end.
        if (event.taskId == ET_PersonSpecailLogic.TASKID_UPDATE_IDCARD_INPUT) {
            String sIdCard_now = tv_id_card.getText().toString();
            String sIdcard_add = sIdCard_now + event.params1;
            tv_id_card.setText(sIdcard_add);
        } else if (event.taskId == ET_PersonSpecailLogic.TASKID_DELETE_IDCARD) {
            String sIdCard_now = tv_id_card.getText().toString();
            if (!TextUtils.isEmpty(sIdCard_now)) {
                sIdCard_now = (String) sIdCard_now.subSequence(0, sIdCard_now.length() - 1);
                tv_id_card.setText(sIdCard_now);
            }
        }
    }
}
