/*
 * Extends SwipeRefreshLayout to report when a pull gesture starts and ends. onInterceptTouchEvent
 * reports the start the first time the layout takes over the touch stream, and onTouchEvent
 * reports the end on finger up or cancel. The stretching flag links the two, so each start is
 * reported once and an end is reported only after a start.
 */
package com.common.android.library_common.util_common.view.xpull2refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 下拉刷新容器
 */
public class PullRefreshLayout extends SwipeRefreshLayout {

    public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
    }

    /**
     * 下拉开始与结束（手指离开）
     */
    public interface StretchListener {
        void onStretchStart();

        void onStretchEnd();
    }

    private StretchListener stretchListener;
    private boolean stretching;

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 是否允许下拉刷新
     */
    public void setPullDataEnable(boolean enable) {
        // A disabled layout does not intercept touches, so no pull can start.
        setEnabled(enable);
    }

    public void setStretchListener(StretchListener stretchListener) {
        this.stretchListener = stretchListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = super.onInterceptTouchEvent(ev);
        // Intercept becomes true once the layout decides the drag is a pull; the flag prevents
        // onStretchStart from firing again.
        if (intercept && !stretching) {
            stretching = true;
            if (stretchListener != null) {
                stretchListener.onStretchStart();
            }
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        int action = ev.getActionMasked();
        // A gesture that was never intercepted leaves stretching false, so no end is reported for
        // it.
        if (stretching && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            stretching = false;
            if (stretchListener != null) {
                stretchListener.onStretchEnd();
            }
        }
        return handled;
    }
}
