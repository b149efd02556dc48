/*
 * Lists the banks available for binding through the FG_RefreshListview base, with pull-to-load and
 * auto-load turned off so loadData fetches one whole list. The bankId argument marks the matching
 * bank as selected. Choosing an item posts TASKID_SELECTED_BANK with select_bank set, which
 * FG_Bind_Bank handles, and then closes this screen.
 */
package com.garrarel.lottery.activity.my.bank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.android.library_common.http.ApiSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.ToastUtils;
import com.common.android.library_eventbus.EventBusHolder;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.FG_RefreshListview;
import com.garrarel.lottery.activity.my.bank.adapter.SelectBankListAdapter;
import com.garrarel.lottery.api.LotteryApi;
import com.garrarel.lottery.bean.eventtypes.ET_BankSpecialLogic;
import com.garrarel.lottery.bean.my.bank.BN_Select_Bank;

import java.util.List;

public class FG_SelectedBankList extends FG_RefreshListview<BN_Select_Bank> {
    /**
     * 0 when the argument is absent, as with the empty Bundle FG_Bind_Bank passes before a bank is
     * chosen.
     */
    protected int bankId;

    public static Bundle buildArguments(int bankId) {
        Bundle bundle = new Bundle();
        bundle.putInt("bankId", bankId);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate, before the view and list are built.
        Bundle bundle = getArguments();
        if (bundle != null) {
            bankId = bundle.getInt("bankId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Both are turned off because the bank list arrives in a single request with no paging.
        lv_refresh.setPullLoadEnable(false);
        lv_refresh.setAutoLoadEnable(false);

        mHeadViewRelativeLayout.setVisibility(View.VISIBLE);
        mHeadViewRelativeLayout.setTitle(getResources().getString(R.string.bank_hint_8));
        return rootView;
    }

    @Override
    protected void createAdapter() {
        adapter = new SelectBankListAdapter(getActivity());
    }

    @Override
    protected void loadData(boolean flag) {
        LotteryApi.getSelectableBanks(getActivity(), new ApiSubscriber<List<BN_Select_Bank>>(getActivity(), true) {
            @Override
            protected void onSuccess(List<BN_Select_Bank> results) {
                for (BN_Select_Bank bn : results) {
                    // Unlike FG_My_Select_Bank_List there is no break, so every bank with this int
                    // ID is marked; with bankId 0, any bank whose ID is 0 would be marked.
                    if (bn.getID() == bankId) {
                        bn.setSelected(true);
                    }
                }
                applyData(results, false);
            }

            @Override
            protected void onBusinessError(BN_Exception ex) {
                // On a business error only a toast is shown; the list keeps whatever it held.
                ToastUtils.showToast(getActivity(), ex.getErrorDesc());
            }
        }, false, mLifeCycleEvents);
    }

    @Override
    protected void onItemSelected(BN_Select_Bank bn) {
        // FG_Bind_Bank reads select_bank from this event to fill its bank field.
        ET_BankSpecialLogic evt = new ET_BankSpecialLogic(ET_BankSpecialLogic.TASKID_SELECTED_BANK);
        evt.select_bank = bn;
        EventBusHolder.getInstance().post(evt);
        finishActivity();
    }
}
