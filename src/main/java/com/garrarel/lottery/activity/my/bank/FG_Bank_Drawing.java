/*
 * Withdrawal screen that shows the available balance from DIST_BALANCE and keeps the entered
 * amount between 1 and the balance's whole part. It picks the default bank card, or else the first
 * one, and submits a withdrawal for that card. onCreate turns on the event bus. onCreateView then
 * binds the layout, sets up the views and starts loading the card list. Later, ET_BankSpecialLogic
 * events replace the selected card or reload the list.
 */
package com.garrarel.lottery.activity.my.bank;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.http.ApiSubscriber;
import com.common.android.library_common.util_common.shape.ShapeUtils;
import com.common.android.library_common.util_common.ToastUtils;
import com.common.android.library_common.util_common.DeviceUtil;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.garrarel.lottery.R;
import com.garrarel.lottery.api.LotteryApi;
import com.garrarel.lottery.activity.FG_GarrarelBase;
import com.garrarel.lottery.bean.eventtypes.ET_BankSpecialLogic;
import com.garrarel.lottery.bean.my.bank.BN_Bank;
import com.garrarel.lottery.bean.my.bank.hm.HM_Bind_Bank;
import com.garrarel.lottery.h5.plugin.PluginParams;
import com.garrarel.lottery.h5.utils.H5_PageForward;
import com.garrarel.lottery.utils.AppConstants;
import com.garrarel.lottery.utils.LotteryBetUtils;

import java.util.List;

/**
 * Description :  提现页面
 */
public class FG_Bank_Drawing extends FG_GarrarelBase {

    @BindView(R.id.tv_bank_avaliable_money)
    TextView tvBankAvaliableMoney;//可用金额
    @BindView(R.id.et_bank_drawing_money)
    EditText etBankDrawingMoney;//输入的提现:金额
    @BindView(R.id.tv_all_drawing)
    TextView tvAllDrawing;//全部提款
    @BindView(R.id.tv_bank_number)
    TextView tvBankNumber;//银行名称+尾号
    @BindView(R.id.ll_bank_number)
    LinearLayout llBankNumber;//银行卡布局

    @BindView(R.id.btn_drawing)
    Button btnDrawing;//提现按钮
    @BindView(R.id.tv_hint)
    TextView tv_hint;

    /**
     * Stays null until a non-empty card list loads or a selection event arrives. While it is null,
     * the withdraw button sends nothing.
     */
    protected BN_Bank selectedBank;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the views exist, so that onEventMainThread can receive the bank
        // selection and refresh events.
        setNeedEventBus(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = addChildView(bindView(R.layout.fg_bank_drawing, container), getResources().getString(R.string.bank_drawing_hint_7));
        // Must run after addChildView has bound the layout, because initViews writes to the bound
        // views.
        initViews();
        loadBankList();
        return view;
    }

    private void loadBankList() {
        LotteryApi.getBankList(getActivity(), TOKEN, new ApiSubscriber<List<BN_Bank>>(getActivity(), true) {
            @Override
            protected void onSuccess(List<BN_Bank> banks) {
                // An empty or null list leaves the previous selection and card label unchanged.
                if (banks == null || banks.isEmpty()) {
                    return;
                }
                // The first card flagged as default wins. If none is flagged, the first card in
                // the list is used.
                BN_Bank select = null;
                for (BN_Bank bank : banks) {
                    if (bank.getIsDefault()) {
                        select = bank;
                        break;
                    }
                }
                if (select == null) {
                    select = banks.get(0);
                }
                selectedBank = select;

                String selectNo = select.getCardNumber();
                // Keeps the last 9 characters, so the card number must be at least 9 long. For
                // example, "1234567890123" becomes "567890123".
                selectNo = selectNo.substring(selectNo.length() - 9, selectNo.length());
                tvBankNumber.setText(select.getBankName() + "(" + selectNo + ")");
            }

            @Override
            protected void onBusinessError(BN_Exception ex) {

            }
        }, false, mLifeCycleEvents);
    }

    private void initViews() {
        GradientDrawable gdBack = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE, getResources().getColor(R.color.color_05), getResources().getColor(R.color.color_06), 1.0F, 0.0F);
        tvAllDrawing.setBackgroundDrawable(gdBack);

