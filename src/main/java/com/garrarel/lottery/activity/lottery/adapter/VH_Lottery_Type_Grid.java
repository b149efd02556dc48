/*
 * Grid cell holder for one play type: bindData colours the name by the item's selected flag and
 * shows its type name.
 */
package com.garrarel.lottery.activity.lottery.adapter;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.garrarel.lottery.R;
import com.garrarel.lottery.bean.lottery.BN_Lottery_Type;
import com.garrarel.lottery.customview.adapter.BaseViewHolder;

/**
 * 玩法下拉的一格, 当前玩法显示为选中色
 */
public class VH_Lottery_Type_Grid extends BaseViewHolder<BN_Lottery_Type> {
    private Context context;
    @BindView(R.id.tv_type_name)
    TextView tv_type_name;

    public VH_Lottery_Type_Grid(Context context) {
        this.context = context;
    }

    @Override
    public void bindData(int position, BN_Lottery_Type item) {
        // Both branches set a colour, so a reused cell never keeps the previous item's highlight.
        if (item.isSelected()) {
            tv_type_name.setTextColor(context.getResources().getColor(R.color.color_06));
        } else {
            tv_type_name.setTextColor(context.getResources().getColor(R.color.color_02));
        }
        tv_type_name.setText(item.getTypeName());
    }
}
