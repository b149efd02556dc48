/*
 * A ScrollView that wraps its inflated content and a LoadMoreFooter in a vertical LinearLayout, so
 * the footer sits below the content. setPullLoadEnable both enables the footer and shows it. Loads
 * then start on a tap, or, when auto loading is on, from onScrollChanged once the view can no
 * longer scroll down. The caller ends a load with stopLoadMore, and Callbacks receives every
 * scroll change before the load check.
 */
package com.common.android.library_common.util_common.view.xpull2refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * 可上拉加载更多的 ScrollView（布局中的唯一子 View 下方加加载提示）；下拉刷新由外层 PullRefreshLayout 完成
 */
public class XScrollView extends ScrollView {

    public interface IXScrollViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface Callbacks {
        void onScrollChanged();
    }

    private final LoadMoreFooter footerView;
    private Callbacks callbacks;
    private boolean autoLoadEnable;

    public XScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footerView = new LoadMoreFooter(context);
        // Stays hidden until setPullLoadEnable(true).
        footerView.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the XML children have been added, so the first child is the layout's content;
        // a ScrollView takes only one direct child, so the content is moved out before the wrapper
        // goes in.
        View content = getChildAt(0);
        LinearLayout wrapper = new LinearLayout(getContext());
        wrapper.setOrientation(LinearLayout.VERTICAL);
        if (content != null) {
            removeView(content);
            wrapper.addView(content);
        }
        wrapper.addView(footerView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // WRAP_CONTENT height lets the wrapper grow taller than the view, so there is something to
        // scroll.
        addView(wrapper, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setIXScrollViewListener(final IXScrollViewListener listener) {
        // Only onLoadMore is forwarded from here; a null listener clears the callback.
        footerView.setOnLoadMore(listener == null ? null : new Runnable() {
            @Override
            public void run() {
                listener.onLoadMore();
            }
        });
    }

    public void setCallbacks(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * 本身没有下拉头，下拉刷新由 setPullRefreshLayout 关联的外层容器完成
     */
    public void setPullRefreshEnable(boolean enable) {
    }

    /**
     * 无下拉头显示刷新时间
     */
    public void setRefreshTime(String time) {
    }

    public void stopRefresh(String time) {
        setRefreshTime(time);
    }

    public void setPullLoadEnable(boolean enable) {
        footerView.enabled = enable;
        // GONE also removes the footer's space from the layout.
        footerView.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setAutoLoadEnable(boolean enable) {
        autoLoadEnable = enable;
    }

    /**
     * 关联外层下拉容器：未滚到顶部时容器不触发下拉
     */
    public void setPullRefreshLayout(SwipeRefreshLayout layout) {
        LoadMoreFooter.linkPullRefresh(layout, this);
    }

    public void setNoMoreData(boolean noMoreData) {
        footerView.setNoMoreData(noMoreData);
    }

    public void stopLoadMore() {
        footerView.stopLoading();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (callbacks != null) {
            callbacks.onScrollChanged();
        }
        // canScrollVertically(1) is false at the bottom; every scroll there tries again, but
        // startLoadMore ignores the calls while a load is running.
        if (autoLoadEnable && !canScrollVertically(1)) {
            footerView.startLoadMore();
        }
    }
}
