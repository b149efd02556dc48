/*
 * Shows a list of selectable games as a grid of rows, each with the game name and a check mark
 * that setItemStyle draws from the game's selected flag. The adapter keeps the caller's list
 * object itself. Dialogs toggle flags on the objects returned by getGameList and then call
 * notifyItemChanged or notifyDataSetChanged. setGameList swaps the list without notifying. Row
 * clicks reach the listener passed in here through VH_Selected_Filter_Game.
 */
package com.garrarel.lottery.activity.lottery.football;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrarel.lottery.R;
import com.garrarel.lottery.bean.lottery.BN_Select_Game;
import com.garrarel.lottery.customview.OnItemClickListener;

import java.util.List;

public class AD_LotteryFootballFilter extends RecyclerView.Adapter {

    private Context context;
    private OnItemClickListener itemClickListener;
    private List<BN_Select_Game> gameList;

    public AD_LotteryFootballFilter(Context context, List<BN_Select_Game> gameList, OnItemClickListener itemClickListener) {
        this.gameList = gameList;
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGameViewHolder((VH_Selected_Filter_Game) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGameViewHolder(parent, viewType);
    }

    /**
     * Every row inflates the same layout and gets this adapter's click listener, which the holder
     * calls with the tapped row's position.
     */
    public VH_Selected_Filter_Game createGameViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selected_filter_game, null);
        return new VH_Selected_Filter_Game(view, this.itemClickListener);
    }

    /**
     * Restyles the row on every bind, so a recycled row never keeps the check mark of the game it
     * showed before.
     */
    public void bindGameViewHolder(VH_Selected_Filter_Game viewHolder, int position) {
        viewHolder.position = position;
        BN_Select_Game game = gameList.get(position);
        viewHolder.nameView.setText(game.getGameName());
        setItemStyle(context, game.isSelected(), viewHolder.layout, viewHolder.nameView, viewHolder.checkView);
    }

    @Override
    public int getItemCount() {
        return gameList.size();
    }

    /**
     * Defers to the default, so all rows share one view type and the cast in onBindViewHolder
     * always meets a VH_Selected_Filter_Game.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public List<BN_Select_Game> getGameList() {
        return gameList;
    }

    public void setGameList(List<BN_Select_Game> itemList) {
        this.gameList = itemList;
    }

    /**
     * A selected row gets color_06 on its frame and text and a visible check view. An unselected
     * row gets a color_12 frame, color_01 text and a hidden check view. The text background is
     * color_05 either way.
     */
    private void setItemStyle(Context context, boolean stylePosition, FrameLayout frameLayout, TextView textView, ImageView imageView) {
        if (stylePosition) {
            frameLayout.setBackgroundColor(context.getResources().getColor(R.color.color_06));
            textView.setTextColor(context.getResources().getColor(R.color.color_06));
            textView.setBackgroundColor(context.getResources().getColor(R.color.color_05));
            imageView.setVisibility(View.VISIBLE);
        } else {
            frameLayout.setBackgroundColor(context.getResources().getColor(R.color.color_12));
            textView.setTextColor(context.getResources().getColor(R.color.color_01));
            textView.setBackgroundColor(context.getResources().getColor(R.color.color_05));
            imageView.setVisibility(View.GONE);
        }
    }


}
