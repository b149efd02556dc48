/*
 * Gives the base holder adapter the item_basketball_bet layout and a new VH_Lottery_Basketball_Bet
 * holder for BN_Football_Game_Info items. It keeps no state of its own.
 */
package com.garrarel.lottery.activity.lottery.bet.adapter;

import android.content.Context;

import com.garrarel.lottery.R;
import com.garrarel.lottery.bean.lottery.blend.BN_Football_Game_Info;
import com.garrarel.lottery.customview.adapter.BaseHolderAdapter;
import com.garrarel.lottery.customview.adapter.BaseViewHolder;

/**
 * Confirm-screen rows of basketball games, each listing the picks of every play.
 */
public class BasketballBetAdapter extends BaseHolderAdapter<BN_Football_Game_Info> {

    public BasketballBetAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder createViewHolder(Context context) {
        return new VH_Lottery_Basketball_Bet(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_basketball_bet;
    }
}
