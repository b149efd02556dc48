/*
 * List adapter base that recycles row views through a holder kept in each view's tag; subclasses
 * supply the layout id and a holder that fills a row from its item.
 */
package com.garrarel.lottery.customview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.common.android.library_common.util_ui.BaseListAdapter;

import butterknife.ButterKnife;

import java.util.List;

public abstract class BaseHolderAdapter<T> extends BaseListAdapter<T> {
    protected Context context;

    public BaseHolderAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder;
        // A new row inflates the layout, has ButterKnife bind the holder's annotated fields to it
        // and stores the holder in the tag; a recycled row takes its holder back from the tag, so
        // the holder must match getLayoutId.
        if (convertView == null) {
            holder = createViewHolder(context);
            convertView = View.inflate(context, getLayoutId(), null);
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (BaseViewHolder) convertView.getTag();
        }
        holder.bindData(position, dataList.get(position));
        return convertView;
    }

    public List<T> getData() {
        return dataList;
    }

    /**
     * Swaps in the caller's list and redraws; getData returns that same list.
     */
    public void setData(List<T> data) {
        dataList = data;
        notifyDataSetChanged();
    }

    protected abstract int getLayoutId();

    protected abstract BaseViewHolder createViewHolder(Context context);
}
