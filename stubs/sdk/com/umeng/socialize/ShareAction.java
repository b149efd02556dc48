package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Stand-in for the Umeng share SDK's ShareAction (the SDK is served by no reachable registry).
 * share() looks the platform's app up: when it is installed, it hands it the link or the image
 * with a send intent and reports the result; when it is not, it ends the way it does for a user
 * without it: onStart, then onError with "not installed".
 */
public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener listener;
    private UMImage image;
    private UMWeb web;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener != null) {
            listener.onStart(platform);
        }
        if (!UMShareAPI.installed(activity, platform)) {
            if (listener != null) {
                listener.onError(platform, new Throwable(UMShareAPI.NOT_INSTALLED));
            }
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND).setPackage(UMShareAPI.appPackage(platform));
        if (web != null) {
            send.setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, web.title).putExtra(Intent.EXTRA_TEXT, web.url);
        } else {
            send.setType("image/*").putExtra(Intent.EXTRA_STREAM, image.uri);
        }
        activity.startActivity(send);
        if (listener != null) {
            listener.onResult(platform);
        }
    }
}
