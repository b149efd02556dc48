/*
 * Row holder for one BN_BasketballPrize. bindData writes the match label, team names, score and
 * four result texts. It then shows or hides the result block ll_content according to the item's
 * isExpend flag. VH_Basketball_Prize_List_ViewBinding fills the fields before bindData can use
 * them.
 */
package com.garrarel.lottery.activity.prize.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garrarel.lottery.R;
import com.garrarel.lottery.bean.prize.BN_BasketballPrize;
import com.garrarel.lottery.customview.adapter.BaseViewHolder;

/**
 * 竞彩篮球赛果的一场: 场次, 对阵和比分; 展开后显示各玩法的赛果
 */
public class VH_Basketball_Prize_List extends BaseViewHolder<BN_BasketballPrize> {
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
    @BindView(R.id.tv_sf_result)
    TextView tv_sf_result;
    @BindView(R.id.tv_rsf_result)
    TextView tv_rsf_result;
    @BindView(R.id.tv_sfc_result)
    TextView tv_sfc_result;
    @BindView(R.id.tv_dx_result)
    TextView tv_dx_result;

    @Override
    public void bindData(int position, BN_BasketballPrize data) {
        // Joins the match number and league name with one space, so "001" and "A" give "001 A". A
        // null part shows as the text "null".
        tv_game_name.setText(data.getMNo() + " " + data.getLeagueName());
        tv_major_name.setText(data.getHTeam());
        tv_score.setText(data.getScore());
        tv_guest_name.setText(data.getVTeam());
        tv_sf_result.setText(data.getSf());
        tv_rsf_result.setText(data.getRfsf());
        tv_sfc_result.setText(data.getSfc());
        tv_dx_result.setText(data.getDxf());
        // Both visibility and arrow rotation are set on every bind, so a reused row never keeps
        // the open state of the item it showed before. When the block is open, the arrow is turned
        // 180 degrees.
        ll_content.setVisibility(data.isExpend() ? View.VISIBLE : View.GONE);
        iv_arrow.setRotation(data.isExpend() ? 180 : 0);
    }
}
