/*
 * Write-only request body for following or unfollowing a match: the lottery id as a string code
 * and the match issue number, each set through its setter.
 */
package com.garrarel.lottery.bean.score.hm;

/**
 * 关注/取消关注比赛的请求体，lotteryId：1 足球，2 篮球
 */
public class HM_ScoreFollow {
    private String lotteryId;
    private String issueNo;

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }

    public void setIssueNo(String issueNo) {
        this.issueNo = issueNo;
    }
}
