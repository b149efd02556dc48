/*
 * Holds one issue's timing data as plain fields: its id and name, the buy-end and open times of
 * the next issue, the current system time, and the previous issue's name and winning number. Every
 * time value is a String, so no parsing or comparison happens here; callers must do that
 * themselves. Apart from Java defaults, where ints start at 0 and Strings at null, no field has a
 * starting value.
 */
package com.garrarel.lottery.bean.lottery;

public class BN_LotteryTime {

    /** 该期在系统库中的唯一id */
    private int ID;

    /** 期号 */
    private String  Name;

    /** 下一期封存时间 */
    private String  BuyEndTime;

    /** 下一期开奖时间 */
    private String  OpenTime;

    /** 当前系统时间 */
    private String  NowTime;

    /** 上一期期号 */
    private String PreName;

    /** 上一期中奖号码 */
    private String PreWinNumber;

    /**
     * Int with no documented meaning here; it reads 0 until setBaseNameNo is called.
     */
    private int  BaseNameNo;

    public int getBaseNameNo() {
        return BaseNameNo;
    }

    public void setBaseNameNo(int baseNameNo) {
        BaseNameNo = baseNameNo;
    }

    public int getID() {
        return ID;
    }

    public void setID(int iD) {
        this.ID = iD;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getBuyEndTime() {
        return BuyEndTime;
    }

    public void setBuyEndTime(String buyEndTime) {
        this.BuyEndTime = buyEndTime;
    }


    public String getOpenTime() {
        return OpenTime;
    }

    public void setOpenTime(String openTime) {
        OpenTime = openTime;
    }

    public String getNowTime() {
        return NowTime;
    }

    public void setNowTime(String nowTime) {
        NowTime = nowTime;
    }

    public String getPreName() {
        return PreName;
    }

    public void setPreName(String preName) {
        PreName = preName;
    }

    public String getPreWinNumber() {
        return PreWinNumber;
    }

    public void setPreWinNumber(String preWinNumber) {
        PreWinNumber = preWinNumber;
    }

    /**
     * BaseName is declared after the other accessors but works the same way, as plain storage that
     * is null until set.
     */
    private String BaseName;

    public String getBaseName() {
        return BaseName;
    }

    public void setBaseName(String baseName) {
        BaseName = baseName;
    }

    /**
     * Like BaseName, a bare String with no format enforced; it is null until setBaseEndTime is
     * called.
     */
    private String BaseEndTime;

    public String getBaseEndTime() {
        return BaseEndTime;
    }

    public void setBaseEndTime(String baseEndTime) {
        BaseEndTime = baseEndTime;
    }
}
