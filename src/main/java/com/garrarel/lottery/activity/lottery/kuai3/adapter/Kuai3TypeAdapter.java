/*
 * Gives the base holder adapter the item_kuai3_type_grid layout and a new
 * VH_Lottery_Kuai3_Type_Grid holder for BN_Lottery_Type items. It keeps no state of its own.
 */
package com.garrarel.lottery.activity.lottery.kuai3.adapter;

import android.content.Context;

import com.garrarel.lottery.R;
import com.garrarel.lottery.bean.lottery.BN_Lottery_Type;
import com.garrarel.lottery.customview.adapter.BaseHolderAdapter;
import com.garrarel.lottery.customview.adapter.BaseViewHolder;

/**
 * 快三玩法下拉的格子
 */
public class Kuai3TypeAdapter extends BaseHolderAdapter<BN_Lottery_Type> {

    public Kuai3TypeAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_kuai3_type_grid;
    }

    @Override
    protected BaseViewHolder createViewHolder(Context context) {
        return new VH_Lottery_Kuai3_Type_Grid(context);
    }
}