        mHeadViewRelativeLayout.setCustomText(getResources().getString(R.string.my_bank));
        // DIST_BALANCE must hold numeric text, because parseDouble throws otherwise.
        String temp = LotteryBetUtils.formatNumber(Double.parseDouble(DIST_BALANCE));
        // 可用余额
        String str = getResources().getString(R.string.yuan_hint, temp);
        SpannableStringBuilder spannable = new SpannableStringBuilder(str);
        // Colours everything except the last character of the formatted balance text.
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_06)), 0, str.length() - 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvBankAvaliableMoney.setText(spannable);
        etBankDrawingMoney.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = etBankDrawingMoney.getText().toString();
                // An empty field or a lone "0" is replaced by "1". Calling setText fires this
                // watcher again, and "1" then goes to the else branch.
                if (content.equals("0") || TextUtils.isEmpty(content)) {
                    etBankDrawingMoney.setText("1");
                    DeviceUtil.moveCursorToEnd(etBankDrawingMoney);
                } else {
                    // An amount above the balance is replaced by the balance's whole part. When the
                    // watcher runs again on that text, the value is no longer greater, so it does
                    // not loop.
                    if (Double.parseDouble(DIST_BALANCE) < Double.parseDouble(content)) {
                        // intValue truncates the balance, so 123.75 gives "123".
                        etBankDrawingMoney.setText(String.valueOf(new Double(DIST_BALANCE).intValue()));
                        DeviceUtil.moveCursorToEnd(etBankDrawingMoney);
                        ToastUtils.showToast(getActivity(), getResources().getString(R.string.drawing_hint_9));
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {

            }
        });
        DeviceUtil.moveCursorToEnd(etBankDrawingMoney);
        String hint = getResources().getString(R.string.bank_drawing_hint_8);
        tv_hint.setText(hint);
    }

    @Override
    public void onCustomTextEvent() {
        // Tapping the header's custom text opens the user's bank card list.
        super.onCustomTextEvent();
        //        跳转到我的银行卡列表页面
        startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_My_Bank_List.class.getName(), ""));
    }

    @OnClick({R.id.tv_all_drawing, R.id.ll_bank_number, R.id.btn_drawing})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_all_drawing:
                // Fills in the whole part of the balance, for example 123.75 gives "123". This
                // setText also passes through the text watcher.
                etBankDrawingMoney.setText(String.valueOf(new Double(DIST_BALANCE).intValue()));
                DeviceUtil.moveCursorToEnd(etBankDrawingMoney);
                break;
            case R.id.ll_bank_number:
                // Passes the current card's bank ID to the selection screen when a card is
                // selected, and an empty Bundle otherwise.
                Bundle bundle = this.selectedBank == null ? new Bundle() : FG_My_Select_Bank_List.buildArguments(this.selectedBank.getBankID());
                startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_My_Select_Bank_List.class.getName(), "", bundle));
                break;
            case R.id.btn_drawing:
                if (TextUtils.isEmpty(etBankDrawingMoney.getText().toString())) {
                    ToastUtils.showToast(getActivity(), getResources().getString(R.string.drawing_not_null));
                } else {
                    // The amount is parsed as an int, so the field must hold a whole number at
                    // this point.
                    if (Integer.parseInt(etBankDrawingMoney.getText().toString()) < 1) {
                        ToastUtils.showToast(getActivity(), getResources().getString(R.string.drawing_less_1));
                    } else {
                        // If no card is selected, nothing is sent and no message is shown.
                        if (this.selectedBank != null) {
                            HM_Bind_Bank hmBindBank = new HM_Bind_Bank();
                            hmBindBank.setUserIDGuid(TOKEN);
                            // The amount is sent as the entered text, together with the selected
                            // card's bind ID.
                            hmBindBank.setMoney(etBankDrawingMoney.getText().toString());
                            hmBindBank.setBindID(selectedBank.getBindID());
                            LotteryApi.applyDrawing(getActivity(), hmBindBank, new ApiSubscriber(getActivity()) {
                                @Override
                                protected void onSuccess(Object data) {
                                    // On success, shows a toast, opens the H5 money-detail page
                                    // and then finishes this activity.
                                    ToastUtils.showToast(getActivity(), getResources().getString(R.string.drawing_success));
                                    H5_PageForward.h5ForwardToH5Page(getActivity(), AppConstants.h5BaseUrl + AppConstants.myDetailsRoute, getResources().getString(R.string.money_order_detail), PluginParams.PAGE_OUTER_LINLK, true);
                                    finishActivity();
                                }

                                @Override
                                protected void onBusinessError(BN_Exception ex) {
                                    // The server's error description is shown to the user as a
                                    // toast.
                                    ToastUtils.showToast(getActivity(), ex.getErrorDesc());
                                }
                            }, false, mLifeCycleEvents);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * A selection event replaces the card and reformats its label with the same 9-character tail
     * as loadBankList. A refresh event reloads the whole list.
     */
    public void onEventMainThread(ET_BankSpecialLogic eventType) {
        if (eventType.taskId == ET_BankSpecialLogic.TASKID_SELECTED_MY_BANK) {
            this.selectedBank = eventType.bank;
            String selectNo = this.selectedBank.getCardNumber();
            selectNo = selectNo.substring(selectNo.length() - 9, selectNo.length());
            tvBankNumber.setText(this.selectedBank.getBankName() + "(" + selectNo + ")");
        } else if (eventType.taskId == ET_BankSpecialLogic.TASKID_REFRESH_DRAWING_BANK) {
            loadBankList();
        }
    }
}
