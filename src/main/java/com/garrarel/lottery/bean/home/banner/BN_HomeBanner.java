/*
 * One focus image or news item: id, title, cover, link, creation text and author, all strings with
 * getters only.
 */
package com.garrarel.lottery.bean.home.banner;

/**
 * 焦点图或新闻
 */
public class BN_HomeBanner {
    private String id;
    private String title;
    private String cover;
    private String link;
    /**
     * The creation time is kept as raw text; nothing here parses it.
     */
    private String create;
    private String author;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getLink() {
        return link;
    }

    public String getCreate() {
        return create;
    }

    public String getAuthor() {
        return author;
    }
}
