/*
 * Adapter for a list of BN_Qd_Value rows that pairs the item_qd_detail_list layout with a
 * VH_Qd_Detail_List holder.
 */
package com.garrarel.lottery.activity.news.qd.adapter;

import android.content.Context;

import com.garrarel.lottery.R;
import com.garrarel.lottery.bean.news.BN_Qd_Value;
import com.garrarel.lottery.customview.adapter.BaseHolderAdapter;
import com.garrarel.lottery.customview.adapter.BaseViewHolder;

/**
 * 一期足球推荐的比赛列表
 */
public class QdNewsAdapter extends BaseHolderAdapter<BN_Qd_Value> {

    public QdNewsAdapter(Context context) {
        super(context);
    }

    /**
     * Builds a new VH_Qd_Detail_List with the given context on every call; this class caches no
     * holders.
     */
    @Override
    protected BaseViewHolder createViewHolder(Context context) {
        return new VH_Qd_Detail_List(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_qd_detail_list;
    }
}
