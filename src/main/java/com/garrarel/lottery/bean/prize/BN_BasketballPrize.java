/*
 * One basketball result row: match number, league, the two teams, the full score and one result
 * string per play type, all read-only, plus the local expend flag. Only expend can be changed
 * after the object is filled; it records whether the row's detail is shown.
 */
package com.garrarel.lottery.bean.prize;

/**
 * 竞彩篮球一场比赛的赛果
 */
public class BN_BasketballPrize {
    private String MNo;
    private String LeagueName;
    /** 客队在前 */
    private String VTeam;
    private String HTeam;
    /** 全场比分, 客:主 */
    private String Score;
    /** 各玩法赛果 */
    private String Sf;
    private String Rfsf;
    private String Sfc;
    private String Dxf;
    /** 是否展开 */
    private boolean expend;

    public String getMNo() {
        return MNo;
    }

    public String getLeagueName() {
        return LeagueName;
    }

    public String getVTeam() {
        return VTeam;
    }

    public String getHTeam() {
        return HTeam;
    }

    public String getScore() {
        return Score;
    }

    public String getSf() {
        return Sf;
    }

    public String getRfsf() {
        return Rfsf;
    }

    public String getSfc() {
        return Sfc;
    }

    public String getDxf() {
        return Dxf;
    }

    public boolean isExpend() {
        return expend;
    }

    public void setExpend(boolean expend) {
        this.expend = expend;
    }
}
