/*
 * Supplies the slideshow's pages from a list of SliderView items and can make the pager loop. In
 * infinite mode, which needs at least two slides, getCount reports LOOPS copies of the list, and
 * getRealPosition maps any pager position back to a slide by modulo. Each change to the list or
 * the mode calls notifyDataSetChanged. Because getItemPosition returns POSITION_NONE, the pager
 * then rebuilds every page through getView, and the base class hands in views it recycled earlier.
 */
package com.common.android.library_autoscrollview.indicator;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.common.android.library_autoscrollview.salvage.RecyclingPagerAdapter;
import com.common.android.library_autoscrollview.slideview.SliderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播页适配器；无限模式下页数放大，位置按真实页数取模
 */
public class RecyleAdapter extends RecyclingPagerAdapter {

    /**
     * 无限模式下真实页数的放大倍数
     */
    public static final int LOOPS = 200;

    /**
     * Order of the list is slide order. Pages, dots and modulo mapping all index into it.
     */
    private final List<SliderView> slides = new ArrayList<>();
    private boolean infinite;
    private OnPageItemClickListener onItemClickListener;

    public RecyleAdapter(Context context) {
    }

    public void addItem(SliderView slide) {
        slides.add(slide);
        notifyDataSetChanged();
    }

    public void clear() {
        slides.clear();
        notifyDataSetChanged();
    }

    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
        notifyDataSetChanged();
    }

    public boolean isInfinite() {
        // Even with the flag set, one or no slides behave as a plain pager, so a single slide
        // can't be swiped into copies of itself.
        return infinite && slides.size() > 1;
    }

    public void setOnItemClickListener(OnPageItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public int getRealCount() {
        return slides.size();
    }

    public int getRealPosition(int position) {
        // With 3 slides, position 301 gives slide 1. An empty list gives 0 instead of dividing by
        // zero.
        return slides.isEmpty() ? 0 : position % slides.size();
    }

    @Override
    public int getCount() {
        return isInfinite() ? slides.size() * LOOPS : slides.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild each page when the data changes, so new
        // slides and a mode switch show at once.
        return POSITION_NONE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        View view = slides.get(getRealPosition(position)).getView(convertView);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The pager cancels a page's touch when it takes over the gesture as a swipe; the
                // listener is told about that cancel. Returning false leaves the event to the
                // view, so its click still works.
                if (event.getActionMasked() == MotionEvent.ACTION_CANCEL && onItemClickListener != null) {
                    onItemClickListener.onPullCancel();
                }
                return false;
            }
        });
        return view;
    }
}
