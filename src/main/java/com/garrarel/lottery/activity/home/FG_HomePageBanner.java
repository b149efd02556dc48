/*
 * Shows the home page banner carousel, filling it first from the JSON that LaunchActivity cached
 * and then from a fresh server request. Both paths call updateBanners, which stores the list,
 * derives the cover URLs and rebuilds an InfiniteIndicatorLayout inside the rlScrlooView
 * container. serverBannersShown stops the cached copy from replacing server data that was already
 * applied. The first image to load sets the container height from that image's aspect ratio. A
 * refresh event from the event bus reloads the banners, and the first update after each load posts
 * a refresh-complete event, gated by autoScroll.
 */
package com.garrarel.lottery.activity.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.common.android.library_autoscrollview.InfiniteIndicatorLayout;
import com.common.android.library_autoscrollview.indicator.CircleIndicator;
import com.common.android.library_autoscrollview.slideview.SliderView;
import com.common.android.library_autoscrollview.slideview.ImageSliderView;
import com.common.android.library_common.app.AppContext;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.http.ApiSubscriber;
import com.common.android.library_common.log.AppLogger;
import com.common.android.library_common.util_common.SpHelper;
import com.common.android.library_common.util_common.ToastUtils;
import com.common.android.library_common.util_common.screen.ScreenUtils;
import com.common.android.library_common.util_common.message.EventBusUtils;
import com.common.android.library_common.util_common.view.FG_BannerBase;
import com.common.android.library_eventbus.EventBusHolder;
import com.common.android.library_imageloader.ImageLoadListener;
import com.google.gson.Gson;
import com.garrarel.lottery.R;
import com.garrarel.lottery.api.ContentRequests;
import com.garrarel.lottery.bean.eventtypes.ET_BannerSpecialLogic;
import com.garrarel.lottery.bean.eventtypes.ET_HomePageSpecailLogic;
import com.garrarel.lottery.bean.home.banner.BN_HomeBanner;
import com.garrarel.lottery.bean.home.banner.BN_HomeBannerBody;
import com.garrarel.lottery.h5.plugin.PluginParams;
import com.garrarel.lottery.h5.utils.H5_PageForward;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页的 banner 模块
 */
public class FG_HomePageBanner extends FG_BannerBase implements FG_BannerBase.OnBannerPageListener {

    /** 首页的 banner 数据 */
    private List<BN_HomeBanner> banners = new ArrayList<>();
    /**
     * Reset on each view creation; set once a server response has been applied, after which the
     * cached banner is ignored.
     */
    private boolean serverBannersShown;

