/*
 * Supplies the grid adapter for BN_Lottery_Type items. It gives the base holder adapter two
 * things: the layout resource each grid cell is inflated from, and a factory for the matching view
 * holder.
 */
package com.garrarel.lottery.activity.lottery.adapter;

import android.content.Context;

import com.garrarel.lottery.R;
import com.garrarel.lottery.bean.lottery.BN_Lottery_Type;
import com.garrarel.lottery.customview.adapter.BaseHolderAdapter;
import com.garrarel.lottery.customview.adapter.BaseViewHolder;

/**
 * Description:彩种  grid  adapter
 */

public class LotteryTypeGridAdapter extends BaseHolderAdapter<BN_Lottery_Type> {

    public LotteryTypeGridAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_lottery_type_grid;
    }

    @Override
    protected BaseViewHolder createViewHolder(Context context) {
        // Returns a new holder on every call rather than a shared instance.
        return new VH_Lottery_Type_Grid(context);
    }
}
