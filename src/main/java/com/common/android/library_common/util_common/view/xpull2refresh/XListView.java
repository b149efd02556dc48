package com.common.android.library_common.util_common.view.xpull2refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.common.android.library_common.R;

/**
 * 可上拉加载更多的 ListView；下拉刷新由外层 PullRefreshLayout 完成
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface XListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private final TextView footerView;
    private XListViewListener listener;
    private boolean pullLoadEnable;
    private boolean autoLoadEnable;
    private boolean loading;
    private boolean noMoreData;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footerView = new TextView(context);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        footerView.setPadding(0, padding, 0, padding);
        footerView.setGravity(Gravity.CENTER);
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        super.setOnScrollListener(this);
    }

    public void setXListViewListener(XListViewListener listener) {
        this.listener = listener;
    }

    /**
     * 列表本身没有下拉头，下拉刷新由 setPullRefreshLayout 关联的外层容器完成
     */
    public void setPullRefreshEnable(boolean enable) {
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        if (enable && getFooterViewsCount() == 0) {
            addFooterView(footerView, null, false);
        } else if (!enable) {
            removeFooterView(footerView);
        }
        updateFooter();
    }

    public void setAutoLoadEnable(boolean enable) {
        autoLoadEnable = enable;
    }

    /**
     * 关联外层下拉容器：列表未滚到顶部时容器不触发下拉
     */
    public void setPullRefreshLayout(SwipeRefreshLayout layout) {
        layout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                return canScrollVertically(-1);
            }
        });
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        updateFooter();
    }

    /**
     * 结束加载状态
     */
    public void stopLoading() {
        loading = false;
        updateFooter();
    }

    private void startLoadMore() {
        if (pullLoadEnable && !loading && !noMoreData && listener != null) {
            loading = true;
            updateFooter();
            listener.onLoadMore();
        }
    }

    private void updateFooter() {
        footerView.setText(loading ? R.string.xlistview_footer_loading
                : noMoreData ? R.string.xlistview_footer_no_more : R.string.xlistview_footer_more);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (autoLoadEnable && totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            startLoadMore();
        }
    }
}
