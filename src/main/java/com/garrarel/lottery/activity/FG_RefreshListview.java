/*
 * Base for a paged list screen: it binds a pull-to-refresh container around an XListView, lets the
 * subclass create the adapter and fetch data, and takes each result back through applyData. A
 * refresh from the swipe container resets page to 1 and reloads in replace mode. Loading more at
 * the end of the list increments page and loads in append mode. applyData compares the result size
 * with pageSize to decide whether more pages may follow and switches the empty-state view. Item
 * clicks are mapped past any header views to the subclass callbacks.
 */
package com.garrarel.lottery.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnItemClick;
import butterknife.OnItemLongClick;

import com.common.android.library_common.util_common.view.xpull2refresh.PullRefreshLayout;
import com.common.android.library_common.util_common.view.xpull2refresh.XListView;
import com.common.android.library_common.util_ui.BaseListAdapter;
import com.garrarel.lottery.R;

import java.util.ArrayList;
import java.util.List;

public abstract class FG_RefreshListview<T> extends FG_GarrarelBase implements XListView.XListViewListener {
    //region View
    @BindView(R.id.lv_refresh)
    protected XListView lv_refresh;
    @BindView(R.id.ll_nothing)
    LinearLayout ll_nothing;
    @BindView(R.id.swipe_container)
    protected PullRefreshLayout swipe_container;
    @BindView(R.id.iv_nothing)
    ImageView iv_nothing;
    @BindView(R.id.tv_nothing)
    TextView tv_nothing;
    @BindView(R.id.tv_nothing_desc)
    TextView tv_nothing_desc;
    //endregion

    //region View
    protected View contentView;
    /**
     * Read from the "title" argument when arguments exist, otherwise null, and passed to
     * addChildView.
     */
    protected String title;
    //endregion

    //region List
    protected BaseListAdapter<T> adapter; // ListView 适配器
    /**
     * Backs the adapter: replaced by a fresh copy on each replace-mode load and extended on each
     * append.
     */
    protected List<T> items = new ArrayList<>(); // 列表实体
    //endregion

    //region Pagination
    protected int page = 1; // 默认页码为 1
    /**
     * pageSize is also the threshold in applyData: a result with fewer items is treated as the
     * last page.
     */
    protected int pageSize = 20; // 每页条数默认为 20
    //endregion

