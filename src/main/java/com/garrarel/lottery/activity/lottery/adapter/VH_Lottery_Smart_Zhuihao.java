/*
 * View holder that fills one plan row: the constructor keeps the context for string lookups, and
 * bindData turns a BN_SmartZhuihao into the row's texts.
 */
package com.garrarel.lottery.activity.lottery.adapter;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.garrarel.lottery.R;
import com.garrarel.lottery.bean.lottery.smartzhuihao.BN_SmartZhuihao;
import com.garrarel.lottery.customview.adapter.BaseViewHolder;

/**
 * 智能追号计划的一期: 期号, 倍数(减/加), 累计投入, 收益与收益率
 */
public class VH_Lottery_Smart_Zhuihao extends BaseViewHolder<BN_SmartZhuihao> {
    private Context context;
    @BindView(R.id.tv_issue_name)
    TextView tv_issue_name;
    @BindView(R.id.tv_reduce)
    TextView tv_reduce;
    @BindView(R.id.tv_bei_count)
    TextView tv_bei_count;
    @BindView(R.id.tv_plus)
    TextView tv_plus;
    @BindView(R.id.tv_cast_money)
    TextView tv_cast_money;
    @BindView(R.id.tv_income)
    TextView tv_income;

    public VH_Lottery_Smart_Zhuihao(Context context) {
        this.context = context;
    }

    @Override
    public void bindData(int position, BN_SmartZhuihao item) {
        tv_issue_name.setText(item.getIssueName());
        tv_bei_count.setText(String.valueOf(item.getMultiple()));
        // The values fill the placeholders of the smart_zhuihao_cast and smart_zhuihao_income
        // format strings; the income string takes two arguments, the amount and then the rate.
        tv_cast_money.setText(context.getResources().getString(R.string.smart_zhuihao_cast, item.getCastMoney()));
        tv_income.setText(context.getResources().getString(R.string.smart_zhuihao_income, item.getIncome(), item.getIncomeRate()));
    }
}
