/*
 * Lists BN_HomePrize items with VH_Home_Prize_List holders over item_home_prize_list, and each
 * row's layout and ball display are decided in the holder's bindData.
 */
package com.garrarel.lottery.activity.tab.adapter;

import android.content.Context;

import com.garrarel.lottery.R;
import com.garrarel.lottery.bean.prize.BN_HomePrize;
import com.garrarel.lottery.customview.adapter.BaseHolderAdapter;
import com.garrarel.lottery.customview.adapter.BaseViewHolder;

/**
 * 开奖信息
 */

public class HomePrizeAdapter extends BaseHolderAdapter<BN_HomePrize> {
    /**
     * Set to the newest holder on each createViewHolder call, so it refers to one row only.
     */
    VH_Home_Prize_List holder;

    public HomePrizeAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder createViewHolder(Context context) {
        holder = new VH_Home_Prize_List(context);
        return holder;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_home_prize_list;
    }
}
