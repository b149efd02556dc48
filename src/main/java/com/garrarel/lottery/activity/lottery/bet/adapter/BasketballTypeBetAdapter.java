/*
 * Gives the base holder adapter the item_basketball_sf_bet layout and a
 * VH_Lottery_Basketball_SF_Bet holder. It hands each holder the gameType value that was fixed when
 * the adapter was built.
 */
package com.garrarel.lottery.activity.lottery.bet.adapter;

import android.content.Context;

import com.garrarel.lottery.R;
import com.garrarel.lottery.bean.lottery.blend.BN_Football_Game_Info;
import com.garrarel.lottery.customview.adapter.BaseHolderAdapter;
import com.garrarel.lottery.customview.adapter.BaseViewHolder;

/**
 * Confirm-screen rows of one two-way basketball play (gameType is its string resource id), toggled in the row.
 */
public class BasketballTypeBetAdapter extends BaseHolderAdapter<BN_Football_Game_Info> {
    /**
     * Set once in the constructor and passed unchanged to every holder this adapter creates. To
     * change it, build a new adapter.
     */
    private int gameType;

    public BasketballTypeBetAdapter(Context context, int gameType) {
        super(context);
        this.gameType = gameType;
    }

    @Override
    protected BaseViewHolder createViewHolder(Context context) {
        return new VH_Lottery_Basketball_SF_Bet(context, gameType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_basketball_sf_bet;
    }
}
