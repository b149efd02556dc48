/*
 * Shows one bank that can be bound: its name, and a tick when isSelected is true. No context is
 * needed.
 */
package com.garrarel.lottery.activity.my.bank.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garrarel.lottery.R;
import com.garrarel.lottery.bean.my.bank.BN_Select_Bank;
import com.garrarel.lottery.customview.adapter.BaseViewHolder;

/**
 * 可绑定的银行--列表项, 已选的银行打勾
 */
public class VH_Select_Bank extends BaseViewHolder<BN_Select_Bank> {
    @BindView(R.id.tv_bank_name)
    TextView tv_bank_name;
    @BindView(R.id.iv_selected)
    ImageView iv_selected;

    @Override
    public void bindData(int position, BN_Select_Bank bank) {
        tv_bank_name.setText(bank.getName());
        // INVISIBLE keeps the row layout fixed whether or not the tick shows.
        iv_selected.setVisibility(bank.isSelected() ? View.VISIBLE : View.INVISIBLE);
    }
}
