/*
 * Adapter for BN_NumLotteryListPrize rows in the item_numlottery_prize_list layout. It passes the
 * context and the lottery id given at construction into every VH_Numlottery_Prize_List it creates.
 */
package com.garrarel.lottery.activity.prize.adapter;

import android.content.Context;

import com.garrarel.lottery.R;
import com.garrarel.lottery.bean.prize.BN_NumLotteryListPrize;
import com.garrarel.lottery.customview.adapter.BaseHolderAdapter;
import com.garrarel.lottery.customview.adapter.BaseViewHolder;

/**
 * 数字彩开奖历史
 */
public class NumLotteryListPrizeAdapter extends BaseHolderAdapter<BN_NumLotteryListPrize> {
    /**
     * Fixed for the adapter's lifetime because no setter exists, so a list for a different lottery
     * needs a new adapter.
     */
    private int lotteryId;

    public NumLotteryListPrizeAdapter(Context context, int lotteryId) {
        super(context);
        this.lotteryId = lotteryId;
    }

    @Override
    protected BaseViewHolder createViewHolder(Context context) {
        return new VH_Numlottery_Prize_List(context, lotteryId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_numlottery_prize_list;
    }
}
