/*
 * Row holder for one BN_FootballPrize. bindData writes the match label, team names, score and five
 * result texts. It then shows or hides the result block ll_content according to the item's
 * isExpend flag. VH_Football_Prize_List_ViewBinding fills the fields before bindData can use them.
 */
package com.garrarel.lottery.activity.prize.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garrarel.lottery.R;
import com.garrarel.lottery.bean.prize.BN_FootballPrize;
import com.garrarel.lottery.customview.adapter.BaseViewHolder;

/**
 * 竞彩足球赛果的一场: 场次, 对阵和比分; 展开后显示各玩法的赛果
 */
public class VH_Football_Prize_List extends BaseViewHolder<BN_FootballPrize> {
    @BindView(R.id.tv_game_name)
    TextView tv_game_name;
    @BindView(R.id.tv_major_name)
    TextView tv_major_name;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_guest_name)
    TextView tv_guest_name;
    @BindView(R.id.iv_arrow)
    ImageView iv_arrow;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.tv_spf_result)
    TextView tv_spf_result;
    @BindView(R.id.tv_rqspf_result)
    TextView tv_rqspf_result;
    @BindView(R.id.tv_bf_result)
    TextView tv_bf_result;
    @BindView(R.id.tv_zjq_result)
    TextView tv_zjq_result;
    @BindView(R.id.tv_bqc_result)
    TextView tv_bqc_result;

    @Override
    public void bindData(int position, BN_FootballPrize data) {
        // Joins the match number and league name with one space, so "002" and "B" give "002 B". A
        // null part shows as the text "null".
        tv_game_name.setText(data.getMNo() + " " + data.getLeagueName());
        tv_major_name.setText(data.getHTeam());
        tv_score.setText(data.getScore());
        tv_guest_name.setText(data.getVTeam());
        tv_spf_result.setText(data.getSpf());
        tv_rqspf_result.setText(data.getRqspf());
        tv_bf_result.setText(data.getBf());
        tv_zjq_result.setText(data.getZjq());
        tv_bqc_result.setText(data.getBqc());
        // Both visibility and arrow rotation are set on every bind, so a reused row never keeps
        // the open state of the item it showed before. When the block is open, the arrow is turned
        // 180 degrees.
        ll_content.setVisibility(data.isExpend() ? View.VISIBLE : View.GONE);
        iv_arrow.setRotation(data.isExpend() ? 180 : 0);
    }
}
