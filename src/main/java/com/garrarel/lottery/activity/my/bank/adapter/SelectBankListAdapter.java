/*
 * Supplies BN_Select_Bank rows to BaseHolderAdapter. Each row inflates item_select_bank and gets a
 * VH_Select_Bank.
 */
package com.garrarel.lottery.activity.my.bank.adapter;

import android.content.Context;

import com.garrarel.lottery.R;
import com.garrarel.lottery.bean.my.bank.BN_Select_Bank;
import com.garrarel.lottery.customview.adapter.BaseHolderAdapter;
import com.garrarel.lottery.customview.adapter.BaseViewHolder;

/**
 * 可绑定的银行列表
 */
public class SelectBankListAdapter extends BaseHolderAdapter<BN_Select_Bank> {

    public SelectBankListAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder createViewHolder(Context context) {
        // No context is passed, because this holder only shows a name and a tick.
        return new VH_Select_Bank();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_select_bank;
    }
}
