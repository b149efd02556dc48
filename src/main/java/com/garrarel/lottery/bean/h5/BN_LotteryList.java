/*
 * Repeat-buy order from the web page: one multiple shared by a list of bets, each with its play
 * type and numbers.
 */
package com.garrarel.lottery.bean.h5;

import java.util.List;

/**
 * 网页“再买一次”传来的订单：倍数和各注号码
 */
public class BN_LotteryList {

    /** 倍数 */
    private int Multiple;

    /** 号码 */
    private List<BN_LotteryNumber> Context;

    public int getMultiple() {
        return Multiple;
    }

    public List<BN_LotteryNumber> getContext() {
        return Context;
    }
}
