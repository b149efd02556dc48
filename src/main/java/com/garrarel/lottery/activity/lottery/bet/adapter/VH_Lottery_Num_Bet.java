/*
 * Base row holder for one bet. bindData writes the balls into tv_lottery_number and the count and
 * amount text into tv_lottery_hint, then wires the delete icon to post a removal event on the
 * shared event bus. showBalls and buildCountMoney are the hooks that subclasses override; this
 * class's own versions handle three groups: red, red drag and blue. The three view fields are
 * filled from the row view by VH_Lottery_Num_Bet_ViewBinding.
 */
package com.garrarel.lottery.activity.lottery.bet.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.common.android.library_eventbus.EventBusHolder;
import com.garrarel.lottery.R;
import com.garrarel.lottery.bean.eventtypes.ET_LotteryBetSpecialLogic;
import com.garrarel.lottery.bean.lottery.BN_LotteryResult;
import com.garrarel.lottery.bean.lottery.BN_Num;
import com.garrarel.lottery.bean.lottery.bet.BN_Shuangse_Ball_Bet;
import com.garrarel.lottery.customview.adapter.BaseViewHolder;
import com.garrarel.lottery.utils.LotteryBetUtils;

import java.util.List;

public class VH_Lottery_Num_Bet extends BaseViewHolder<BN_Shuangse_Ball_Bet>{
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.tv_lottery_number)
    TextView tv_lottery_number;
    @BindView(R.id.tv_lottery_hint)
    TextView tv_lottery_hint;
    /**
     * Kept from construction for resource lookups in this class and in its subclasses.
     */
    protected Context context;

    public VH_Lottery_Num_Bet(Context context) {
        this.context = context;
    }

    @Override
    public void bindData(final int position, BN_Shuangse_Ball_Bet bean) {
        // Balls are shown before the hint text is set, and both calls dispatch to any subclass
        // override.
        showBalls(tv_lottery_number, bean);
        tv_lottery_hint.setText(buildCountMoney(bean));
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // asks the owner of the list to remove the bet at this position
                ET_LotteryBetSpecialLogic event = new ET_LotteryBetSpecialLogic(ET_LotteryBetSpecialLogic.TASKID_REMOVE_ONE_POSITION);
                // The position is the one captured at this bind. Rebinding the row replaces the
                // listener with one that carries the new position.
                event.position = position;
                EventBusHolder.getInstance().post(event);
            }
        });
    }

    protected void showBalls(TextView tv_lottery_number, BN_Shuangse_Ball_Bet bean) {
        List<BN_Num> reds = bean.getRedBalls();
        List<BN_Num> tuoReds = bean.getDantuoRedBalls();
        List<BN_Num> blues = bean.getBlueBalls();

        LotteryBetUtils.showTwoPartBet(context, tv_lottery_number, reds, tuoReds, blues);
    }

    protected String buildCountMoney(BN_Shuangse_Ball_Bet bean) {
        final String buildCountMoney;

        List<BN_Num> reds = bean.getRedBalls();
        List<BN_Num> tuoReds = bean.getDantuoRedBalls();
        List<BN_Num> blues = bean.getBlueBalls();

        int redCount = LotteryBetUtils.countSelected(reds);
        int tuoRedCount = LotteryBetUtils.countSelected(tuoReds);
        int blueCount = LotteryBetUtils.countSelected(blues);

        // Any selected red drag ball selects the drag pricing and label; otherwise the counts go
        // to buildSixOneResult. Every branch passes 2 as the last argument.
        if(tuoRedCount > 0)
        {
            BN_LotteryResult result = LotteryBetUtils.buildDantuoResult(redCount, tuoRedCount, blueCount, 2);
            buildCountMoney = context.getResources().getString(R.string.dantuo_count_money,result.getCount(), result.getAccountMoney());
        }
        else
        {
            BN_LotteryResult result = LotteryBetUtils.buildSixOneResult(redCount, blueCount, 2);
            // The multiple label is used when the red list holds more than 6 entries, counted by
            // list size rather than by selected balls. Otherwise the single label is used.
            if(reds.size()>6){
                buildCountMoney = context.getResources().getString(R.string.fushi_count_money,result.getCount(), result.getAccountMoney());
            }else {
                buildCountMoney = context.getResources().getString(R.string.danshi_count_money,result.getCount(), result.getAccountMoney());
            }
        }
        return buildCountMoney;
    }
}
