/*
 * Holds the settings of one slideshow page and leaves building its view to subclasses. The image
 * URL, scale type and click listener are set through setters that return this, so they can be
 * chained. setPlaceholder and setImageLoadListener return nothing. Subclasses read the protected
 * fields when getView is called, so settings changed later show only when the page is built again.
 * getBundle always returns the same Bundle for this slide, where callers keep their own data to
 * read back in the click callback.
 */
package com.common.android.library_autoscrollview.slideview;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.common.android.library_imageloader.ImageLoadListener;

/**
 * 轮播的一页：图片地址、缩放方式、点击与加载回调，以及调用方存放的附加数据（getBundle）
 */
public abstract class SliderView {

    public enum ScaleType {
        CenterCrop
    }

    public interface OnSliderClickListener {
        void onSliderClick(SliderView slider);
    }

    protected final Context context;
    /**
     * Created once per slide and never replaced, so values put into it stay with the slide that is
     * passed to onSliderClick.
     */
    private final Bundle bundle = new Bundle();
    protected String imageUrl;
    protected int placeholder;
    protected ScaleType scaleType = ScaleType.CenterCrop;
    protected OnSliderClickListener onSliderClickListener;
    protected ImageLoadListener imageLoadListener;

    public SliderView(Context context) {
        this.context = context;
    }

    public SliderView setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public SliderView setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public SliderView setOnSlideClickListener(OnSliderClickListener listener) {
        this.onSliderClickListener = listener;
        return this;
    }

    /**
     * 加载中及加载失败时显示的图片
     */
    public void setPlaceholder(int placeholder) {
        this.placeholder = placeholder;
    }

    public void setImageLoadListener(ImageLoadListener imageLoadListener) {
        this.imageLoadListener = imageLoadListener;
    }

    public Bundle getBundle() {
        return bundle;
    }

    /**
     * @param convertView 可复用的页面 View，可为 null
     */
    public abstract View getView(View convertView);
}
