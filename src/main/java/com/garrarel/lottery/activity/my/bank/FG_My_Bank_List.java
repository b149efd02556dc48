/*
 * Shows the user's bound bank cards and reacts to ET_BankSpecialLogic events. Set-default and
 * delete requests carry the card in evt.bank; they call the server and then change the adapter's
 * list in place. TASKID_ADD, posted by FG_Bind_Bank, reloads the whole list. After each change,
 * updateAddButtonVisibility hides the add row once three cards exist. Leaving with back posts
 * TASKID_REFRESH_DRAWING_BANK.
 */
package com.garrarel.lottery.activity.my.bank;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.http.ApiSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.DialogUtils;
import com.common.android.library_common.util_common.ToastUtils;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_custom_dialog.CustomDialog;
import com.common.android.library_eventbus.EventBusHolder;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.FG_GarrarelBase;
import com.garrarel.lottery.activity.my.bank.adapter.BankListAdapter;
import com.garrarel.lottery.api.LotteryApi;
import com.garrarel.lottery.bean.eventtypes.ET_BankSpecialLogic;
import com.garrarel.lottery.bean.my.bank.BN_Bank;
import com.garrarel.lottery.bean.my.bank.hm.HM_Bind_Bank;

import java.util.List;

public class FG_My_Bank_List extends FG_GarrarelBase {
    @BindView(R.id.lv_bank)
    ListView lvBank;

    @BindView(R.id.rl_add_bank)
    RelativeLayout rlAddBank;

    BankListAdapter bankAdapter;
    CustomDialog confirmDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onEventMainThread would not receive events.
        this.setNeedEventBus(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = addChildView(bindView(R.layout.fg_my_bank_list, container), getResources().getString(R.string.my_bank_list));
        // The adapter must exist before loadBankList, because its callback writes into it.
        initAdapter();
        loadBankList();
        return rootView;
    }

    private void loadBankList(){
        LotteryApi.getBankList(getActivity(), TOKEN, new ApiSubscriber<List<BN_Bank>>(getActivity(), true) {
            @Override
            protected void onSuccess(List<BN_Bank> results) {
                // Replaces the items with the server list; a business error leaves the list
                // unchanged and shows no message.
                bankAdapter.setItems(results); bankAdapter.notifyDataSetChanged();
                updateAddButtonVisibility();
            }

            @Override
            protected void onBusinessError(BN_Exception ex) {

            }
        }, false, mLifeCycleEvents);
    }

    private void initAdapter(){
        bankAdapter = new BankListAdapter(getActivity());
        lvBank.setAdapter(bankAdapter);
    }

    public void onEventMainThread(final ET_BankSpecialLogic evt) {
        // The server call comes first; only on success are all items cleared and the event's card
        // flagged, so the list shows only that card as default without a reload.
        if (evt.taskId == ET_BankSpecialLogic.TASKID_SET_DEFALUT) {
            final BN_Bank bn = evt.bank;
            HM_Bind_Bank h = new HM_Bind_Bank();
            h.setUserIDGuid(TOKEN);
            h.setBindID(bn.getBindID());
            LotteryApi.setDefaultBank(getActivity(), h, new ApiSubscriber(getActivity(), true) {
                @Override
                protected void onSuccess(Object results) {
                    for (BN_Bank bank : bankAdapter.getItems()) {
                        bank.setIsDefault(false);
                    }
                    bn.setIsDefault(true);
                    bankAdapter.notifyDataSetChanged();
                    updateAddButtonVisibility();
                }

                @Override
                protected void onBusinessError(BN_Exception ex) {
                    ToastUtils.showToast(getActivity(), ex.getErrorDesc());
                }
            }, false, mLifeCycleEvents);
        } else if (evt.taskId == ET_BankSpecialLogic.TASKID_DELETE) {
            // With one card left, the delete is refused before any dialog opens; the count comes
            // from the local list.
            if (bankAdapter.getItems().size() == 1) {
                ToastUtils.showToast(getActivity(), getResources().getString(R.string.save_less_one_bank_card));
                return;
            }
            // Confirm sends deleteBank and closes the dialog without waiting for the reply; the
            // card leaves the list only when the server succeeds. Cancel only closes.
            confirmDialog = DialogUtils.getInstance(getContext()).createDialog(
                    null,
                    DialogUtils.DialogType.INFO,
                    getString(R.string.sure_to_delete),
                    getString(R.string.str_ok),
                    getString(R.string.cancel),
                    null,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final BN_Bank bn = evt.bank;
                            HM_Bind_Bank h = new HM_Bind_Bank();
                            h.setUserIDGuid(TOKEN);
                            h.setBindID(bn.getBindID());
                            LotteryApi.deleteBank(getActivity(), h, new ApiSubscriber(getActivity(), true) {
                                @Override
                                protected void onSuccess(Object results) {
                                    // Removal relies on the event's BN_Bank matching one of the
                                    // adapter's items by equals.
                                    bankAdapter.getItems().remove(bn);
                                    bankAdapter.notifyDataSetChanged();
                                    updateAddButtonVisibility();
                                }

                                @Override
                                protected void onBusinessError(BN_Exception ex) {
                                    ToastUtils.showToast(getActivity(), ex.getErrorDesc());
                                }
                            }, false, mLifeCycleEvents);

                            confirmDialog.dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                        }
                    }
            );
            confirmDialog.show();
        } else if (evt.taskId == ET_BankSpecialLogic.TASKID_ADD) {
            //绑定成功，刷新列表
            loadBankList();
        }
    }

    /**
     * Example: with 3 cards the add row is hidden; after a delete leaves 2, it shows again.
     */
    protected void updateAddButtonVisibility() {
        if (bankAdapter.getItems().size() >= 3) {
            rlAddBank.setVisibility(View.GONE);
        } else {
            rlAddBank.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.rl_add_bank})
    public void onClick() {
        // No arguments are given, so FG_Bind_Bank takes its non-drawing path and posts TASKID_ADD
        // after binding, which reloads this list.
        Intent intent = AC_ContainFGBase.createIntent(getActivity(), FG_Bind_Bank.class.getName(), "");
        FG_My_Bank_List.this.startActivity(intent);
    }

    @Override
    public void onBackEvent() {
        // Posted before super so listeners of TASKID_REFRESH_DRAWING_BANK are told before the base
        // back handling runs.
        EventBusHolder.getInstance().post(new ET_BankSpecialLogic(ET_BankSpecialLogic.TASKID_REFRESH_DRAWING_BANK));
        super.onBackEvent();
    }
}
