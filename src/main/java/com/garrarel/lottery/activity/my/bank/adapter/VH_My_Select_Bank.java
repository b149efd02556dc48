/*
 * Shows one card in the picker list: the bank name and the masked number that
 * VH_Bank_List.cardTail builds. A tick appears only when isSelected is true on the bean.
 */
package com.garrarel.lottery.activity.my.bank.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garrarel.lottery.R;
import com.garrarel.lottery.bean.my.bank.BN_Bank;
import com.garrarel.lottery.customview.adapter.BaseViewHolder;

/**
 * 选择我的银行卡--列表项, 当前所用的卡打勾
 */
public class VH_My_Select_Bank extends BaseViewHolder<BN_Bank> {
    @BindView(R.id.tv_bank_name)
    TextView tv_bank_name;
    @BindView(R.id.tv_bank_number)
    TextView tv_bank_number;
    @BindView(R.id.iv_selected)
    ImageView iv_selected;

    /**
     * Kept because cardTail needs a Context to read its format string.
     */
    private Context context;

    public VH_My_Select_Bank(Context context) {
        this.context = context;
    }

    @Override
    public void bindData(int position, BN_Bank bank) {
        tv_bank_name.setText(bank.getBankName());
        tv_bank_number.setText(VH_Bank_List.cardTail(context, bank));
        // INVISIBLE rather than GONE keeps the tick's space, so text does not shift between rows.
        iv_selected.setVisibility(bank.isSelected() ? View.VISIBLE : View.INVISIBLE);
    }
}
