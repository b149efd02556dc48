/*
 * A ListView that adds a LoadMoreFooter as its footer row when pull loading is enabled. The footer
 * runs the listener's onLoadMore when tapped, and onScroll also triggers it when auto loading is
 * on and the last row is visible. The caller ends each load with stopLoading and can mark the end
 * of the data with setNoMoreData.
 */
package com.common.android.library_common.util_common.view.xpull2refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 可上拉加载更多的 ListView；下拉刷新由外层 PullRefreshLayout 完成
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface XListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private final LoadMoreFooter footerView;
    private boolean autoLoadEnable;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footerView = new LoadMoreFooter(context);
        // Registers this view for its own scroll callbacks; a later setOnScrollListener call
        // replaces it and stops auto loading.
        super.setOnScrollListener(this);
    }

    public void setXListViewListener(final XListViewListener listener) {
        // Only onLoadMore is forwarded from here; a null listener clears the callback, so loading
        // never starts.
        footerView.setOnLoadMore(listener == null ? null : new Runnable() {
            @Override
            public void run() {
                listener.onLoadMore();
            }
        });
    }

    /**
     * 列表本身没有下拉头，下拉刷新由 setPullRefreshLayout 关联的外层容器完成
     */
    public void setPullRefreshEnable(boolean enable) {
    }

    public void setPullLoadEnable(boolean enable) {
        footerView.enabled = enable;
        // The footer is added only when the list has no footer yet, and passing false keeps it
        // from being a selectable row.
        if (enable && getFooterViewsCount() == 0) {
            addFooterView(footerView, null, false);
        } else if (!enable) {
            // removeFooterView returns false and has no effect when the footer is not present.
            removeFooterView(footerView);
        }
    }

    public void setAutoLoadEnable(boolean enable) {
        autoLoadEnable = enable;
    }

    /**
     * 关联外层下拉容器：列表未滚到顶部时容器不触发下拉
     */
    public void setPullRefreshLayout(SwipeRefreshLayout layout) {
        LoadMoreFooter.linkPullRefresh(layout, this);
    }

    public void setNoMoreData(boolean noMoreData) {
        footerView.setNoMoreData(noMoreData);
    }

    /**
     * 结束加载状态
     */
    public void stopLoading() {
        footerView.stopLoading();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Rows beyond the header and footer rows are required, so a list holding only the footer
        // does not load; with first 5, visible 5 and total 10, 5 + 5 >= 10 means the last row is
        // on screen.
        if (autoLoadEnable && totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            // The repeated scroll callbacks are ignored by startLoadMore while a load is running.
            footerView.startLoadMore();
        }
    }
}
