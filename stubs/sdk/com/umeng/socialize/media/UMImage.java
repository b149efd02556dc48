package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Stand-in for the Umeng share SDK's image media (the SDK is served by no reachable registry). An
 * image shared on its own is one at an address, which a share hands on; the app's other images
 * are only thumbs of links.
 */
public class UMImage {
    public enum CompressStyle {QUALITY}

    public CompressStyle compressStyle;
    public Bitmap.CompressFormat compressFormat;
    public Uri uri;

    public UMImage(Context context, String url) {
        uri = Uri.parse(url);
    }

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, Bitmap bitmap) {
    }
}
