/*
 * Renders a bet row with four ball groups (red, red drag, blue and blue drag) and works out its
 * count and amount text. It overrides the two hooks that VH_Lottery_Num_Bet.bindData calls,
 * showBalls and then buildCountMoney. Each hook reads the same four lists from the bean.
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

public class DantuoNumBetHolder extends VH_Lottery_Num_Bet {
    public DantuoNumBetHolder(Context context) {
        super(context);
    }

    @Override
    protected void showBalls(TextView tv_lottery_number, BN_Shuangse_Ball_Bet bean) {
        List<BN_Num> reds = bean.getRedBalls();
        List<BN_Num> tuoReds = bean.getDantuoRedBalls();
        List<BN_Num> blues = bean.getBlueBalls();
        List<BN_Num> tuoBlues = bean.getDantuoBlueBalls();

        // All four lists go, in this order, to a single utility call that writes the text view.
        LotteryBetUtils.showThreePartBet(context, tv_lottery_number, reds, tuoReds, blues, tuoBlues);
    }

    @Override
    protected String buildCountMoney(BN_Shuangse_Ball_Bet bean) {
        String buildCountMoney;

        List<BN_Num> reds = bean.getRedBalls();
        List<BN_Num> tuoReds = bean.getDantuoRedBalls();
        List<BN_Num> blues = bean.getBlueBalls();
        List<BN_Num> tuoBlues = bean.getDantuoBlueBalls();

        int redCount = LotteryBetUtils.countSelected(reds);
        int tuoRedCount = LotteryBetUtils.countSelected(tuoReds);
        int blueCount = LotteryBetUtils.countSelected(blues);
        int tuoBlueCount = LotteryBetUtils.countSelected(tuoBlues);

        // Any selected red drag ball switches to the drag pricing and label. In both branches the
        // last argument is 3 when isZhuihao is set, otherwise 2.
        if(tuoRedCount > 0)
        {
            BN_LotteryResult result = LotteryBetUtils.buildFiveTwoDantuoResult(redCount, tuoRedCount, blueCount, tuoBlueCount, bean.isZhuihao() ? 3 : 2);
            buildCountMoney = context.getResources().getString(R.string.dantuo_count_money,result.getCount(), result.getAccountMoney());
        }
        else
        {
            BN_LotteryResult result = LotteryBetUtils.buildFiveTwoResult(redCount, blueCount, bean.isZhuihao() ? 3 : 2);
            // The single or multiple label is chosen from the sizes of the red and blue lists, not
            // from the selected counts. A red list of at most 5 entries and a blue list of at most
            // 2 gives the single label; anything larger gives the multiple label.
            if(reds.size()<=5 && blues.size()<=2){
                buildCountMoney = context.getResources().getString(R.string.danshi_count_money,result.getCount(), result.getAccountMoney());
            }else {
                buildCountMoney = context.getResources().getString(R.string.fushi_count_money,result.getCount(), result.getAccountMoney());
            }
        }

        return buildCountMoney;
    }
}
