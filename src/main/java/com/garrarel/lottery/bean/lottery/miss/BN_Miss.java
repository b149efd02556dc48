/*
 * Miss count of one number, ordered ascending by that count.
 */
package com.garrarel.lottery.bean.lottery.miss;

/**
 * 单个号码的遗漏, 按遗漏次数排序
 */
public class BN_Miss implements Comparable<BN_Miss> {
    /** 遗漏次数 */
    private int Counts;

    public int getCounts() {
        return Counts;
    }

    @Override
    public int compareTo(BN_Miss another) {
        // Ascending order: for example, 3 sorts before 7 because 3 - 7 is negative.
        return Counts - another.Counts;
    }
}
