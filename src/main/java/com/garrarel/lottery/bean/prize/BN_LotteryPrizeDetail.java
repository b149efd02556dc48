/*
 * Read-only details of one number-lottery draw: name, issue, date, winning numbers, sales, pool
 * and a list of ItemBean prize tiers. Amounts stay as strings, exactly as received, so any
 * arithmetic needs parsing first.
 */
package com.garrarel.lottery.bean.prize;

import java.util.List;

/**
 * 数字彩一期的开奖详情和奖级
 */
public class BN_LotteryPrizeDetail {
    private String LotteryName;
    private String IssueName;
    private String EndTime;
    private String WinNumber;
    /** 本期销量 */
    private String SaleMoney;
    /** 奖池 */
    private String TotalMoney;
    /**
     * Null when absent. Tiers keep the order of the source list.
     */
    private List<ItemBean> Item;

    public String getLotteryName() {
        return LotteryName;
    }

    public String getIssueName() {
        return IssueName;
    }

    public String getEndTime() {
        return EndTime;
    }

    public String getWinNumber() {
        return WinNumber;
    }

    public String getSaleMoney() {
        return SaleMoney;
    }

    public String getTotalMoney() {
        return TotalMoney;
    }

    public List<ItemBean> getItem() {
        return Item;
    }

    /**
     * 奖级: 名称, 中奖注数(或中奖条件的图), 单注奖金
     */
    public static class ItemBean {
        private String WinLevel;
        private String WinCount;
        private String WinMoney;
        /**
         * Defaults to 0, which Android never uses as a resource id, so a tier without setResId has
         * no image that can be loaded.
         */
        private int resId;

        public String getWinLevel() {
            return WinLevel;
        }

        public void setWinLevel(String winLevel) {
            WinLevel = winLevel;
        }

        public String getWinCount() {
            return WinCount;
        }

        public void setWinCount(String winCount) {
            WinCount = winCount;
        }

        public String getWinMoney() {
            return WinMoney;
        }

        public void setWinMoney(String winMoney) {
            WinMoney = winMoney;
        }

        public int getResId() {
            return resId;
        }

        public void setResId(int resId) {
            this.resId = resId;
        }
    }
}
