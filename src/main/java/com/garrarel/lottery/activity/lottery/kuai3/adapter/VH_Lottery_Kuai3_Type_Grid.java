/*
 * A grid view holder that shows one BN_Lottery_Type. It sets the type name, colours the name by
 * its selected flag, and hides the divider on the last item of each three-item row. Its @BindView
 * fields are filled by the matching generated ViewBinding, which must happen before bindData runs.
 */
package com.garrarel.lottery.activity.lottery.kuai3.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garrarel.lottery.R;
import com.garrarel.lottery.bean.lottery.BN_Lottery_Type;
import com.garrarel.lottery.customview.adapter.BaseViewHolder;

public class VH_Lottery_Kuai3_Type_Grid extends BaseViewHolder<BN_Lottery_Type> {
    /**
     * Used only to look up colour resources in bindData.
     */
    private Context context;
    @BindView(R.id.tv_prize)
    TextView tv_prize;
    @BindView(R.id.iv_kuai3_num1)
    ImageView iv_kuai3_num1;
    @BindView(R.id.iv_kuai3_num2)
    ImageView iv_kuai3_num2;
    @BindView(R.id.iv_kuai3_num3)
    ImageView iv_kuai3_num3;
    @BindView(R.id.tv_type_name)
    TextView tv_type_name;

    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.view_line_2)
    View view_line_2;

    @BindView(R.id.tv_plsu_1)
    TextView tv_plsu_1;
    @BindView(R.id.tv_plsu_2)
    TextView tv_plsu_2;

    public VH_Lottery_Kuai3_Type_Grid(Context context) {
        this.context = context;
    }


    /**
     * position is zero-based. For example, positions 2, 5 and 8 give (position + 1) % 3 == 0 and
     * hide the divider, while 0, 1 and 3 show it. Both branches set visibility because a recycled
     * holder keeps its old state.
     */
    @Override
    public void bindData(int position, BN_Lottery_Type item) {
        // hide the divider after every third item in a row
        if(((position + 1) % 3) == 0) {
            view_line.setVisibility(View.INVISIBLE);
        } else {
            view_line.setVisibility(View.VISIBLE);
        }

        // A selected type uses color_06 and others use color_02. The colour is set on every bind,
        // so reused holders don't keep a stale highlight.
        if(item.isSelected()){
            tv_type_name.setTextColor(context.getResources().getColor(R.color.color_06));
        }else {
            tv_type_name.setTextColor(context.getResources().getColor(R.color.color_02));
        }
        tv_type_name.setText(item.getTypeName());
    }

}
