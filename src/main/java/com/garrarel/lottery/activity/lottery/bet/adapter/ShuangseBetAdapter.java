/*
 * Lists bets in rows bound by the base VH_Lottery_Num_Bet holder itself, which shows red, red drag
 * and blue groups. It inflates the same item_shuangse_bet layout that the other bet adapters in
 * this package use.
 */
package com.garrarel.lottery.activity.lottery.bet.adapter;

import android.content.Context;

import com.garrarel.lottery.R;
import com.garrarel.lottery.bean.lottery.bet.BN_Shuangse_Ball_Bet;
import com.garrarel.lottery.customview.adapter.BaseHolderAdapter;
import com.garrarel.lottery.customview.adapter.BaseViewHolder;

public class ShuangseBetAdapter extends BaseHolderAdapter<BN_Shuangse_Ball_Bet> {
    public ShuangseBetAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder createViewHolder(Context context) {
        return new VH_Lottery_Num_Bet(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_shuangse_bet;
    }
}
