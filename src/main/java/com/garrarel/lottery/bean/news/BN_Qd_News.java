/*
 * Read-only id and title of a news item attached to a recommended match.
 */
package com.garrarel.lottery.bean.news;

/**
 * 推荐比赛的相关新闻
 */
public class BN_Qd_News {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
