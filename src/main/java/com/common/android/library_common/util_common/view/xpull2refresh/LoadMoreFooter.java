/*
 * A text footer that runs the load-more callback for XListView and XScrollView. startLoadMore is
 * fired by a tap or by the owner's scroll check, and runs onLoadMore only when the footer is
 * enabled, not already loading and not out of data. It sets loading first, so repeated triggers
 * are ignored until the owner calls stopLoading. Each state change calls update to show the
 * matching string.
 */
package com.common.android.library_common.util_common.view.xpull2refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.common.android.library_common.R;

/**
 * XListView 与 XScrollView 的加载更多提示：点击或滚到底部时开始加载，除非未开启、正在加载或已无更多；文字随状态变化
 */
class LoadMoreFooter extends TextView {

    /**
     * Package-private so that owners set it directly; it starts false, so nothing loads before
     * setPullLoadEnable(true).
     */
    boolean enabled;
    private boolean loading;
    private boolean noMoreData;
    private Runnable onLoadMore;

    LoadMoreFooter(Context context) {
        super(context);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setGravity(Gravity.CENTER);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        update();
    }

    void setOnLoadMore(Runnable onLoadMore) {
        this.onLoadMore = onLoadMore;
    }

    void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        update();
    }

    void stopLoading() {
        loading = false;
        update();
    }

    void startLoadMore() {
        if (enabled && !loading && !noMoreData && onLoadMore != null) {
            // Set before the callback runs, so a trigger fired from inside the callback is
            // ignored.
            loading = true;
            update();
            onLoadMore.run();
        }
    }

    /**
     * 关联外层下拉容器：scrollable 未滚到顶部时容器不触发下拉
     */
    static void linkPullRefresh(SwipeRefreshLayout layout, final View scrollable) {
        layout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                // -1 asks about scrolling upward; true means content is hidden above, so the outer
                // layout leaves the drag to this view.
                return scrollable.canScrollVertically(-1);
            }
        });
    }

    private void update() {
        setText(loading ? R.string.xlistview_footer_loading
                : noMoreData ? R.string.xlistview_footer_no_more : R.string.xlistview_footer_more);
    }
}
