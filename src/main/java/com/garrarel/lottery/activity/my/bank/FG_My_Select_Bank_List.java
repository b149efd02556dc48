/*
 * Lists the user's bound cards so one can be picked. The bankId argument marks the first card
 * whose bank ID matches as selected. Tapping a row posts TASKID_SELECTED_MY_BANK with that card
 * and closes the screen. It does not call setNeedEventBus and only posts events.
 */
package com.garrarel.lottery.activity.my.bank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.common.android.library_common.http.ApiSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_eventbus.EventBusHolder;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.FG_GarrarelBase;
import com.garrarel.lottery.activity.my.bank.adapter.MySelectBankAdapter;
import com.garrarel.lottery.api.LotteryApi;
import com.garrarel.lottery.bean.eventtypes.ET_BankSpecialLogic;
import com.garrarel.lottery.bean.my.bank.BN_Bank;

import java.util.List;

public class FG_My_Select_Bank_List extends FG_GarrarelBase {
    @BindView(R.id.lv_bank)
    ListView lvBank;

    MySelectBankAdapter bankAdapter;

    protected String bankId;

    /**
     * The ID here is a String and is compared with BN_Bank.getBankID by equals.
     */
    public static Bundle buildArguments(String bankId) {
        Bundle bundle = new Bundle();
        bundle.putString("bankId", bankId);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = addChildView(bindView(R.layout.fg_my_select_bank_list, container), getResources().getString(R.string.my_bank_list));
        initAdapter();
        loadBanks();
        return rootView;
    }

    private void loadBanks() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing argument leaves bankId null; equals then never matches and no row is
            // marked.
            bankId = bundle.getString("bankId");
        }
        LotteryApi.getBankList(getActivity(), TOKEN, new ApiSubscriber<List<BN_Bank>>(getActivity(), true) {
            @Override
            protected void onSuccess(List<BN_Bank> results) {
                for(BN_Bank bn:results){
                    // Stops at the first match, so only one row is marked even when several cards
                    // share a bank ID.
                    if(bn.getBankID().equals(bankId)){
                        bn.setSelected(true);
                        break;
                    }
                }
                // A business error leaves the list empty and shows no message.
                bankAdapter.setItems(results); bankAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onBusinessError(BN_Exception ex) {

            }
        }, false, mLifeCycleEvents);
    }

    private void initAdapter() {
        bankAdapter = new MySelectBankAdapter(getActivity());
        lvBank.setAdapter(bankAdapter);
    }

    @OnItemClick({R.id.lv_bank})
    protected void onItemClick(int position) {
        // The listener receives the tapped card through the event's bank field; the screen closes
        // right after posting.
        BN_Bank bn = bankAdapter.getItems().get(position);
        ET_BankSpecialLogic evt = new ET_BankSpecialLogic(ET_BankSpecialLogic.TASKID_SELECTED_MY_BANK);
        evt.bank = bn;
        EventBusHolder.getInstance().post(evt);
        finishActivity();
    }
}
