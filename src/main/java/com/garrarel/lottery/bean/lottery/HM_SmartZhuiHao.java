/*
 * Holds one issue of a smart chase plan: its issue name, multiple and money. HM_LotteryBuy keeps a
 * list of these in ChaseDetail, and nothing here checks the values.
 */
package com.garrarel.lottery.bean.lottery;

/**
 * 智能追号bean
 *
 */
public class HM_SmartZhuiHao {
    /** 期号 */
    private String IssueName;
    /** 倍数 */
    private int Multiple;
    /** 金额 */
    private int Money;

    public String getIssueName() {
        return IssueName;
    }

    public void setIssueName(String issueName) {
        IssueName = issueName;
    }

    public int getMultiple() {
        return Multiple;
    }

    public void setMultiple(int multiple) {
        Multiple = multiple;
    }

    public int getMoney() {
        return Money;
    }

    public void setMoney(int money) {
        Money = money;
    }


}
