/*
 * Describes one ticket entry: a play type id, the number text and its money, stored in private
 * fields behind plain getters and setters with no checks.
 */
package com.garrarel.lottery.bean.lottery;

public class HM_PayNumber {

    /** 玩法id */
    private int PlayTypeID;


    /** 号码 */
    private String Number;

    /** 金额 */
    private int Money;

    public int getPlayTypeID() {
        return PlayTypeID;
    }

    public void setPlayTypeID(int playTypeID) {
        PlayTypeID = playTypeID;
    }

    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public int getMoney() {
        return Money;
    }

    public void setMoney(int money) {
        Money = money;
    }
}
