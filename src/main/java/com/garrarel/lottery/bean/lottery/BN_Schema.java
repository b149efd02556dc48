/*
 * Settings of one smart chase plan: how many issues, the starting multiple and the stop-on-profit
 * target. winRateFlag picks the target that counts: true reads winRate as a percentage, false
 * reads winMoney as an amount. The other value stays stored either way.
 */
package com.garrarel.lottery.bean.lottery;

import java.io.Serializable;

/**
 * 智能追号方案: 追号期数, 起始倍数, 止盈模式与目标
 */
public class BN_Schema implements Serializable {
    private int zhuijiaCount;
    private int beiCount;
    /** true 按收益率止盈, false 按收益金额止盈 */
    private boolean winRateFlag;
    private int winRate;
    private int winMoney;

    public int getZhuijiaCount() {
        return zhuijiaCount;
    }

    public void setZhuijiaCount(int zhuijiaCount) {
        this.zhuijiaCount = zhuijiaCount;
    }

    public int getBeiCount() {
        return beiCount;
    }

    public void setBeiCount(int beiCount) {
        this.beiCount = beiCount;
    }

    public boolean isWinRateFlag() {
        return winRateFlag;
    }

    public void setWinRateFlag(boolean winRateFlag) {
        this.winRateFlag = winRateFlag;
    }

    public int getWinRate() {
        return winRate;
    }

    public void setWinRate(int winRate) {
        this.winRate = winRate;
    }

    public int getWinMoney() {
        return winMoney;
    }

    public void setWinMoney(int winMoney) {
        this.winMoney = winMoney;
    }
}
