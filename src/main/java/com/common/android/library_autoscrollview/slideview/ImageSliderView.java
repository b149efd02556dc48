/*
 * Builds one slideshow page as an ImageView filled by the image loader from the slide's URL and
 * placeholder. It reuses a convertView when it is an ImageView and makes a new one otherwise. Each
 * call sets the click handler again, so a reused view reports this slide and not the one it showed
 * before.
 */
package com.common.android.library_autoscrollview.slideview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.common.android.library_imageloader.ImageLoaderManager;

/**
 * 显示一张网络图片的轮播页
 */
public class ImageSliderView extends SliderView {

    public ImageSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView(View convertView) {
        // A recycled view may come from a different kind of slide, so only an ImageView is reused.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSliderClickListener != null) {
                    onSliderClickListener.onSliderClick(ImageSliderView.this);
                }
            }
        });
        // The listener set with setImageLoadListener is passed on here.
        ImageLoaderManager.getInstance().getLoader().loadImage(context, imageUrl, imageView, placeholder, imageLoadListener);
        return imageView;
    }
}
