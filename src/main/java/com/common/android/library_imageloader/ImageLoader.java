/*
 * Loads a url or file path into an ImageView through Glide. The placeholder overload only displays
 * the image; the listener overloads load it as a bitmap, still show it in the view, then report
 * success or failure to an optional listener. The overload without a placeholder passes 0, meaning
 * none.
 */
package com.common.android.library_imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * 基于 Glide 的图片加载（网络地址或本地文件路径）
 */
public class ImageLoader {

    /**
     * @param placeholder 加载中及加载失败时显示的图片
     */
    public void loadImage(Context context, String url, ImageView imageView, int placeholder) {
        // The same drawable is shown while loading and on error.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public void loadImage(Context context, String url, ImageView imageView, ImageLoadListener listener) {
        loadImage(context, url, imageView, 0, listener);
    }

    /**
     * 显示到 imageView，并把结果回调给 listener
     */
    public void loadImage(Context context, String url, ImageView imageView, int placeholder,
                          final ImageLoadListener listener) {
        BitmapRequestBuilder<String, Bitmap> request = Glide.with(context).load(url).asBitmap();
        // 0 is never a valid resource id, so it means no placeholder or error image.
        if (placeholder != 0) {
            request = request.placeholder(placeholder).error(placeholder);
        }
        request.into(new BitmapImageViewTarget(imageView) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> animation) {
                // The super calls put the bitmap or error drawable into the view before the
                // listener runs; a null listener just skips the callback.
                super.onResourceReady(resource, animation);
                if (listener != null) {
                    listener.onLoadComplete(resource);
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                if (listener != null) {
                    listener.onLoadFailed();
                }
            }
        });
    }
}
