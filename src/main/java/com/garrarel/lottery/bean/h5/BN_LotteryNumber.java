/*
 * One bet of a repeat-buy order: a play type id plus the picked numbers as one string.
 */
package com.garrarel.lottery.bean.h5;

/**
 * 订单中的一注号码（网页“再买一次”传来）
 */
public class BN_LotteryNumber {

    /** 玩法id */
    private int PlayTypeID;

    /** 号码 */
    private String BuyDetail;

    public int getPlayTypeID() {
        return PlayTypeID;
    }

    public String getBuyDetail() {
        return BuyDetail;
    }
}