    /**
     * Unregistering first avoids a double registration, since both onCreate and onCreateView call
     * this. Passing false does nothing.
     */
    public void registerEventBus(boolean register) {
        if (register) {
            if (EventBusHolder.getDefault().isRegistered(this)) {
                EventBusHolder.getDefault().unregister(this);
            }
            EventBusHolder.getDefault().register(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        setListener(this);
        registerEventBus(true);
        // AnimLine makes updateBanner use the constructor that takes a style.
        indicatorStyle = InfiniteIndicatorLayout.IndicatorType.AnimLine;
        serverBannersShown = false;

        final SpHelper garraRelPrefs = new SpHelper(getActivity(), "garraRel");
        // The banner cached by LaunchActivity is parsed off the UI thread and then cleared, so it
        // is used at most once. loadBanners still runs below, so the banner may be built twice; the
        // cached one is skipped once the server's has been shown.
        new Thread(new Runnable() {
            @Override
            public void run() {

                // LaunchActivity 中已请求并缓存该数据，优先取本地数据
                String json = garraRelPrefs.get("BANNER_JSON", "");
                final Gson gson = new Gson();
                if (!TextUtils.isEmpty(json)) {
                    final BN_HomeBannerBody bn_homeBannerBody = gson.fromJson(json,
                            BN_HomeBannerBody.class);
                    // The fragment may be detached by the time parsing ends; the cached data is
                    // then dropped but still cleared.
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Checked when the posted runnable runs, so a server response
                                // applied before then wins.
                                if (!serverBannersShown) {
                                    updateBanners(bn_homeBannerBody.getNewses());
                                }
                            }
                        });
                    }
                    garraRelPrefs.put("BANNER_JSON", "");
                }
            }
        }).start();

        loadBanners();
        return v;
    }

    @Override
    public void onPageChange(int position) {
        if (banners != null) {
            BN_HomeBanner bannerModel = banners.get(position);
            H5_PageForward.h5ForwardToH5Page(getActivity(), bannerModel.getLink(),
                    bannerModel.getTitle(), PluginParams.PAGE_OUTER_LINLK, true);
        }
    }

    /**
     * 获取图片链接地址。
     * @return 图片链接地址的列表
     */
    protected List<String> getCoverUrls() {
        // The URLs keep the order of banners, so index i matches banner i. A null list gives an
        // empty result.
        List<String> coverUrls = new ArrayList<>();
        if (banners != null) {
            for (BN_HomeBanner each : banners) {
                coverUrls.add(each.getCover());
            }
        }

        return coverUrls;
    }

    /**
     * 更新 banner 数据
     */
    protected void updateBanners(List<BN_HomeBanner> homeBannerNewses) {
        // The refresh-complete event is posted before the view check, so it is sent even when no
        // view exists to rebuild.
        notifyRefreshComplete();
        this.banners = homeBannerNewses;
        updateBanner(getCoverUrls());
    }

    @Override
    protected void updateBanner(List<String> urls) {
        // Resetting the flag lets the first image loaded in this rebuild resize the container
        // again.
        this.imageLoaded = false;
        // With no view, nothing is drawn, but banners has already been replaced.
        if (getView() == null) {
            return;
        }

        if (null != banners && banners.size() == urls.size()
                && banners.containsAll(urls) && bannerLoaded) {
            AppLogger.d("###########RRRRRRRR BANNER NOT CHANGED");
        }

        this.urls = urls;

        final RelativeLayout bannerContainer = (RelativeLayout) getView().findViewById(
                R.id.rlScrlooView);

        if (banners != null && banners.size() > 0) {

            // The old layout's auto-scroll is stopped before it is discarded.
            if (indicatorLayout != null) {
                indicatorLayout.stopAutoScroll();
                indicatorLayout = null;
            }
            // The style-taking constructor is used only for AnimLine or CircleNew; other styles
            // get the plain one.
            if (indicatorStyle == InfiniteIndicatorLayout.IndicatorType.AnimLine
                    || indicatorStyle == InfiniteIndicatorLayout.IndicatorType.CircleNew) {
                indicatorLayout = new InfiniteIndicatorLayout(
                        indicatorStyle, AppContext.getContext());
            } else {
                indicatorLayout = new InfiniteIndicatorLayout(
                        AppContext.getContext());
            }

            indicatorLayout
                    .setIndicatorPosition(InfiniteIndicatorLayout.IndicatorPosition.Center_Bottom);
            int size = banners.size();
            // Each banner gets one slide, and its index is kept in the slide's bundle. urls.get(i)
            // needs urls to be at least as long as banners, which holds when urls comes from
            // getCoverUrls.
            for (int i = 0; i < size; i++) {
                ImageSliderView subView = new ImageSliderView(
                        getActivity());
                // useAltImage chooses which placeholder shows while the image loads.
                subView.setPlaceholder(
                        useAltImage ? R.drawable.bg_nomal_two
                                : R.drawable.img_default_banner);
                subView.setImageUrl(urls.get(i))
                        .setScaleType(SliderView.ScaleType.CenterCrop)
                        .setOnSlideClickListener(this);

                indicatorLayout.addSlide(subView);
                Bundle bundle = subView.getBundle();
                bundle.putInt("index", i);
                subView.setImageLoadListener(new ImageLoadListener() {
                    @Override
                    public void onLoadComplete(Bitmap loadedBitmap) {
                        // Each completed load hides the default image and shows the container,
                        // even when the bitmap is null.
                        if (defaultImage != null) {
                            defaultImage.setVisibility(View.GONE);
                        }
                        if (null != bannerContainer) {
                            bannerContainer.setVisibility(View.VISIBLE);
                        }
                        if (loadedBitmap == null) {
                            return;
                        }
                        int w = loadedBitmap.getWidth();
                        int h = loadedBitmap.getHeight();
                        // The 1280 fallback is used only if the fragment has no activity when the
                        // image arrives.
                        int screenWidth = 1280;
                        if (getActivity() != null) {
                            screenWidth = ScreenUtils.getScreenWidth((Context) getActivity());
                        }
                        // The image is scaled to the screen width, minus 6 px. Example: screen
                        // 1080 and image 750×300 give 1080 / 750 × 300 = 432, so the height is
                        // 426.
                        int height = (int) (1.0f * screenWidth / w * h) - 6;
                        // Only the first image to load sets the height; later ones keep it.
                        if (!imageLoaded) {
                            imageLoaded = true;
                            ViewGroup.MarginLayoutParams params = null;
                            // The LayoutParams type must match the parent's class. Any other
                            // parent leaves the size unchanged and skips the animation.
                            if (bannerContainer.getParent() instanceof FrameLayout) {
                                params = new FrameLayout.LayoutParams(screenWidth, height);
                            } else if (bannerContainer.getParent() instanceof RelativeLayout) {
                                params = new RelativeLayout.LayoutParams(screenWidth, height);
                            } else if (bannerContainer.getParent() instanceof LinearLayout) {
                                params = new LinearLayout.LayoutParams(screenWidth, height);
                            }
                            if (params != null) {
                                bannerContainer.setLayoutParams(params);
                                bannerContainer.startAnimation(AnimationUtils.loadAnimation(AppContext.getContext(), R.anim.scale_in));
                            }
                        }
                    }

                    @Override
                    public void onLoadFailed() {

                    }
                });
            }

            indicatorLayout.setStopScrollWhenTouch(false);
            // Only a circle indicator is styled: centered, semi-transparent white pages (alpha
            // 0x7E), color_05 fill, no stroke.
            if (indicatorLayout.getPagerIndicator() instanceof CircleIndicator) {
                CircleIndicator indicator = (CircleIndicator) indicatorLayout
                        .getPagerIndicator();
                indicator.setCentered(true);
                indicator.setPageColor(Color.argb(0x7E, 0xFF, 0xFF, 0xFF));
                indicator.setFillColor(AppContext.getContext().getResources()
                        .getColor(R.color.color_05));
                indicator.setStrokeWidth(0.0f);
            }

            // Old views are removed first, so only one carousel sits in the container.
            bannerContainer.removeAllViews();

            bannerContainer.addView(indicatorLayout);
            bannerLoaded = true;
            // Auto-scroll and infinite paging run only with more than one banner; a single banner
            // stays still.
            if (banners.size() > 1) {
                indicatorLayout.startAutoScroll(interval);
                indicatorLayout.setInfinite(true);
            } else {
                indicatorLayout.setInfinite(false);
            }
        } else {
            // 显示一个默认banner
            showDefaultBanner(bannerContainer);
        }
    }

    /**
     * Setting autoScroll to false arms notifyRefreshComplete, so whichever update or error comes
     * next posts exactly one completion event.
     */
    protected void loadBanners() {
        autoScroll = false;
        ContentRequests.requestBanners(getActivity(), new ApiSubscriber<BN_HomeBannerBody>(
                getActivity()) {

            @Override
            protected void onSuccess(BN_HomeBannerBody response) {
                serverBannersShown = true;
                updateBanners(response.getNewses());
            }

            @Override
            protected void onBusinessError(BN_Exception e) {
                // An error still ends the refresh and shows the server's message; the banners on
                // screen are left as they are.
                notifyRefreshComplete();
                ToastUtils.showToast(getActivity(), e.getErrorDesc());
            }
        }, false, null);

    }

    /**
     * Posts at most once per loadBanners call, because autoScroll is set true right after. If the
     * cached update runs first, it is the one that posts.
     */
    private void notifyRefreshComplete() {
        if (!autoScroll) {
            EventBusHolder.getDefault().post(new ET_HomePageSpecailLogic(ET_HomePageSpecailLogic.TASKID_BANNERREFRESH_COMPLETE));
            autoScroll = true;
        }
    }

    /**
     * Only TASKID_REFRESH events reload the banners; other task ids are ignored.
     */
    public void onEventMainThread(ET_BannerSpecialLogic homeBannerEvent) {
        if (homeBannerEvent.taskId == ET_BannerSpecialLogic.TASKID_REFRESH) {
            loadBanners();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registration ends with the view; only the next onCreateView registers again.
        EventBusUtils.unregisterEvent(this);
    }
}
