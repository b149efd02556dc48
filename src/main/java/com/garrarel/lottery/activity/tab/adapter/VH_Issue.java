/*
 * Row holder that shows one issue name string in its tv_money text view; the context passed in is
 * not kept.
 */
package com.garrarel.lottery.activity.tab.adapter;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.garrarel.lottery.R;
import com.garrarel.lottery.customview.adapter.BaseViewHolder;

/**
 * 奖期列表项
 */
public class VH_Issue extends BaseViewHolder<String> {
    @BindView(R.id.tv_money)
    TextView tv_money;

    public VH_Issue(Context context) {
    }

    @Override
    public void bindData(int position, String issueName) {
        tv_money.setText(issueName);
    }
}
