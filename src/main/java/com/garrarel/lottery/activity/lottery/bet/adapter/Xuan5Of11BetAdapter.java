/*
 * Lists bets in rows bound by Xuan5Of11NumBetHolder, which switches on the bean's Xuan5_of_11
 * type. It inflates the same item_shuangse_bet row layout that the other bet adapters in this
 * package use.
 */
package com.garrarel.lottery.activity.lottery.bet.adapter;

import android.content.Context;

import com.garrarel.lottery.R;
import com.garrarel.lottery.bean.lottery.bet.BN_Shuangse_Ball_Bet;
import com.garrarel.lottery.customview.adapter.BaseHolderAdapter;
import com.garrarel.lottery.customview.adapter.BaseViewHolder;

public class Xuan5Of11BetAdapter extends BaseHolderAdapter<BN_Shuangse_Ball_Bet> {
    public Xuan5Of11BetAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder createViewHolder(Context context) {
        return new Xuan5Of11NumBetHolder(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_shuangse_bet;
    }
}
