/*
 * One announcement: id, title and link, each a string read through a getter.
 */
package com.garrarel.lottery.bean.home.notice;

/**
 * 公告
 */
public class BN_Notices {
    private String id;
    private String title;
    private String link;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
