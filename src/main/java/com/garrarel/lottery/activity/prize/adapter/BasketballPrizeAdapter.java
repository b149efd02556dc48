/*
 * Adapter for BN_BasketballPrize rows that uses the item_basketball_prize layout and a new
 * VH_Basketball_Prize_List for each holder request.
 */
package com.garrarel.lottery.activity.prize.adapter;

import android.content.Context;

import com.garrarel.lottery.R;
import com.garrarel.lottery.bean.prize.BN_BasketballPrize;
import com.garrarel.lottery.customview.adapter.BaseHolderAdapter;
import com.garrarel.lottery.customview.adapter.BaseViewHolder;

/**
 * 竞彩篮球赛果
 */
public class BasketballPrizeAdapter extends BaseHolderAdapter<BN_BasketballPrize> {

    public BasketballPrizeAdapter(Context context) {
        super(context);
    }

    /**
     * VH_Basketball_Prize_List is built with no arguments, so the context is not handed to it.
     */
    @Override
    protected BaseViewHolder createViewHolder(Context context) {
        return new VH_Basketball_Prize_List();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_basketball_prize;
    }
}
