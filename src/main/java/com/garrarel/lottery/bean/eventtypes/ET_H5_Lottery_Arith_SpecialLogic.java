/*
 * Message whose single task id asks for a bet count and top prize, with the input held in a
 * BN_Lottery_Js. The constructor does not set the payload, so it stays null until setLottery_js is
 * called.
 */
package com.garrarel.lottery.bean.eventtypes;

import com.common.android.library_common.util_common.message.BaseMessage;
import com.garrarel.lottery.bean.lottery.BN_Lottery_Js;

import java.util.UUID;

/**
 * A bet-count request for the hidden calculation page (FG_Lottery_Arithmetic).
 */
public class ET_H5_Lottery_Arith_SpecialLogic extends BaseMessage {
    public static final int TASKID_ARITH_LOTTERY_MAX_PRIZE = UUID.randomUUID().hashCode();   //计算注数与最大奖金

    private BN_Lottery_Js lottery_js;

    public ET_H5_Lottery_Arith_SpecialLogic(int mTaskId) {
        this.taskId = mTaskId;
    }

    public BN_Lottery_Js getLottery_js() {
        return lottery_js;
    }

    public void setLottery_js(BN_Lottery_Js lottery_js) {
        this.lottery_js = lottery_js;
    }
}
