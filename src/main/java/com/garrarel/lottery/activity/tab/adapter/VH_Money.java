/*
 * Row holder for an amount: the number is followed by the yuan string resource.
 */
package com.garrarel.lottery.activity.tab.adapter;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.garrarel.lottery.R;
import com.garrarel.lottery.customview.adapter.BaseViewHolder;

/**
 * 购买金额列表项
 */
public class VH_Money extends BaseViewHolder<Integer> {
    @BindView(R.id.tv_money)
    TextView tv_money;

    private Context context;

    public VH_Money(Context context) {
        this.context = context;
    }

    @Override
    public void bindData(int position, Integer money) {
        // For 10 the text is 10 followed by the yuan string; a null Integer prints as null.
        tv_money.setText(money + context.getResources().getString(R.string.yuan));
    }
}
