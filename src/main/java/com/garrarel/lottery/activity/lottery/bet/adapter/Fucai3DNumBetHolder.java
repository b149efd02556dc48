/*
 * Renders a bet row with up to three digit groups, plus its count and amount text, switching on
 * the bean's Fucai 3D type. Type 0 uses all three lists; every other type shows and counts only
 * the first list. Both overrides are called in turn from VH_Lottery_Num_Bet.bindData, which fills
 * the number view and then the hint view.
 */
package com.garrarel.lottery.activity.lottery.bet.adapter;

import android.content.Context;
import android.widget.TextView;

import com.garrarel.lottery.R;
import com.garrarel.lottery.bean.lottery.BN_LotteryResult;
import com.garrarel.lottery.bean.lottery.BN_Num;
import com.garrarel.lottery.bean.lottery.bet.BN_Shuangse_Ball_Bet;
import com.garrarel.lottery.utils.LotteryBetUtils;

import java.util.List;

public class Fucai3DNumBetHolder extends VH_Lottery_Num_Bet {
    public Fucai3DNumBetHolder(Context context) {
        super(context);
    }

    @Override
    protected void showBalls(TextView tv_lottery_number, BN_Shuangse_Ball_Bet bean) {
        List<BN_Num> nums1 = bean.getFucai_3D_1();
        List<BN_Num> nums2 = bean.getFucai_3D_2();
        List<BN_Num> nums3 = bean.getFucai_3D_3();

        // Type 0 joins the three trimmed groups with "|" between them; every other type shows only
        // the first trimmed group.
        if(bean.getFucai_3D_type() == 0) {
            tv_lottery_number.setText(LotteryBetUtils.joinBallNums(nums1).trim() + "|" +  LotteryBetUtils.joinBallNums(nums2).trim() + "|" + LotteryBetUtils.joinBallNums(nums3).trim());
        } else {
            tv_lottery_number.setText(LotteryBetUtils.joinBallNums(nums1).trim());
        }

        tv_lottery_number.setTextColor(context.getResources().getColor(R.color.color_06));
    }

    @Override
    protected String buildCountMoney(BN_Shuangse_Ball_Bet bean) {
        String buildCountMoney;

        List<BN_Num> nums1 = bean.getFucai_3D_1();
        List<BN_Num> nums2 = bean.getFucai_3D_2();
        List<BN_Num> nums3 = bean.getFucai_3D_3();

        int count1 = LotteryBetUtils.countSelected(nums1);
        int count2 = LotteryBetUtils.countSelected(nums2);
        int count3 = LotteryBetUtils.countSelected(nums3);

        // Type 0 passes all three position counts to buildProductResult; the other types use only
        // the first count. In each branch the play's label resource becomes the first argument of
        // the shared fucai_3d_count_money string, followed by the count and the amount.
        if(bean.getFucai_3D_type() == 0) {
            BN_LotteryResult result = LotteryBetUtils.buildProductResult(count1, count2, count3, 2);
            buildCountMoney = context.getResources().getString(R.string.fucai_3d_count_money, context.getResources().getString(R.string.zhi_xuan),result.getCount(), result.getAccountMoney());
        } else if(bean.getFucai_3D_type() == 1) {
            BN_LotteryResult result = LotteryBetUtils.buildThreeResult(count1, 2);
            buildCountMoney = context.getResources().getString(R.string.fucai_3d_count_money, context.getResources().getString(R.string.zu_xuan_3),result.getCount(), result.getAccountMoney());
        } else {
            BN_LotteryResult result = LotteryBetUtils.buildSixResult(count1, 2);
            buildCountMoney = context.getResources().getString(R.string.fucai_3d_count_money, context.getResources().getString(R.string.zu_xuan_6),result.getCount(), result.getAccountMoney());
        }

        return buildCountMoney;
    }
}
