/*
 * Supplies BN_Bank rows to BaseHolderAdapter for the card picker. Each row inflates
 * item_my_select_bank and gets a new VH_My_Select_Bank built with the adapter's context, which the
 * holder needs in order to format the card tail.
 */
package com.garrarel.lottery.activity.my.bank.adapter;

import android.content.Context;

import com.garrarel.lottery.R;
import com.garrarel.lottery.bean.my.bank.BN_Bank;
import com.garrarel.lottery.customview.adapter.BaseHolderAdapter;
import com.garrarel.lottery.customview.adapter.BaseViewHolder;

/**
 * 提现时选择我的银行卡
 */
public class MySelectBankAdapter extends BaseHolderAdapter<BN_Bank> {

    public MySelectBankAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder createViewHolder(Context context) {
        // The context is passed through because VH_My_Select_Bank formats the card number with a
        // string resource.
        return new VH_My_Select_Bank(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_my_select_bank;
    }
}
