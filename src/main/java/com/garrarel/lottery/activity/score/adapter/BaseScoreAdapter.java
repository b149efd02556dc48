/*
 * List adapter for score rows. Every row uses item_score_detail and a VH_Football_Score_Detail
 * built with the football flag, so passing false gives the basketball display.
 */
package com.garrarel.lottery.activity.score.adapter;

import android.content.Context;

import com.garrarel.lottery.R;
import com.garrarel.lottery.bean.score.BN_Score_Detail;
import com.garrarel.lottery.customview.adapter.BaseHolderAdapter;
import com.garrarel.lottery.customview.adapter.BaseViewHolder;

/**
 * 比分列表适配器，football 为 false 时按篮球显示
 */
public class BaseScoreAdapter extends BaseHolderAdapter<BN_Score_Detail> {
    protected boolean football;
    /**
     * Points only at the most recently created holder; each createViewHolder call overwrites it.
     */
    protected VH_Football_Score_Detail viewHolder;

    public BaseScoreAdapter(Context context, boolean football) {
        super(context);
        this.football = football;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_score_detail;
    }

    @Override
    protected BaseViewHolder createViewHolder(Context context) {
        // 行内星标可关注或取消关注
        viewHolder = new VH_Football_Score_Detail(context, football);
        return viewHolder;
    }
}
