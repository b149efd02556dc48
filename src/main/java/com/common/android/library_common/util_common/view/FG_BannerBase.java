/*
 * Base fragment that shows a carousel of banner images taken from a list of URLs. updateBanner
 * discards any earlier indicator layout and builds a new one with one ImageSliderView per URL,
 * tagging each with its position. The first image that finishes loading hides the placeholder and
 * resizes the container to the screen width while keeping the bitmap's aspect ratio. An empty or
 * null list shows a scaled default image instead. Subclasses set indicatorStyle, interval and
 * useAltImage before the view or banner is built; onPause and onResume stop and restart scrolling,
 * and slide clicks report their index to listener.
 */
package com.common.android.library_common.util_common.view;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.common.android.library_autoscrollview.InfiniteIndicatorLayout;
import com.common.android.library_autoscrollview.indicator.CircleIndicator;
import com.common.android.library_autoscrollview.slideview.ImageSliderView;
import com.common.android.library_autoscrollview.slideview.SliderView;
import com.common.android.library_common.R;
import com.common.android.library_common.app.AppContext;
import com.common.android.library_common.log.AppLogger;
import com.common.android.library_common.util_common.BitmapUtils;
import com.common.android.library_common.util_common.message.EventBusUtils;
import com.common.android.library_common.util_common.screen.ScreenUtils;
import com.common.android.library_common.util_ui.FG_Base;
import com.common.android.library_imageloader.ImageLoadListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图基类.
 */
public class FG_BannerBase extends FG_Base implements SliderView.OnSliderClickListener {

    /**
     * 轮播图监听事件.
     */
    public interface OnBannerPageListener{

        /**
         * Called from onSliderClick with the clicked slide's index, not on page swipes.
         */
        public void onPageChange(int index);
    }

    /**
     * Only AnimLine and CircleNew are passed to the layout constructor; any other value builds the
     * layout with its default constructor.
     */
    protected InfiniteIndicatorLayout.IndicatorType indicatorStyle = InfiniteIndicatorLayout.IndicatorType.Default;
    
    /**
     * Passed to startAutoScroll only when more than one URL is shown.
     */
    protected int interval = 5000;

    protected List<String> urls = new ArrayList<>();

    protected boolean autoScroll = false;

    protected ImageView defaultImage;
    
    /**
     * Picks bg_nomal_two over img_default_banner for the placeholder image, each slide's
     * placeholder and the default banner. onCreateView reads it, so it must be set before the view
     * is created.
     */
    protected boolean useAltImage = false;

    protected InfiniteIndicatorLayout indicatorLayout;
    
    protected OnBannerPageListener listener;
    
    /**
     * Reset by every updateBanner call and set by the first completed image load, so only that
     * first load resizes the container.
     */
    protected boolean imageLoaded = false;

    /**
     * Set after slides are built; read only by the unchanged-list log check.
     */
    protected boolean bannerLoaded;
    
    public void setListener(OnBannerPageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The default image fills the banner area until a slide image loads or the default banner
        // is shown.
        View mGiftUseHelpView = inflater.inflate(R.layout.fg_banner, container, false);
        defaultImage = (ImageView) mGiftUseHelpView.findViewById(R.id.default_banner_img);
        if(useAltImage){
        	defaultImage.setImageResource(R.drawable.bg_nomal_two);
        }else{
        	defaultImage.setImageResource(R.drawable.img_default_banner);
        }
        RelativeLayout rlsl = (RelativeLayout) mGiftUseHelpView.findViewById(R.id.rlScrlooView);
        // Gives the carousel container a transparent background.
        rlsl.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        return mGiftUseHelpView;
    }

    @Override
    public void onSliderClick(SliderView slider) {
        if (listener != null) {
            listener.onPageChange(getPageIndex(slider));
        }
    }
    
