/*
 * Adapter for BN_FootballPrize rows that uses the item_football_prize layout and a new
 * VH_Football_Prize_List for each holder request.
 */
package com.garrarel.lottery.activity.prize.adapter;

import android.content.Context;

import com.garrarel.lottery.R;
import com.garrarel.lottery.bean.prize.BN_FootballPrize;
import com.garrarel.lottery.customview.adapter.BaseHolderAdapter;
import com.garrarel.lottery.customview.adapter.BaseViewHolder;

/**
 * 竞彩足球赛果
 */
public class FootballPrizeAdapter extends BaseHolderAdapter<BN_FootballPrize> {

    public FootballPrizeAdapter(Context context) {
        super(context);
    }

    /**
     * VH_Football_Prize_List is built with no arguments, so the context is not handed to it.
     */
    @Override
    protected BaseViewHolder createViewHolder(Context context) {
        return new VH_Football_Prize_List();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_football_prize;
    }
}
