/*
 * Carries one issue id as a public int, set by the constructor and changeable through its setter.
 */
package com.garrarel.lottery.bean.httpparams;

/**
 * 期号id的bean
 *
 */
public class HM_IssueId extends BN_ParamsBase {
    /** 期号id */
    public int IssueID;


    public HM_IssueId(int issueID) {
        this.IssueID = issueID;
    }

    public int getIssueID() {
        return IssueID;
    }

    public void setIssueID(int issueID) {
        IssueID = issueID;
    }

}
