/*
 * One recommended JC football match for the home page: ids, match numbers, league, both teams, the
 * odds string, a handicap flag and the close time. SP is one comma-separated string; when RQState
 * is 1, a fourth item gives the handicap, e.g. "1.85,3.20,4.10,-1".
 */
package com.garrarel.lottery.bean.home.lottery;

/**
 * 首页推荐的竞彩足球赛事
 */
public class BN_Recommond_JC {
    /** 彩种id, 0 表示没有推荐 */
    private int LotteryID;
    private int IssueID;
    /** 场次编号 */
    private String IssueNo;
    private String WkName;
    private String MNo;
    private String LeagueName;
    private String HTeam;
    private String VTeam;
    /** 胜,平,负赔率; 让球时第四项为让球数 */
    private String SP;
    /** 1 让球 */
    private int RQState;
    private String EndTime;

    public int getLotteryID() {
        return LotteryID;
    }

    public int getIssueID() {
        return IssueID;
    }

    public String getIssueNo() {
        return IssueNo;
    }

    public String getWkName() {
        return WkName;
    }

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

    /**
     * Raw string; splitting it and parsing the odds are left to the caller.
     */
    public String getSP() {
        return SP;
    }

    public int getRQState() {
        return RQState;
    }

    public String getEndTime() {
        return EndTime;
    }
}
