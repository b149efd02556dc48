/*
 * Renders a bet row for the Xuan5_of_11 plays, choosing layout, label and pricing from the bean's
 * integer type compared against Xuan5_of_11_Enum values. showBalls picks how many of the three
 * number lists to show. buildCountMoney picks a label resource and then asks calculateResult for
 * the count and amount. calculateResult picks the utility call and its arguments. All three read
 * the same type field, so a new play needs a matching branch in each of them.
 */
package com.garrarel.lottery.activity.lottery.bet.adapter;

import android.content.Context;
import android.widget.TextView;

import com.garrarel.lottery.R;
import com.garrarel.lottery.bean.lottery.BN_LotteryResult;
import com.garrarel.lottery.bean.lottery.BN_Num;
import com.garrarel.lottery.bean.lottery.Xuan5_of_11_Enum;
import com.garrarel.lottery.bean.lottery.bet.BN_Shuangse_Ball_Bet;
import com.garrarel.lottery.utils.LotteryBetUtils;

import java.util.List;

public class Xuan5Of11NumBetHolder extends VH_Lottery_Num_Bet {
    public Xuan5Of11NumBetHolder(Context context) {
        super(context);
    }

    @Override
    protected void showBalls(TextView tv_lottery_number, BN_Shuangse_Ball_Bet bean) {
        List<BN_Num> nums1 = bean.getXuan_5_of_11_1();
        List<BN_Num> nums2 = bean.getXuan_5_of_11_2();
        List<BN_Num> nums3 = bean.getXuan_5_of_11_3();

        // Type XUAN_5_OF_11_9 shows two groups and XUAN_5_OF_11_11 shows three, each trimmed and
        // joined with "|". Every other type shows only the first list.
        if(bean.getXuan_5_of_11_type() == Xuan5_of_11_Enum.XUAN_5_OF_11_9.value()) {
            tv_lottery_number.setText(LotteryBetUtils.joinBallNums(nums1).trim() + "|" +  LotteryBetUtils.joinBallNums(nums2).trim());
        } else if(bean.getXuan_5_of_11_type() == Xuan5_of_11_Enum.XUAN_5_OF_11_11.value()) {
            tv_lottery_number.setText(LotteryBetUtils.joinBallNums(nums1).trim() + "|" +  LotteryBetUtils.joinBallNums(nums2).trim() + "|" + LotteryBetUtils.joinBallNums(nums3).trim());
        } else {
            tv_lottery_number.setText(LotteryBetUtils.joinBallNums(nums1).trim());
        }

        tv_lottery_number.setTextColor(context.getResources().getColor(R.color.color_06));
    }

    @Override
    protected String buildCountMoney(BN_Shuangse_Ball_Bet bean) {
        // The label stays empty when the type matches none of the twelve enum values checked
        // below.
        String buildCountMoney = "";

        if(bean.getXuan_5_of_11_type() == Xuan5_of_11_Enum.XUAN_5_OF_11_1.value()) {
            buildCountMoney = context.getResources().getString(R.string.xuan_5_of_11_1);
        } else if(bean.getXuan_5_of_11_type() == Xuan5_of_11_Enum.XUAN_5_OF_11_2.value()) {
            buildCountMoney = context.getResources().getString(R.string.xuan_5_of_11_2);
        } else if(bean.getXuan_5_of_11_type() == Xuan5_of_11_Enum.XUAN_5_OF_11_3.value()){
            buildCountMoney = context.getResources().getString(R.string.xuan_5_of_11_3);
        } else if(bean.getXuan_5_of_11_type() == Xuan5_of_11_Enum.XUAN_5_OF_11_4.value()) {
            buildCountMoney = context.getResources().getString(R.string.xuan_5_of_11_4);
        } else if(bean.getXuan_5_of_11_type() == Xuan5_of_11_Enum.XUAN_5_OF_11_5.value()) {
            buildCountMoney = context.getResources().getString(R.string.xuan_5_of_11_5);
        } else if(bean.getXuan_5_of_11_type() == Xuan5_of_11_Enum.XUAN_5_OF_11_6.value()) {
            buildCountMoney = context.getResources().getString(R.string.xuan_5_of_11_6);
        } else if(bean.getXuan_5_of_11_type() == Xuan5_of_11_Enum.XUAN_5_OF_11_7.value()) {
            buildCountMoney = context.getResources().getString(R.string.xuan_5_of_11_7);
        } else if(bean.getXuan_5_of_11_type() == Xuan5_of_11_Enum.XUAN_5_OF_11_8.value()) {
            buildCountMoney = context.getResources().getString(R.string.xuan_5_of_11_8);
        } else if(bean.getXuan_5_of_11_type() == Xuan5_of_11_Enum.XUAN_5_OF_11_9.value()) {
            buildCountMoney = context.getResources().getString(R.string.xuan_5_of_11_9);
        } else if(bean.getXuan_5_of_11_type() == Xuan5_of_11_Enum.XUAN_5_OF_11_10.value()) {
            buildCountMoney = context.getResources().getString(R.string.xuan_5_of_11_10);
        } else if(bean.getXuan_5_of_11_type() == Xuan5_of_11_Enum.XUAN_5_OF_11_11.value()) {
            buildCountMoney = context.getResources().getString(R.string.xuan_5_of_11_11);
        } else if(bean.getXuan_5_of_11_type() == Xuan5_of_11_Enum.XUAN_5_OF_11_12.value()) {
            buildCountMoney = context.getResources().getString(R.string.xuan_5_of_11_12);
        }

        // The label is then replaced by the full hint: fucai_3d_count_money formatted with the
        // label, the count and the amount. This is the same pattern Fucai3DNumBetHolder uses.
        BN_LotteryResult result = this.calculateResult(bean);

        buildCountMoney = context.getResources().getString(R.string.fucai_3d_count_money,
                buildCountMoney, result.getCount(), result.getAccountMoney());

        return buildCountMoney;
    }

