/*
 * One football result row: match number, league, home and visiting team, the full score and one
 * result string per play type, all read-only. expend is the only field that can change after
 * filling; it records whether the row is expanded.
 */
package com.garrarel.lottery.bean.prize;

/**
 * 竞彩足球一场比赛的赛果
 */
public class BN_FootballPrize {
    private String MNo;
    private String LeagueName;
    private String HTeam;
    private String VTeam;
    /** 全场比分 */
    private String Score;
    /** 各玩法赛果 */
    private String Spf;
    private String Rqspf;
    private String Bf;
    private String Zjq;
    private String Bqc;
    /** 是否展开 */
    private boolean expend;

    public String getMNo() {
        return MNo;
    }

    public String getLeagueName() {
        return LeagueName;
    }

    public String getHTeam() {
        return HTeam;
    }

    public String getVTeam() {
        return VTeam;
    }

    public String getScore() {
        return Score;
    }

    public String getSpf() {
        return Spf;
    }

    public String getRqspf() {
        return Rqspf;
    }

    public String getBf() {
        return Bf;
    }

    public String getZjq() {
        return Zjq;
    }

    public String getBqc() {
        return Bqc;
    }

    public boolean isExpend() {
        return expend;
    }

    public void setExpend(boolean expend) {
        this.expend = expend;
    }
}