    /**
     * Unboxes the "index" Integer stored in the slide's bundle by updateBanner; a slide without
     * that entry fails here.
     */
    protected int getPageIndex(SliderView slider) {
        return (Integer) slider.getBundle().get("index");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (indicatorLayout != null) { //stop自动滚动
            indicatorLayout.stopAutoScroll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (indicatorLayout != null) {
            // Restarts scrolling without an interval argument.
            indicatorLayout.startAutoScroll();
        }
    }

    protected void updateBanner(List<String> bannerUrls) {
    	// Reset before the view check, so the flag is cleared even when no rebuild happens.
    	imageLoaded = false;
        // Without a view nothing is built and urls keeps its old value.
        if (getView() == null) {
            return;
        }

        // Only logs; the banner is rebuilt anyway. bannerUrls must be non-null because size() is
        // called on it.
        if (this.urls != null && this.urls.size() == bannerUrls.size() && this.urls.containsAll(bannerUrls) && bannerLoaded) {
            AppLogger.d("###########RRRRRRRR BANNER NOT CHANGED");
        }
        this.urls = bannerUrls;
        // Banner layout.
        final RelativeLayout bannerLayout = (RelativeLayout) getView().findViewById(R.id.rlScrlooView);
        // Set banner.
        if(this.urls != null && this.urls.size() > 0) {
        	// The old layout's scrolling is stopped before its reference is replaced by the new
        	// one.
        	if(indicatorLayout != null){
                indicatorLayout.stopAutoScroll();
                indicatorLayout = null;
            }
        	if(this.indicatorStyle == InfiniteIndicatorLayout.IndicatorType.AnimLine || this.indicatorStyle == InfiniteIndicatorLayout.IndicatorType.CircleNew){
        		 indicatorLayout = new InfiniteIndicatorLayout(indicatorStyle, AppContext.getContext());
        	}else{
	            indicatorLayout = new InfiniteIndicatorLayout(AppContext.getContext());
        	}
            indicatorLayout.setIndicatorPosition(InfiniteIndicatorLayout.IndicatorPosition.Center_Bottom);
            ImageSliderView mSliderView;
            for (int i = 0, length = this.urls.size(); i < length; i++) {
                mSliderView = new ImageSliderView(getActivity());
                mSliderView.setPlaceholder(useAltImage ? R.drawable.bg_nomal_two : R.drawable.img_default_banner);
                mSliderView.setImageUrl(this.urls.get(i))
                        .setScaleType(SliderView.ScaleType.CenterCrop)
                        .setOnSlideClickListener(this);
                indicatorLayout.addSlide(mSliderView);
                // Stores the slide's position for getPageIndex to read when it is clicked.
                mSliderView.getBundle().putInt("index", i);
                
                mSliderView.setImageLoadListener(new ImageLoadListener() {

                    @Override
                    public void onLoadComplete(Bitmap bitmap) {
                        // All slides share imageLoaded, so only the first image to finish loading
                        // triggers the resize and animation.
                        if (!imageLoaded) {
                            imageLoaded = true;
                            if (defaultImage != null) {
                                defaultImage.setVisibility(View.GONE);
                            }
                            if (bannerLayout != null) {
                                bannerLayout.setVisibility(View.VISIBLE);
                            }
                            if (bitmap != null) {
                                int width = bitmap.getWidth();
                                int height = bitmap.getHeight();
                                // Used only when the fragment has no activity.
                                int realWidth = 1280;
                                if (getActivity() != null) {
                                    realWidth = ScreenUtils.getScreenWidth(getActivity());
                                }
                                // Keeps the bitmap's aspect ratio: a 1080 px screen and a 750x300
                                // bitmap give 1080 / 750 * 300 = 432.
                                int realHeight = (int) (realWidth * 1.0f /width * height);

                                ViewGroup.MarginLayoutParams params = null;
                                // Layout params must match the parent's type; any other parent
                                // keeps its old size and skips the animation.
                                if (bannerLayout.getParent() instanceof FrameLayout) {
                                    params = new FrameLayout.LayoutParams(realWidth, realHeight);
                                } else if (bannerLayout.getParent() instanceof RelativeLayout) {
                                    params = new RelativeLayout.LayoutParams(realWidth, realHeight);
                                } else if (bannerLayout.getParent() instanceof LinearLayout) {
                                    params = new LinearLayout.LayoutParams(realWidth, realHeight);
                                }
                                if (params != null) {
                                    bannerLayout.setLayoutParams(params);
                                    bannerLayout.startAnimation(AnimationUtils.loadAnimation(AppContext.getContext(), R.anim.scale_in));
                                }
                            }
                        }
                    }

                    @Override
                    public void onLoadFailed() {

                    }
                });
            }

            // Touching the banner does not stop auto scrolling.
            indicatorLayout.setStopScrollWhenTouch(false);
            if (indicatorLayout.getPagerIndicator() instanceof CircleIndicator) {
                CircleIndicator indicator = (CircleIndicator) indicatorLayout.getPagerIndicator();
                indicator.setCentered(false);
                // Unfilled dots are white at alpha 126 of 255, about half transparent.
                indicator.setPageColor(Color.argb(126, 255, 255, 255));
                indicator.setFillColor(AppContext.getContext().getResources().getColor(R.color.color_05));
                indicator.setStrokeWidth(0);
            }

            // Removes the default image or a previous carousel before adding the new one.
            bannerLayout.removeAllViews();
            bannerLayout.addView(indicatorLayout);

            bannerLoaded = true;
            
            // With one slide there is no auto scroll and no infinite wrapping.
            if (this.urls.size() > 1) {
                indicatorLayout.startAutoScroll(interval);
                indicatorLayout.setInfinite(true);
            }  else {
                indicatorLayout.setInfinite(false);
            }
            
        } else {
            // Set default image logo.
            showDefaultBanner(bannerLayout);
        }
    }

    /**
     * Stops and removes an earlier indicator layout and any other children of bannerLayout, then
     * adds a view.
     */
    protected void showDefaultBanner(RelativeLayout bannerLayout) {
        if (indicatorLayout != null) {
            indicatorLayout.stopAutoScroll();
            indicatorLayout = null;
        }
        bannerLayout.removeAllViews();
        // The default image is given the screen width, is drawn with FIT_XY and takes the layout's
        // full width with a wrapped height.
        ImageView showImageView = new ImageView(getActivity());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        showImageView.setLayoutParams(layoutParams);

        Drawable drawable = getResources().getDrawable(
        		useAltImage ? R.drawable.bg_nomal_two : R.drawable.img_default_banner);
        Bitmap bitmap = BitmapUtils.drawableToBitmap(drawable);
        bitmap = BitmapUtils.scaleBitmap(bitmap, ScreenUtils.getScreenWidth(getActivity()));
        showImageView.setImageBitmap(bitmap);
        showImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        bannerLayout.addView(showImageView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters this fragment from the event bus when its view is destroyed; nothing happens
        // if it was never registered.
        EventBusUtils.unregisterEvent(this);
    }
    
    

}
