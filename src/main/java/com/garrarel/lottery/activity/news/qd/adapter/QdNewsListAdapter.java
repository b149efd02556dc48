/*
 * Supplies BN_Qd_News rows to a list by returning the item_qd_news layout and a new VH_Qd_New
 * holder whenever BaseHolderAdapter asks for one.
 */
package com.garrarel.lottery.activity.news.qd.adapter;

import android.content.Context;

import com.garrarel.lottery.R;
import com.garrarel.lottery.bean.news.BN_Qd_News;
import com.garrarel.lottery.customview.adapter.BaseHolderAdapter;
import com.garrarel.lottery.customview.adapter.BaseViewHolder;

public class QdNewsListAdapter extends BaseHolderAdapter<BN_Qd_News> {

    /**
     * Keeps only the holder made last, because each createViewHolder call overwrites it.
     */
    VH_Qd_New newHolder;

    public QdNewsListAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder createViewHolder(Context context) {
        newHolder = new VH_Qd_New(context);
        return newHolder;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_qd_news;
    }
}
