/*
 * Read-only summary of a lottery's latest draw: id, name and date, then either the winning-number
 * string or the HTeam, Rz and VTeam group. Nothing here enforces which group is filled, so callers
 * should pick by LotteryID and expect the other group to be null.
 */
package com.garrarel.lottery.bean.prize;

/**
 * 各彩种最新一期的开奖
 */
public class BN_HomePrize {
    private int LotteryID;
    private String LotteryName;
    /** 开奖日期, yyyy/MM/dd */
    private String EndTime;
    /** 数字彩开奖号码 */
    private String WinNumber;
    /** 竞彩: 主队, 比分, 客队 */
    private String HTeam;
    private String Rz;
    private String VTeam;

    public int getLotteryID() {
        return LotteryID;
    }

    public String getLotteryName() {
        return LotteryName;
    }

    public String getEndTime() {
        return EndTime;
    }

    public String getWinNumber() {
        return WinNumber;
    }

    public String getHTeam() {
        return HTeam;
    }

    public String getRz() {
        return Rz;
    }

    public String getVTeam() {
        return VTeam;
    }
}
