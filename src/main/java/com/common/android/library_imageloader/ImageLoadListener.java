/*
 * Two callbacks: the loaded bitmap on success, or a failure signal without details.
 */
package com.common.android.library_imageloader;

import android.graphics.Bitmap;

/**
 * 图片加载结果回调
 */
public interface ImageLoadListener {
    void onLoadComplete(Bitmap bitmap);

    void onLoadFailed();
}
