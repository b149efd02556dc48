package com.umeng.socialize.media;

/**
 * Stand-in for the Umeng share SDK's link media (the SDK is served by no reachable registry). A
 * share hands on its link and title as a send intent's text and subject; the description and
 * the thumb have no place there.
 */
public class UMWeb {
    public final String url;
    public String title;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
