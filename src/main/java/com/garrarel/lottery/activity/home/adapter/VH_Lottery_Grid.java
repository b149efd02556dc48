/*
 * Fills one grid cell from a BN_Lottery. VH_Lottery_Grid_ViewBinding sets the view fields.
 * bindData then sets the icon, the two badge images, the description style and both texts. The
 * icon goes through the shared image loader with a drawable chosen by lottery id. Every branch
 * sets each property it touches, so binding the same holder again leaves nothing from the earlier
 * item.
 */
package com.garrarel.lottery.activity.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.common.android.library_imageloader.ImageLoaderManager;
import com.garrarel.lottery.R;
import com.garrarel.lottery.bean.home.lottery.BN_Lottery;
import com.garrarel.lottery.customview.adapter.BaseViewHolder;

/**
 * 彩种列表数据列表
 *
 */
public class VH_Lottery_Grid extends BaseViewHolder<BN_Lottery> {
    /**
     * Used for the image loader calls and for resolving colours and drawables in bindData.
     */
    private Context context;
    /**
     * These fields stay non-private because the binding class writes them directly in its
     * constructor and sets them to null in its unbind.
     */
    @BindView(R.id.iv_lottery)
    ImageView iv_lottery;
    @BindView(R.id.tv_lottery_name)
    TextView tv_lottery_name;
    @BindView(R.id.tv_lottery_desc)
    TextView tv_lottery_desc;
    @BindView(R.id.iv_lottery_notice)
    ImageView iv_lottery_notice;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.iv_jiajiang)
    ImageView iv_jiajiang;
    @BindView(R.id.iv_kaijiang)
    ImageView iv_kaijiang;

    public VH_Lottery_Grid(Context context) {
        this.context = context;
    }

    @Override
    public void bindData(int position, BN_Lottery bnLottery) {
        // INVISIBLE rather than GONE, so the divider is not drawn but still takes its space in the
        // cell layout.
        view_line.setVisibility(View.INVISIBLE);
        // placeholder icon depends on the lottery id
        if (1 == bnLottery.getLotteryID()) {
            ImageLoaderManager.getInstance().getLoader().loadImage(context, bnLottery.getIconUrl(), iv_lottery, R.drawable.icon_gc);
        } else if (2 == bnLottery.getLotteryID()) {
            ImageLoaderManager.getInstance().getLoader().loadImage(context, bnLottery.getIconUrl(), iv_lottery, R.drawable.icon_gc_basketball);
        } else if (3 == bnLottery.getLotteryID()) {
            ImageLoaderManager.getInstance().getLoader().loadImage(context, bnLottery.getIconUrl(), iv_lottery, R.drawable.icon_excel);
        } else if (4 == bnLottery.getLotteryID()) {
            ImageLoaderManager.getInstance().getLoader().loadImage(context, bnLottery.getIconUrl(), iv_lottery, R.drawable.icon_lotto);
        } else if (5 == bnLottery.getLotteryID()) {
            ImageLoaderManager.getInstance().getLoader().loadImage(context, bnLottery.getIconUrl(), iv_lottery, R.drawable.icon_3d);
        } else if (6 == bnLottery.getLotteryID()) {
            ImageLoaderManager.getInstance().getLoader().loadImage(context, bnLottery.getIconUrl(), iv_lottery, R.drawable.icon_array3);
        } else if (7 == bnLottery.getLotteryID()) {
            ImageLoaderManager.getInstance().getLoader().loadImage(context, bnLottery.getIconUrl(), iv_lottery, R.drawable.icon_11choose5);
        } else if (8 == bnLottery.getLotteryID()) {
            ImageLoaderManager.getInstance().getLoader().loadImage(context, bnLottery.getIconUrl(), iv_lottery, R.drawable.icon_ssc);
        }else if (9 == bnLottery.getLotteryID()) {
            ImageLoaderManager.getInstance().getLoader().loadImage(context, bnLottery.getIconUrl(), iv_lottery, R.drawable.icon_ks);
        } else {
            // Ids outside 1 to 9 load nothing, and the drawable is cleared so an icon from an
            // earlier bind does not stay on this view.
            iv_lottery.setImageDrawable(null);
        }

        // Only exactly 1 shows a badge. Any other value, such as 0 or 2, uses GONE, which also
        // frees the badge's space. The next check follows the same rule for iv_kaijiang.
        if (bnLottery.getIsAward() == 1) {//有加奖
            iv_jiajiang.setVisibility(View.VISIBLE);
        } else {
            iv_jiajiang.setVisibility(View.GONE);
        }
        if (bnLottery.getIsOpen() == 1) {
            iv_kaijiang.setVisibility(View.VISIBLE);
        } else {
            iv_kaijiang.setVisibility(View.GONE);
        }
        // Every branch sets both the text colour and the background, so the pwingo drawable from
        // style 2 cannot survive a later bind. A styleTag of 0, for example, falls to the last
        // branch, which uses color_03 on a transparent background.
        if (bnLottery.getStyleTag() == 1) {//普通是颜色06
            tv_lottery_desc.setTextColor(context.getResources().getColor(R.color.color_06));
            tv_lottery_desc.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        } else if (bnLottery.getStyleTag() == 2) {//高亮是颜色05
            tv_lottery_desc.setTextColor(context.getResources().getColor(R.color.color_05));
            tv_lottery_desc.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pwingo));

        } else {
            tv_lottery_desc.setTextColor(context.getResources().getColor(R.color.color_03));
            tv_lottery_desc.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        }

        // Texts are set last and always. A null name or title then shows as empty text rather than
        // keeping the previous value.
        tv_lottery_name.setText(bnLottery.getLotteryName());
        tv_lottery_desc.setText(bnLottery.getTitle());
    }
}
