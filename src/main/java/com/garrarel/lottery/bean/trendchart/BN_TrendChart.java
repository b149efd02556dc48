/*
 * Mutable item for the trend chart list: an icon resource id, a lottery name and optional
 * play-type names. Unlike the response beans, it has setters, so items can be built in code.
 */
package com.garrarel.lottery.bean.trendchart;

import java.util.List;

/**
 * 走势图列表项
 */
public class BN_TrendChart {
    /**
     * Stays 0 until setIconResId is called, and 0 is never a valid resource id.
     */
    private int iconResId;
    private String lotteryName;
    /** 直选, 组六, 组三; 没有时不显示按钮 */
    private List<String> lotteryTypeNames;

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public void setLotteryName(String lotteryName) {
        this.lotteryName = lotteryName;
    }

    public List<String> getLotteryTypeNames() {
        return lotteryTypeNames;
    }

    public void setLotteryTypeNames(List<String> lotteryTypeNames) {
        this.lotteryTypeNames = lotteryTypeNames;
    }
}
