/*
 * Read-only row for one number-lottery draw in a list: numeric id, issue name, draw time, winning
 * numbers, and the first-prize count, prize money and pool. Amounts are strings kept as sent.
 */
package com.garrarel.lottery.bean.prize;

/**
 * 数字彩的一期开奖
 */
public class BN_NumLotteryListPrize {
    /** 期次id */
    private int ID;
    /** 期号 */
    private String Name;
    /** 开奖时间 */
    private String EndTime;
    /**
     * Winning numbers as one unsplit string; splitting is left to whoever displays it.
     */
    private String WinNumber;
    /** 一等奖注数 */
    private String Amount;
    /** 一等奖单注奖金 */
    private String Money;
    /** 奖池 */
    private String TotalMoney;

    public int getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public String getEndTime() {
        return EndTime;
    }

    public String getWinNumber() {
        return WinNumber;
    }

    public String getAmount() {
        return Amount;
    }

    public String getMoney() {
        return Money;
    }

    public String getTotalMoney() {
        return TotalMoney;
    }
}
