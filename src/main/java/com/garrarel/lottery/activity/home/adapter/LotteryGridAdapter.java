/*
 * Supplies the grid of BN_Lottery items by telling the base adapter to inflate
 * R.layout.item_lottery_grid for each cell and to build a VH_Lottery_Grid that fills that cell
 * from one item.
 */
package com.garrarel.lottery.activity.home.adapter;

import android.content.Context;

import com.garrarel.lottery.R;
import com.garrarel.lottery.bean.home.lottery.BN_Lottery;
import com.garrarel.lottery.customview.adapter.BaseHolderAdapter;
import com.garrarel.lottery.customview.adapter.BaseViewHolder;

/**
 * 彩种列表数据列表
 *
 */
public class LotteryGridAdapter extends BaseHolderAdapter<BN_Lottery> {
    public LotteryGridAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected BaseViewHolder createViewHolder(Context mContext) {
        return new VH_Lottery_Grid(mContext);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_lottery_grid;
    }
}
