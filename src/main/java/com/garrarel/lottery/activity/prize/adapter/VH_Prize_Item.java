/*
 * Row holder for one prize level. bindData sets the level and money texts on every call. It then
 * either shows the item's condition image or shows the win-count text. The image is chosen only
 * when the holder was built with mapped set and the item has a non-zero resource id.
 */
package com.garrarel.lottery.activity.prize.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garrarel.lottery.R;
import com.garrarel.lottery.bean.prize.BN_LotteryPrizeDetail;
import com.garrarel.lottery.customview.adapter.BaseViewHolder;

/**
 * 奖级表的一行; 对照表里带图的奖级显示中奖条件的图, 其余显示文字
 */
public class VH_Prize_Item extends BaseViewHolder<BN_LotteryPrizeDetail.ItemBean> {
    @BindView(R.id.tv_win_level)
    TextView tv_win_level;
    @BindView(R.id.tv_win_count)
    TextView tv_win_count;
    @BindView(R.id.iv_win_condition)
    ImageView iv_win_condition;
    @BindView(R.id.tv_win_money)
    TextView tv_win_money;

    /**
     * Set once in the constructor from the adapter's flag, and shared by every row this holder
     * binds.
     */
    private boolean mapped;

    public VH_Prize_Item(boolean mapped) {
        this.mapped = mapped;
    }

    @Override
    public void bindData(int position, BN_LotteryPrizeDetail.ItemBean item) {
        tv_win_level.setText(item.getWinLevel());
        tv_win_money.setText(item.getWinMoney());
        // Resource id 0 never names a resource, so it marks a row without an image. For example,
        // mapped true with resId 0 falls to the text branch. Both branches set the visibility of
        // both views, so a reused row does not keep the view from the other mode.
        if (mapped && item.getResId() != 0) {
            iv_win_condition.setVisibility(View.VISIBLE);
            iv_win_condition.setImageResource(item.getResId());
            tv_win_count.setVisibility(View.GONE);
        } else {
            iv_win_condition.setVisibility(View.GONE);
            tv_win_count.setVisibility(View.VISIBLE);
            tv_win_count.setText(item.getWinCount());
        }
    }
}