    //region 生命周期
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        contentView = bindView(R.layout.fg_live_histroy_list, container);
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("title");
        }
        View rootView = addChildView(contentView, title);
        initListView();
        return rootView;
    }

    private void initListView() {
        mHeadViewRelativeLayout.setVisibility(View.GONE);
        mHeadViewRelativeLayout.setHeadViewEvent(this);
        // The list's own pull-down is off because refresh comes from swipe_container, whose
        // callback goes to this class's onRefresh so page is reset.
        lv_refresh.setPullRefreshEnable(false); // 关闭下拉
        lv_refresh.setPullLoadEnable(true); // 开启上拉
        lv_refresh.setAutoLoadEnable(true); // 自动上拉
        lv_refresh.setXListViewListener(this); // 监听上下拉回调事件
        lv_refresh.setPullRefreshLayout(swipe_container);
        swipe_container.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                //执行数据刷新操作
                FG_RefreshListview.this.onRefresh();
            }
        });
        // createAdapter must assign adapter here, before setAdapter, and loadData(false) then
        // starts the first load.
        createAdapter();
        lv_refresh.setAdapter(adapter);
        loadData(false);
    }

    @OnItemClick(R.id.lv_refresh)
    protected void onItemClick(int position) {
        // Header rows take the first positions, so the item index is position minus the header
        // count. For example, with one header, position 0 is ignored and position 3 selects item
        // 2.
        int headViewCount = lv_refresh.getHeaderViewsCount();
        if (headViewCount <= 0 || position > (headViewCount - 1)) {
            T item = adapter.getItems().get(position - headViewCount);
            onItemSelected(item);
        }
    }

    protected abstract void onItemSelected(T item);

    @OnItemLongClick(R.id.lv_refresh)
    protected boolean onItemLongClick(int position) {
        int headViewCount = lv_refresh.getHeaderViewsCount();
        if (headViewCount <= 0 || position > (headViewCount - 1)) {
            T item = adapter.getItems().get(position - headViewCount);
            onItemLongSelected(item);
        }
        // Returns false, so the long press is reported as not handled.
        return false;
    }

    // 此处点击事件不需传入索引值
    protected void onItemLongSelected(T item) {
    }
    //endregion


    //region 方法
    protected synchronized void applyData(List<T> items, boolean append) {
        // In append mode the page is added to the list. A null or shorter result is the last page
        // and marks the list as having no more data.
        if (append) {
            // Example with pageSize 20: a result of 20 items is appended and keeps load-more open,
            // while 7 items are appended and the list is then marked as having no more data.
            if (items != null && items.size() >= pageSize) {
                lv_refresh.setNoMoreData(false);
                appendItems(items);
            } else {
                if (items != null) appendItems(items);
                lv_refresh.setNoMoreData(true); ;
                lv_refresh.stopLoading(); // 刷新 XListView 上下拉状态
            }
        } else {
            // In replace mode the old contents are cleared and the list becomes a copy of the
            // result, so later appends never change the caller's list; a null result becomes an
            // empty list.
            adapter.getItems().clear();
            adapter.notifyDataSetInvalidated();
            this.items = items != null ? new ArrayList<>(items) : new ArrayList<T>();
            adapter.setItems(this.items);
            adapter.notifyDataSetChanged();
            // finishRefresh posts its work to handler, so the loading and refreshing indicators
            // stop only when the posted task runs.
            finishRefresh();
            setEmptyVisible(items == null || items.size()==0);
            // A first page shorter than pageSize is the whole list: there is no next page to load.
            lv_refresh.setNoMoreData(items == null || items.size() < pageSize);
        }
    }



    /**
     * 完成刷新
     */
    private void finishRefresh() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The check skips the work if lv_refresh is null by the time the posted task runs.
                if (lv_refresh != null) {
                    lv_refresh.stopLoading();
                    swipe_container.setRefreshing(false);
                }
            }
        });
    }

    /**
     * 追加 Items
     *
     * @param appendItems
     */
    private void appendItems(List<T> appendItems) {
        // items holds the first page and every appended one, and the adapter is pointed at that list.
        items.addAll(appendItems);
        // The empty view follows the total after appending, so an empty page appended to a
        // non-empty list keeps the list visible.
        if(items.size()==0){
            setEmptyVisible(true);
        } else {
            setEmptyVisible(false);
        }
        adapter.setItems(items);
        lv_refresh.stopLoading(); // 刷新 XListView 上下拉状态
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts from page 1 and replaces the whole list.
        page = 1;
        loadData(false);
    }

    @Override
    public void onLoadMore() {
        // page is incremented before the load, so loadData(true) sees the number of the next page
        // to fetch.
        page++;
        loadData(true);
    }

    protected abstract void loadData(boolean appended);

    protected abstract void createAdapter();
    //endregion

    /**
     *
     * @param imageID 显示空图片
     * @param textID 显示空文字图片
     * @param resourceId 显示空字符串来源
     */
    protected void showEmptyState(int imageID, int textID, int resourceId) {
        iv_nothing.setImageResource(imageID);
        tv_nothing.setText(textID);
        // A resourceId of 0 leaves the description text as it was.
        if(resourceId!=0){
            tv_nothing_desc.setText(resourceId);
        }
    }

    /**
     * 是否显示空页面提示
     */
    protected void setEmptyVisible(boolean visible) {
        // Nothing changes when ll_nothing is null.
        if (ll_nothing != null) {
            ll_nothing.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
    /**
     * 是否显示无网络提示
     */
    private void updateNetworkState(boolean showNoNetwork) {
        contentView.setVisibility(showNoNetwork? View.GONE : View.VISIBLE);
        ll_no_network.setVisibility(showNoNetwork? View.VISIBLE : View.GONE);
        ll_no_data.setVisibility(View.GONE);
    }

}
