/*
 * Pauses Glide image loading while an AbsListView is dragged or flung, and resumes it once the
 * list comes to rest, so image requests wait until scrolling stops.
 */
package com.garrarel.lottery.customview;

import android.content.Context;
import android.widget.AbsListView;

import com.bumptech.glide.Glide;

public class GlideScrollListener implements AbsListView.OnScrollListener {

    private Context context;

    public GlideScrollListener(Context context) {
        this.context = context;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_FLING:
            case SCROLL_STATE_TOUCH_SCROLL:
                try {
                    // A null context skips the call, and any exception from Glide is printed and
                    // swallowed so a scroll event never throws out of the list.
                    if (context != null) Glide.with(context).pauseRequests();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case SCROLL_STATE_IDLE:
                try {
                    if (context != null) Glide.with(context).resumeRequests();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
