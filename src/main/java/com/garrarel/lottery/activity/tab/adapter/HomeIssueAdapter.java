/*
 * Lists strings with VH_Issue holders over the item_home_money layout, the same layout
 * HomeMoneyAdapter inflates for its Integer rows.
 */
package com.garrarel.lottery.activity.tab.adapter;

import android.content.Context;

import com.garrarel.lottery.R;
import com.garrarel.lottery.customview.adapter.BaseHolderAdapter;
import com.garrarel.lottery.customview.adapter.BaseViewHolder;

/**
 * 奖期
 */

public class HomeIssueAdapter extends BaseHolderAdapter<String> {

    public HomeIssueAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder createViewHolder(Context context) {
        return new VH_Issue(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_home_money;
    }
}
