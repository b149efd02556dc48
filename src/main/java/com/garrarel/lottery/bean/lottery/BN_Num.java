/*
 * One number ball in the picker: its colour, its selection state and the miss count shown under
 * it. It sorts by its number text.
 */
package com.garrarel.lottery.bean.lottery;

import java.io.Serializable;

/**
 * 选号球
 */
public class BN_Num implements Serializable, Comparable<BN_Num> {
    /** 号码 */
    private String ballNum;
    /** 是否红球 */
    private boolean redBall;
    /** 是否选中 */
    private boolean selected;
    /** 遗漏次数 */
    private String miss = "";
    /** 是否最大遗漏 */
    private boolean maxMiss;
    /** 是否显示遗漏 */
    private boolean showMiss;

    public String getBallNum() {
        return ballNum;
    }

    public void setBallNum(String ballNum) {
        this.ballNum = ballNum;
    }

    public boolean isRedBall() {
        return redBall;
    }

    public void setRedBall(boolean redBall) {
        this.redBall = redBall;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getMiss() {
        return miss;
    }

    public void setMiss(String miss) {
        this.miss = miss;
    }

    public boolean isMaxMiss() {
        return maxMiss;
    }

    public void setMaxMiss(boolean maxMiss) {
        this.maxMiss = maxMiss;
    }

    public boolean isShowMiss() {
        return showMiss;
    }

    public void setShowMiss(boolean showMiss) {
        this.showMiss = showMiss;
    }

    @Override
    public int compareTo(BN_Num another) {
        // Compares the text, not the value. "02" sorts before "10", but "9" would sort after "10",
        // so the numbers need equal width. A null ballNum throws NullPointerException.
        return ballNum.compareTo(another.ballNum);
    }
}
