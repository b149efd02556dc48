/*
 * Read-only record of one recommended match: schedule, league, both teams with logos, the advice
 * with its result, rate and hit flag, the final result and score, and linked news. No field has a
 * setter, so any value missing at fill time stays null, 0 or false.
 */
package com.garrarel.lottery.bean.news;

import java.util.List;

/**
 * 一场比赛的推荐，state 2 为已结束
 */
public class BN_Qd_Value {
    private String week;
    private String no;
    private String league;
    private String begin;
    private String homeName;
    private String visitingName;
    private String homeLogo;
    private String visitorLogo;
    /**
     * An int code; only the value 2 is given a meaning by the class comment.
     */
    private int state;
    private String advice;
    private String adviceResult;
    private String adviceRate;
    /**
     * Defaults to false, so an unfinished match and a missed advice look the same unless state is
     * checked first.
     */
    private boolean adviceHit;
    private String result;
    private String resultScore;
    /**
     * Stays null when no news is filled in, so check it before iterating.
     */
    private List<BN_Qd_News> newses;

    public String getWeek() {
        return week;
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

    public String getHomeLogo() {
        return homeLogo;
    }

    public String getVisitorLogo() {
        return visitorLogo;
    }

    public int getState() {
        return state;
    }

    public String getAdvice() {
        return advice;
    }

    public String getAdviceResult() {
        return adviceResult;
    }

    public String getAdviceRate() {
        return adviceRate;
    }

    public boolean isAdviceHit() {
        return adviceHit;
    }

    public String getResult() {
        return result;
    }

    public String getResultScore() {
        return resultScore;
    }

    public List<BN_Qd_News> getNewses() {
        return newses;
    }
}
