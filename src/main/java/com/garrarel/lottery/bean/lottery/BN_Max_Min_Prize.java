package com.garrarel.lottery.bean.lottery;

/**
 * The prize range of an order: the largest and the smallest possible win.
 */
public class BN_Max_Min_Prize {

    private float MaxPrize;
    private float MinPrize;

    public float getMaxPrize() {
        return MaxPrize;
    }

    public float getMinPrize() {
        return MinPrize;
    }
}
