/*
 * Fills one row of the user's card list from a BN_Bank: the bank name, a masked card number, and a
 * selected or unselected tick for the default card. cardTail is package-static so that other
 * holders can share the same masking.
 */
package com.garrarel.lottery.activity.my.bank.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garrarel.lottery.R;
import com.garrarel.lottery.bean.my.bank.BN_Bank;
import com.garrarel.lottery.customview.adapter.BaseViewHolder;

/**
 * 我的银行卡--列表项
 */
public class VH_Bank_List extends BaseViewHolder<BN_Bank> {
    @BindView(R.id.tv_bank_name)
    TextView tv_bank_name;
    @BindView(R.id.tv_bank_number)
    TextView tv_bank_number;
    @BindView(R.id.ll_set_default)
    LinearLayout ll_set_default;
    @BindView(R.id.iv_default)
    ImageView iv_default;
    @BindView(R.id.tv_delete)
    TextView tv_delete;

    /**
     * Used only by cardTail to load the bank_card_tail format string.
     */
    private Context context;

    public VH_Bank_List(Context context) {
        this.context = context;
    }

    @Override
    public void bindData(int position, BN_Bank bank) {
        tv_bank_name.setText(bank.getBankName());
        tv_bank_number.setText(cardTail(context, bank));
        // getIsDefault picks the drawable, so each default card shows the selected image.
        iv_default.setImageResource(bank.getIsDefault() ? R.drawable.selected : R.drawable.unselected);
    }

    /**
     * 只显示卡号后四位
     */
    static String cardTail(Context context, BN_Bank bank) {
        // The card number must be non-null. If it has more than four characters, only its last
        // four go into the format, so 6222021234567890 gives substring(12), which is 7890. A
        // number of four or fewer characters is passed unchanged.
        String number = bank.getCardNumber();
        return context.getString(R.string.bank_card_tail, number.length() > 4 ? number.substring(number.length() - 4) : number);
    }
}
