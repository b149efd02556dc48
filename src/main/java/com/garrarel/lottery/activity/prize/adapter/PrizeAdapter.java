/*
 * Adapter for BN_LotteryPrizeDetail.ItemBean rows in the item_prize_detail layout. The mapped flag
 * chosen at construction goes into every VH_Prize_Item, and the holder then decides between image
 * and text for each row.
 */
package com.garrarel.lottery.activity.prize.adapter;

import android.content.Context;

import com.garrarel.lottery.R;
import com.garrarel.lottery.bean.prize.BN_LotteryPrizeDetail;
import com.garrarel.lottery.customview.adapter.BaseHolderAdapter;
import com.garrarel.lottery.customview.adapter.BaseViewHolder;

/**
 * 奖级表: 开奖详情(中奖注数) 或 奖级对照(中奖条件的图)
 */
public class PrizeAdapter extends BaseHolderAdapter<BN_LotteryPrizeDetail.ItemBean> {
    /**
     * The same for all rows, so switching a list between the two modes means building a new
     * adapter.
     */
    private boolean mapped;

    public PrizeAdapter(Context context, boolean mapped) {
        super(context);
        this.mapped = mapped;
    }

    @Override
    protected BaseViewHolder createViewHolder(Context context) {
        return new VH_Prize_Item(mapped);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_prize_detail;
    }
}
