/*
 * Shows a horizontal slideshow with a row of page dots over it and can turn pages on a timer. The
 * constructor puts a ViewPager fed by a RecyleAdapter into the layout, then lays a CircleIndicator
 * over it and ties the indicator to that pager, so slides added later reach both. Timed paging is
 * a single self-reposting Runnable on a main-thread Handler. startAutoScroll and stopAutoScroll
 * set the autoScroll flag, and attach, detach and touch events only cancel or repost that Runnable
 * according to the flag.
 */
package com.common.android.library_autoscrollview;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.common.android.library_autoscrollview.indicator.CircleIndicator;
import com.common.android.library_autoscrollview.indicator.RecyleAdapter;
import com.common.android.library_autoscrollview.slideview.SliderView;

/**
 * 可自动、循环滚动的轮播：ViewPager + 圆点页码
 */
public class InfiniteIndicatorLayout extends RelativeLayout {

    /**
     * AnimLine：圆点随滑动平移；其余：翻页后跳到新页
     */
    public enum IndicatorType {
        Default, AnimLine, CircleNew
    }

    public enum IndicatorPosition {
        Center_Bottom
    }

    private final ViewPager viewPager;
    private final RecyleAdapter adapter;
    private final CircleIndicator indicator;
    private final Handler handler = new Handler();
    /**
     * Delay between timed page turns, in milliseconds; startAutoScroll(int) replaces it, and later
     * reposts use the new value.
     */
    private int interval = 2500;
    private boolean autoScroll;
    private boolean stopScrollWhenTouch = true;

    /**
     * Advances one page and wraps to position 0 after the adapter's last position: with a count of
     * 3, position 2 gives next = 3, so the pager goes to 0. In infinite mode the count is real
     * slides times LOOPS, so the wrap happens only at the far end. With one slide or none it does
     * not move, but it still reposts itself, so it keeps running until removeCallbacks cancels it.
     */
    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (adapter.getCount() > 1) {
                int next = viewPager.getCurrentItem() + 1;
                viewPager.setCurrentItem(next >= adapter.getCount() ? 0 : next, true);
            }
            handler.postDelayed(this, interval);
        }
    };

    public InfiniteIndicatorLayout(Context context) {
        this(IndicatorType.Default, context);
    }

    public InfiniteIndicatorLayout(IndicatorType type, Context context) {
        super(context);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        adapter = new RecyleAdapter(context);
        viewPager.setAdapter(adapter);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // AnimLine passes snap = false, so the filled dot slides with the finger; every other type
        // passes true, so the dot jumps once a page is chosen.
        indicator = new CircleIndicator(context, type != IndicatorType.AnimLine);
        indicator.setViewPager(viewPager);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void addSlide(SliderView slide) {
        adapter.addItem(slide);
        // The indicator's width depends on the slide count, so it is measured again after each
        // added slide.
        indicator.notifyDataSetChanged();
    }

    public void setIndicatorPosition(IndicatorPosition position) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        // 8 dp in pixels: at density 2.0 the margin is 16 px.
        params.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
        indicator.setLayoutParams(params);
    }

    /**
     * 无限循环时从中间位置开始，两个方向都可一直滑动
     */
    public void setInfinite(boolean infinite) {
        // The real slide index is read before the mode changes, because switching mode changes
        // getCount and how positions map to slides.
        int real = adapter.getRealPosition(viewPager.getCurrentItem());
        adapter.setInfinite(infinite);
        if (adapter.isInfinite()) {
            // Starts in the middle copy so the user can swipe either way for a long time: with 3
            // slides, real index 1 and LOOPS 200, the page is 3 * 100 + 1 = 301.
            viewPager.setCurrentItem(adapter.getRealCount() * (RecyleAdapter.LOOPS / 2) + real, false);
        }
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    public View getPagerIndicator() {
        return indicator;
    }

    public void startAutoScroll() {
        startAutoScroll(interval);
    }

    public void startAutoScroll(int intervalMillis) {
        interval = intervalMillis;
        autoScroll = true;
        // Any pending run is removed first, so repeated calls leave one timer running instead of
        // several.
        handler.removeCallbacks(scrollRunnable);
        handler.postDelayed(scrollRunnable, interval);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(scrollRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The timer is restarted only if it was running before; detaching cancels the Runnable but
        // leaves autoScroll set for this step.
        if (autoScroll) {
            handler.removeCallbacks(scrollRunnable);
            handler.postDelayed(scrollRunnable, interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this, the Runnable would keep reposting itself and paging a view that is no
        // longer shown.
        handler.removeCallbacks(scrollRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger going down pauses paging, and lifting it or a cancel starts a full interval
        // again, so pages do not turn while the user is swiping.
        if (stopScrollWhenTouch && autoScroll) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(scrollRunnable);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                handler.removeCallbacks(scrollRunnable);
                handler.postDelayed(scrollRunnable, interval);
            }
        }
        // The event is always passed on, so the pager still receives the swipe.
        return super.dispatchTouchEvent(ev);
    }
}
