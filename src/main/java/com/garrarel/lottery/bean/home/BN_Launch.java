/*
 * One launch image: a title, a cover image address and a link, read through getters only.
 */
package com.garrarel.lottery.bean.home;

/**
 * 启动图
 */
public class BN_Launch {
    private String title;
    private String cover;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getLink() {
        return link;
    }
}
