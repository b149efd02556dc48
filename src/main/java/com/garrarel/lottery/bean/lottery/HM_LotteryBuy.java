/*
 * Gathers one purchase order for submission. It holds the lottery and issue identity, the user,
 * the total money and multiple, the ticket entries as HM_PayNumber, the optional chase plan as
 * HM_SmartZhuiHao, and recommendation data. Each value is a private field behind a plain getter
 * and setter with no checks. Nothing here ties TotalMoney to the entries' Money values, or
 * ChaseCount to the size of ChaseDetail. Callers must keep them consistent.
 */
package com.garrarel.lottery.bean.lottery;

import java.util.List;

/**
 * 购彩提交的bean
 *
 */
public class HM_LotteryBuy {
    /** 智能追号信息 */
    private List<HM_SmartZhuiHao> ChaseDetail;

    /** 预计奖金 */
    private String ExpectWinMoney;

    /** 期号名字,如:001 */
    private String IssueName;

    /** 彩种名称 */
    private String LotteryName;

    /** 用户名 */
    private String UserCode;

    /** 期号id */
    private String IssueID;

    /** 总金额 */
    private int TotalMoney;

    /** 倍数 */
    private int Multi;

    /** 出票号码 */
    private List<HM_PayNumber> Number;

    /** 彩种id */
    private int LotteryID;
    /** 1:表示已中奖，2:中0-1注。3:中2-3注，4:中4-5注，5:中6-7注，6:中8-9注，7:中10注或以上，0:未中奖*/
    private int Recommend;
    /** 推介内容 */
    private String RecommendMsg;

    /** 追号期数 */
    private int ChaseCount;

    /** 0-不中止(默认)， 1-中止 */
    private int IsStopWin;

    /**
     * Returns null unless setChaseDetail was called, because no list is created by default.
     */
    public  List<HM_SmartZhuiHao> getChaseDetail() {
        return ChaseDetail;
    }

    public void setChaseDetail(List<HM_SmartZhuiHao> chaseDetail) {
        ChaseDetail = chaseDetail;
    }

    public String getExpectWinMoney() {
        return ExpectWinMoney;
    }

    public void setExpectWinMoney(String expectWinMoney) {
        ExpectWinMoney = expectWinMoney;
    }

    public String getIssueName() {
        return IssueName;
    }

    public void setIssueName(String issueName) {
        IssueName = issueName;
    }

    public String getLotteryName() {
        return LotteryName;
    }

    public void setLotteryName(String lotteryName) {
        LotteryName = lotteryName;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String userCode) {
        UserCode = userCode;
    }


    /**
     * IssueID is a String here, while HM_IssueId carries it as an int, so callers convert between
     * the two.
     */
    public String getIssueID() {
        return IssueID;
    }

    public void setIssueID(String issueID) {
        IssueID = issueID;
    }

    public int getTotalMoney() {
        return TotalMoney;
    }

    public void setTotalMoney(int totalMoney) {
        TotalMoney = totalMoney;
    }

    public int getMulti() {
        return Multi;
    }

    public void setMulti(int multi) {
        Multi = multi;
    }

    /**
     * The list of ticket entries is also null until set; each entry carries its own play type and
     * money.
     */
    public List<HM_PayNumber> getNumber() {
        return Number;
    }

    public void setNumber(List<HM_PayNumber> number) {
        Number = number;
    }

    public int getChaseCount() {
        return ChaseCount;
    }

    public void setChaseCount(int chaseCount) {
        ChaseCount = chaseCount;
    }

    /**
     * The int default of 0 matches the documented default of "do not stop".
     */
    public int getIsStopWin() {
        return IsStopWin;
    }

    public void setIsStopWin(int isStopWin) {
        IsStopWin = isStopWin;
    }

    public int getLotteryID() {
        return LotteryID;
    }

    public void setLotteryID(int lotteryID) {
        LotteryID = lotteryID;
    }

    /**
     * Defaults to 0, which the field's own comment lists as not won, until setRecommend is called.
     */
    public int getRecommend() {
        return Recommend;
    }

    public void setRecommend(int recommend) {
        Recommend = recommend;
    }

    public String getRecommendMsg() {
        return RecommendMsg;
    }

    public void setRecommendMsg(String recommendMsg) {
        RecommendMsg = recommendMsg;
    }
}
