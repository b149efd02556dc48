/*
 * One recommended numbered-lottery issue for the home page, with its close time and slogan, plus
 * the previous issue's id, name and winning numbers.
 */
package com.garrarel.lottery.bean.home.lottery;

/**
 * 首页推荐的数字彩期次
 */
public class BN_Recommond_Lottery_Number {
    /** 期次id, 0 表示没有推荐 */
    private int ID;
    private int LotteryID;
    private String LotteryName;
    /** 期号 */
    private String Name;
    /** 1 已开奖 */
    private int IsOpen;
    /** 截止时间 */
    private String BuyEndTime;
    /** 推荐语 */
    private String Title;
    /** 上一期 */
    private int PreID;
    /**
     * PreName and PreWinNumber describe the issue given by PreID; the winning numbers stay one
     * unparsed string.
     */
    private String PreName;
    private String PreWinNumber;

    public int getID() {
        return ID;
    }

    public int getLotteryID() {
        return LotteryID;
    }

    public String getLotteryName() {
        return LotteryName;
    }

    public String getName() {
        return Name;
    }

    /**
     * Named like a boolean getter, but it returns the int flag, where 1 means drawn.
     */
    public int isOpen() {
        return IsOpen;
    }

    public String getBuyEndTime() {
        return BuyEndTime;
    }

    public String getTitle() {
        return Title;
    }

    public int getPreID() {
        return PreID;
    }

    public String getPreName() {
        return PreName;
    }

    public String getPreWinNumber() {
        return PreWinNumber;
    }
}