    /**
     * Maps the play type to a counting call on the selected numbers, always with 2 as the last
     * argument. It returns null when the type matches none of the listed values.
     */
    protected BN_LotteryResult calculateResult(BN_Shuangse_Ball_Bet bean){
        BN_LotteryResult result = null;

        int type = bean.getXuan_5_of_11_type();

        List<BN_Num> nums1 = bean.getXuan_5_of_11_1();
        List<BN_Num> nums2 = bean.getXuan_5_of_11_2();
        List<BN_Num> nums3 = bean.getXuan_5_of_11_3();

        // For the first seven plays the type value itself is the second argument of
        // buildCombResult. For example, XUAN_5_OF_11_5 passes that enum's value together with the
        // selected count of the first list.
        if(type == Xuan5_of_11_Enum.XUAN_5_OF_11_1.value()
                || type == Xuan5_of_11_Enum.XUAN_5_OF_11_2.value()
                || type == Xuan5_of_11_Enum.XUAN_5_OF_11_3.value()
                || type == Xuan5_of_11_Enum.XUAN_5_OF_11_4.value()
                || type == Xuan5_of_11_Enum.XUAN_5_OF_11_5.value()
                || type == Xuan5_of_11_Enum.XUAN_5_OF_11_6.value()
                || type == Xuan5_of_11_Enum.XUAN_5_OF_11_7.value()) {
            result = LotteryBetUtils.buildCombResult(LotteryBetUtils.countSelected(nums1), type, 2);
        } else if (type == Xuan5_of_11_Enum.XUAN_5_OF_11_8.value()) {
            result = LotteryBetUtils.buildCombResult(LotteryBetUtils.countSelected(nums1), 1, 2);
        } else if (type == Xuan5_of_11_Enum.XUAN_5_OF_11_10.value()) {
            result = LotteryBetUtils.buildCombResult(LotteryBetUtils.countSelected(nums1), 2, 2);
        } else if (type == Xuan5_of_11_Enum.XUAN_5_OF_11_12.value()) {
            result = LotteryBetUtils.buildCombResult(LotteryBetUtils.countSelected(nums1), 3, 2);
        }else if(type == Xuan5_of_11_Enum.XUAN_5_OF_11_9.value()) {
            result = LotteryBetUtils.buildDoubleProductResult(LotteryBetUtils.countSelected(nums1), LotteryBetUtils.countSelected(nums2), 2);
        } else if(type == Xuan5_of_11_Enum.XUAN_5_OF_11_11.value()) {
            result = LotteryBetUtils.buildTripleProductResult(LotteryBetUtils.countSelected(nums1), LotteryBetUtils.countSelected(nums2), LotteryBetUtils.countSelected(nums3), 2);
        }

        return result;
    }
}
