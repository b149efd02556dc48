/*
 * Response wrapper for the score list: a count, a date, the current issue, the selectable issues,
 * league names and the BN_Score_Detail matches. All of them are read-only.
 */
package com.garrarel.lottery.bean.score;

import com.common.android.library_common.http.bean.BN_BaseObj;

import java.util.List;

/**
 * 比分列表：当前期号、期号列表、联赛和比赛
 */
public class BN_Score extends BN_BaseObj {
    /**
     * Kept apart from scores; nothing here ties it to scores.size().
     */
    private int counts;
    private String date;
    private String issue;
    private List<String> issues;
    private List<String> leagues;
    private List<BN_Score_Detail> scores;

    public int getCounts() {
        return counts;
    }

    public String getDate() {
        return date;
    }

    public String getIssue() {
        return issue;
    }

    public List<String> getIssues() {
        return issues;
    }

    public List<String> getLeagues() {
        return leagues;
    }

    public List<BN_Score_Detail> getScores() {
        return scores;
    }
}
