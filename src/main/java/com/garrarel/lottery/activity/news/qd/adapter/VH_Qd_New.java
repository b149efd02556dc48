/*
 * Row holder for one BN_Qd_News item that shows only its title, in tv_news_title.
 */
package com.garrarel.lottery.activity.news.qd.adapter;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.garrarel.lottery.R;
import com.garrarel.lottery.bean.news.BN_Qd_News;
import com.garrarel.lottery.customview.adapter.BaseViewHolder;

/**
 * 推荐比赛下的一条相关新闻
 */
public class VH_Qd_New extends BaseViewHolder<BN_Qd_News> {
    /**
     * Set by VH_Qd_New_ViewBinding, so it stays null until that binding has run.
     */
    @BindView(R.id.tv_news_title)
    TextView tv_news_title;

    public VH_Qd_New(Context context) {
    }

    @Override
    public void bindData(int position, BN_Qd_News news) {
        tv_news_title.setText(news.getTitle());
    }
}
