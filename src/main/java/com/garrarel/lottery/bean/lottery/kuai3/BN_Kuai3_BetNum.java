/*
 * Describes one Kuai3 bet option: a numeric bet number, prize and miss count, text forms of the
 * bet number and prize, and flags for whether the option is selected, big or single. The int and
 * String versions of the bet number and prize are set independently, so nothing keeps them in
 * agreement.
 */
package com.garrarel.lottery.bean.lottery.kuai3;

public class BN_Kuai3_BetNum {
    private int betNum;// BetNum ，投注数          "125"
    private int prize;  // Prize, 奖金          "26"
    private int miss;   // Miss ，遗漏      "1"
    /**
     * The three flags are plain booleans that default to false and do not affect each other, so
     * setting one never clears another.
     */
    private boolean selected;//是否被选过
    private boolean big;
    private boolean single;// 单选
    private String betNumContent;// BetNum ，投注数          "二不同号"
    private String prizeContent;  // Prize, 奖金          "5000"

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isBig() {
        return big;
    }

    public void setBig(boolean big) {
        this.big = big;
    }

    public boolean isSingle() {
        return single;
    }

    public void setSingle(boolean single) {
        this.single = single;
    }

    public String getBetNumContent() {
        return betNumContent;
    }

    public void setBetNumContent(String betNumContent) {
        this.betNumContent = betNumContent;
    }

    public String getPrizeContent() {
        return prizeContent;
    }

    public void setPrizeContent(String prizeContent) {
        this.prizeContent = prizeContent;
    }

    public int getBetNum() {
        return betNum;
    }

    public void setBetNum(int betNum) {
        this.betNum = betNum;
    }

    public int getPrize() {
        return prize;
    }

    public void setPrize(int prize) {
        this.prize = prize;
    }

    public int getMiss() {
        return miss;
    }

    public void setMiss(int miss) {
        this.miss = miss;
    }
}
