/*
 * One row of a smart chase plan: the issue, the multiple, the prize per multiple, and the running
 * totals of cost and income. The rate is kept as display text.
 */
package com.garrarel.lottery.bean.lottery.smartzhuihao;

/**
 * 智能追号计划中的一期
 */
public class BN_SmartZhuihao {
    /** 期号 */
    private String issueName;
    /**
     * Write-only here: it has a setter but no getter.
     */
    private String issueNo;
    /** 倍数 */
    private int multiple;
    /** 每倍奖金 */
    private int perAward;
    /** 累计投入 */
    private int castMoney;
    /** 累计收益 */
    private int income;
    /** 收益率(%) */
    private String incomeRate;

    public String getIssueName() {
        return issueName;
    }

    public void setIssueName(String issueName) {
        this.issueName = issueName;
    }

    public void setIssueNo(String issueNo) {
        this.issueNo = issueNo;
    }

    public int getMultiple() {
        return multiple;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public int getPerAward() {
        return perAward;
    }

    public void setPerAward(int perAward) {
        this.perAward = perAward;
    }

    public int getCastMoney() {
        return castMoney;
    }

    public void setCastMoney(int castMoney) {
        this.castMoney = castMoney;
    }

    /**
     * Like castMoney, income is cumulative across rows. Every setter stores its value as given,
     * with no check.
     */
    public int getIncome() {
        return income;
    }

    public void setIncome(int income) {
        this.income = income;
    }

    public String getIncomeRate() {
        return incomeRate;
    }

    public void setIncomeRate(String incomeRate) {
        this.incomeRate = incomeRate;
    }
}
