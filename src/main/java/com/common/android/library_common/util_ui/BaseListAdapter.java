/*
 * Generic base adapter that keeps its rows in dataList, uses the row position as the item id and
 * leaves getView to subclasses, which can use the shared inflater.
 */
package com.common.android.library_common.util_ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类，数据放在 dataList 中
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected List<T> dataList = new ArrayList<>();
    protected LayoutInflater inflater;

    public BaseListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public List<T> getItems() {
        return dataList;
    }

    /**
     * null 视为空列表
     */
    public void setItems(List<T> items) {
        // Stores the caller's list itself, not a copy, so later changes to that list show up in
        // the adapter.
        dataList = items != null ? items : new ArrayList<T>();
    }

    /**
     * items must not be null here, unlike setItems; neither method calls notifyDataSetChanged, so
     * the list view updates only once that is called.
     */
    public void addAll(List<T> items) {
        dataList.addAll(items);
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
