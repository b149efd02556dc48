/*
 * Live score row for one match. Server fields are read through getters. step and follow also have
 * setters, so a row can be updated in place without building a new object. The three transient
 * flags are display state that Java serialization, and JSON parsers that honour transient, leave
 * out. They therefore start false on every newly parsed row.
 */
package com.garrarel.lottery.bean.score;

/**
 * 一场比赛的比分。state：0 未开始，1 进行中，2 已结束
 */
public class BN_Score_Detail {
    private String issueNo;
    private String no;
    private String league;
    private String begin;
    private String homeName;
    private String visitingName;
    private String score;
    private String halfScore;
    /**
     * Has a setter so the displayed match step can change locally between loads.
     */
    private String step;
    private int state;
    /**
     * Card counts per side default to 0 when absent, so 0 can mean either no cards or no data.
     */
    private int homeRed;
    private int homeYellow;
    private int visitingRed;
    private int visitingYellow;
    /**
     * Comes from the server but can be overwritten with setFollow, so the row can show a new
     * follow state before the list is reloaded.
     */
    private boolean follow;
    // 以下为本地状态
    private transient boolean goalStatus;
    private transient boolean homeGoal;
    private transient boolean beginAnimation;

    public String getIssueNo() {
        return issueNo;
    }

    public String getNo() {
        return no;
    }

    public String getLeague() {
        return league;
    }

    public String getBegin() {
        return begin;
    }

    public String getHomeName() {
        return homeName;
    }

    public String getVisitingName() {
        return visitingName;
    }

    public String getScore() {
        return score;
    }

    public String getHalfScore() {
        return halfScore;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public int getState() {
        return state;
    }

    public int getHomeRed() {
        return homeRed;
    }

    public int getHomeYellow() {
        return homeYellow;
    }

    public int getVisitingRed() {
        return visitingRed;
    }

    public int getVisitingYellow() {
        return visitingYellow;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public boolean isGoalStatus() {
        return goalStatus;
    }

    public void setGoalStatus(boolean goalStatus) {
        this.goalStatus = goalStatus;
    }

    public boolean isHomeGoal() {
        return homeGoal;
    }

    public void setHomeGoal(boolean homeGoal) {
        this.homeGoal = homeGoal;
    }

    public boolean isBeginAnimation() {
        return beginAnimation;
    }

    public void setBeginAnimation(boolean beginAnimation) {
        this.beginAnimation = beginAnimation;
    }
}
