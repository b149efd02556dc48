/*
 * One issue with its display name and number. Only the name has a setter, so issueNo is read-only
 * here.
 */
package com.garrarel.lottery.bean.lottery;

/**
 * 期号
 */
public class BN_LotteryIssue {
    private String issueName;
    private String issueNo;

    public String getIssueName() {
        return issueName;
    }

    public void setIssueName(String issueName) {
        this.issueName = issueName;
    }

    public String getIssueNo() {
        return issueNo;
    }
}
