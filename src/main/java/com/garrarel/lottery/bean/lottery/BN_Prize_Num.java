/*
 * One past draw: the issue name and its winning numbers as one string. It is Serializable, which
 * BN_WinSerial needs for its list.
 */
package com.garrarel.lottery.bean.lottery;

import java.io.Serializable;

/**
 * 历史开奖
 */
public class BN_Prize_Num implements Serializable {
    /** 期号 */
    private String Name;
    /** 开奖号码 */
    private String WinNumber;

    public String getName() {
        return Name;
    }

    public String getWinNumber() {
        return WinNumber;
    }
}
