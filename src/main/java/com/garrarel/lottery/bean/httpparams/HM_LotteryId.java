/*
 * Request params holding a single lottery id, set by the constructor.
 */
package com.garrarel.lottery.bean.httpparams;

/**
 * 彩种id的bean
 */
public class HM_LotteryId extends BN_ParamsBase {
    /** 彩种id */
    public int LotteryID;

    public HM_LotteryId(int lotteryID) {
        this.LotteryID = lotteryID;
    }
}
