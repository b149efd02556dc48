/*
 * Bet count and amount for the current selection, both plain ints with setters; nothing here ties
 * the amount to the count.
 */
package com.garrarel.lottery.bean.lottery;

/**
 * 投注结果: 注数和金额
 */
public class BN_LotteryResult {
    /** 注数 */
    private int count;
    /** 金额 */
    private int accountMoney;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getAccountMoney() {
        return accountMoney;
    }

    public void setAccountMoney(int accountMoney) {
        this.accountMoney = accountMoney;
    }
}
