/*
 * Feeds a grid of lottery balls to a RecyclerView from a list of BN_Num items. For each cell the
 * RecyclerView calls onCreateViewHolder, which hands off to createBallHolder to inflate
 * item_ball_grid into a BallViewHolder carrying the click listener. It then calls
 * onBindViewHolder, which hands off to bindBall to write that item's number, colours and miss
 * count into the holder's views. The adapter keeps the list it was given, not a copy, so changes
 * to an item's flags show once that position is rebound.
 */
package com.garrarel.lottery.activity.lottery.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.android.library_common.app.AppContext;
import com.common.android.library_common.util_common.shape.ShapeUtils;
import com.garrarel.lottery.R;
import com.garrarel.lottery.bean.lottery.BN_Num;
import com.garrarel.lottery.customview.OnItemClickListener;

import java.util.List;

public class AD_LotteryBallRecycle extends RecyclerView.Adapter{
    private List<BN_Num> ballList;
    private Context context;
    private OnItemClickListener clickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BallViewHolder itemViewHolder = (BallViewHolder) viewHolder;
        bindBall(itemViewHolder, i);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        BallViewHolder itemHolder;

        itemHolder = createBallHolder(viewGroup, i);

        return itemHolder;
    }

    /**
     * Each holder receives the listener when it is created, so a different listener would not
     * reach holders that already exist.
     */
    public AD_LotteryBallRecycle(Context context, List<BN_Num> ballList, OnItemClickListener
            clickListener) {
        this.ballList = ballList;
        this.context = context;
        this.clickListener = clickListener;
    }

    /**
     * The view type argument is unused; getItemViewType keeps the default, so all cells share one
     * layout.
     */
    public BallViewHolder createBallHolder(ViewGroup parent, int viewPriZe) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_ball_grid, null);
        return new BallViewHolder(view, clickListener);
    }

    /**
     * Every branch sets the background, the text colour and the miss visibility, because a
     * recycled holder still carries whatever the previous item left on it.
     */
    public void bindBall(BallViewHolder itemViewHolder, int postion) {
        itemViewHolder.position = postion;
        BN_Num num = ballList.get(postion);
        itemViewHolder.ballView.setText(num.getBallNum());
        // Two flags give four styles. Red or not picks the colour family, color_06 or color_13.
        // When selected, the family colour is passed as both ShapeUtils colours and the text is
        // color_05. When unselected, ball_bg is passed first and the family colour second, and the
        // text takes the family colour.
        if (num.isRedBall()) {
            if (num.isSelected()) {
                GradientDrawable gradientDrawable = ShapeUtils.createDrawable(context, ShapeUtils.ShapeType.RECTANGLE,
                        AppContext.getContext().
                                getResources().getColor(R.color.color_06),
                        AppContext.getContext().
                                getResources().getColor(R.color.color_06),
                        0.5f, 20);
                itemViewHolder.ballView.setBackgroundDrawable(gradientDrawable);
                itemViewHolder.ballView.setTextColor(AppContext.getContext().getResources().getColor(R
                        .color.color_05));
            } else {
                GradientDrawable gradientDrawable = ShapeUtils.createDrawable(context, ShapeUtils.ShapeType.RECTANGLE,
                        AppContext.getContext().
                                getResources().getColor(R.color.ball_bg),
                        AppContext.getContext().
                                getResources().getColor(R.color.color_06),
                        0.5f, 20);
                itemViewHolder.ballView.setBackgroundDrawable(gradientDrawable);
                itemViewHolder.ballView.setTextColor(AppContext.getContext().getResources().getColor(R
                        .color.color_06));
            }
        } else {
            if (num.isSelected()) {
                GradientDrawable gradientDrawable = ShapeUtils.createDrawable(context, ShapeUtils.ShapeType.RECTANGLE,
                        AppContext.getContext().
                                getResources().getColor(R.color.color_13),
                        AppContext.getContext().
                                getResources().getColor(R.color.color_13),
                        0.5f, 20);
                itemViewHolder.ballView.setBackgroundDrawable(gradientDrawable);
                itemViewHolder.ballView.setTextColor(AppContext.getContext().getResources().getColor(R
                        .color.color_05));
            } else {
                GradientDrawable gradientDrawable = ShapeUtils.createDrawable(context, ShapeUtils.ShapeType.RECTANGLE,
                        AppContext.getContext().
                                getResources().getColor(R.color.ball_bg),
                        AppContext.getContext().
                                getResources().getColor(R.color.color_13),
                        0.5f, 20);
                itemViewHolder.ballView.setBackgroundDrawable(gradientDrawable);
                itemViewHolder.ballView.setTextColor(AppContext.getContext().getResources().getColor(R
                        .color.color_13));
            }
        }

        itemViewHolder.missView.setText(num.getMiss());

        // GONE rather than INVISIBLE, so a hidden miss count takes no space in the cell.
        if (num.isShowMiss()) {
            itemViewHolder.missView.setVisibility(View.VISIBLE);
        } else {
            itemViewHolder.missView.setVisibility(View.GONE);
        }

        // The item flagged as maximum miss gets color_06 and all others color_04; the else branch
        // resets recycled views.
        if (num.isMaxMiss()) {
            itemViewHolder.missView.setTextColor(context.getResources().getColor(R
                    .color.color_06));
        } else {
            itemViewHolder.missView.setTextColor(context.getResources().getColor(R
                    .color.color_04));
        }

    }

    @Override
    public int getItemCount() {
        return ballList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Returns the live list, so edits made through it change what later binds show.
     */
    public List<BN_Num> getBallNums() {
        return ballList;
    }

    /**
     * Only swaps the reference; the RecyclerView does not redraw until the caller notifies the
     * adapter, for example with notifyDataSetChanged.
     */
    public void setBallNums(List<BN_Num> ballList) {
        this.ballList = ballList;
    }

}
