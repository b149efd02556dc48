/*
 * Lists Integer values with VH_Money holders over the item_home_money layout, which
 * HomeIssueAdapter shares; only the holder and item types differ between the two.
 */
package com.garrarel.lottery.activity.tab.adapter;

import android.content.Context;

import com.garrarel.lottery.R;
import com.garrarel.lottery.customview.adapter.BaseHolderAdapter;
import com.garrarel.lottery.customview.adapter.BaseViewHolder;

public class HomeMoneyAdapter extends BaseHolderAdapter<Integer> {

    public HomeMoneyAdapter(Context context) {
        super(context) ;
    }

    @Override
    protected BaseViewHolder createViewHolder(Context context) {
        return new VH_Money(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_home_money;
    }
}
