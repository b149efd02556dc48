/*
 * Gives the base holder adapter the item_football_spf_bet layout and a VH_Lottery_Football_Spf_Bet
 * holder. It passes each holder the isRqspf flag that was fixed at construction.
 */
package com.garrarel.lottery.activity.lottery.bet.adapter;

import android.content.Context;

import com.garrarel.lottery.R;
import com.garrarel.lottery.bean.lottery.blend.BN_Football_Game_Info;
import com.garrarel.lottery.customview.adapter.BaseHolderAdapter;
import com.garrarel.lottery.customview.adapter.BaseViewHolder;

/**
 * Confirm-screen rows of win/draw/lose games (handicap when isRqspf), toggled in the row.
 */
public class ChuanBetAdapter extends BaseHolderAdapter<BN_Football_Game_Info> {
    /**
     * Set once in the constructor and handed unchanged to every holder. There is no setter, so
     * each mode needs its own adapter.
     */
    private boolean isRqspf;

    public ChuanBetAdapter(Context context, boolean isRqspf) {
        super(context);
        this.isRqspf = isRqspf;
    }

    @Override
    protected BaseViewHolder createViewHolder(Context context) {
        return new VH_Lottery_Football_Spf_Bet(context, isRqspf);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_football_spf_bet;
    }
}
