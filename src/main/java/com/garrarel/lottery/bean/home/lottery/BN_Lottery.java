/*
 * One lottery type on the home list: id, name, icon and description, plus int flags for bonus,
 * draw today and description style.
 */
package com.garrarel.lottery.bean.home.lottery;

/**
 * 彩种
 */
public class BN_Lottery {
    private int LotteryID;
    private String LotteryName;
    private String IconUrl;
    /** 描述 */
    private String Title;
    /** 1 有加奖 */
    private int IsAward;
    /** 1 今日开奖 */
    private int IsOpen;
    /** 描述样式: 1 普通, 2 高亮 */
    private int StyleTag;

    public int getLotteryID() {
        return LotteryID;
    }

    public String getLotteryName() {
        return LotteryName;
    }

    public String getIconUrl() {
        return IconUrl;
    }

    public String getTitle() {
        return Title;
    }

    public int getIsAward() {
        return IsAward;
    }

    public int getIsOpen() {
        return IsOpen;
    }

    /**
     * Returns the raw code, so values other than 1 or 2 pass through unchanged.
     */
    public int getStyleTag() {
        return StyleTag;
    }
}
