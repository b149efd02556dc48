package com.umeng.socialize.media;

/**
 * Stand-in for the Umeng share SDK's link media (the SDK is served by no reachable registry).
 */
public class UMWeb {
    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
