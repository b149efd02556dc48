/*
 * A RecyclerView adapter that shows a list of BN_Kuai3_BetNum entries, one kuai3_totalvalue row
 * per entry. Each row shows the bet number text, prize text and miss count, and a selected entry
 * gets a highlighted background and colours. Row taps are handled by Kuai3BetNumViewHolder, which
 * passes them to the OnItemClickListener given here. setBetNums replaces the list and redraws
 * every row.
 */
package com.garrarel.lottery.activity.lottery.kuai3.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrarel.lottery.R;
import com.garrarel.lottery.bean.lottery.kuai3.BN_Kuai3_BetNum;
import com.garrarel.lottery.customview.OnItemClickListener;

import java.util.List;

public class AD_LotteryKuai3Recycle extends RecyclerView.Adapter{

    /**
     * Held by reference and returned as is by getBetNums. Changes a caller makes to items, such as
     * the selected flag, appear only after a notify call.
     */
    private List<BN_Kuai3_BetNum> betNums;
    private Context context;
    private OnItemClickListener itemClickListener;


    /**
     * The cast holds because onCreateViewHolder always builds a Kuai3BetNumViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindViewHolder((Kuai3BetNumViewHolder)viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // viewType is ignored, so every row uses the same layout and holder type.
        return createBetNumViewHolder(viewGroup, i);
    }



    public AD_LotteryKuai3Recycle(Context context, List<BN_Kuai3_BetNum> betNums, OnItemClickListener itemClickListener) {
        this.betNums = betNums;
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    public Kuai3BetNumViewHolder  createBetNumViewHolder(ViewGroup parent, int viewType){
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.kuai3_totalvalue, null);
        return new Kuai3BetNumViewHolder(v, itemClickListener);
    }

    /**
     * Both branches of each check below set their value because holders are recycled and would
     * otherwise keep the previous row's visibility and colours.
     */
    public void bindViewHolder(final Kuai3BetNumViewHolder holder, final int position) {
        holder.position = position;
        BN_Kuai3_BetNum betNum = betNums.get(position);
        holder.betNumText.setText(betNum.getBetNumContent());
        holder.prizeText.setText(betNum.getPrizeContent());
        // The int is turned into a String because setText with an int would treat it as a string
        // resource id.
        holder.missText.setText(String.valueOf(betNum.getMiss()));

        // TextUtils.isEmpty is true for both null and "", so either case hides the prize line.
        if (TextUtils.isEmpty(betNum.getPrizeContent())){
            holder.prizeText.setVisibility(View.GONE);
        }else {
            holder.prizeText.setVisibility(View.VISIBLE);
        }

        if (betNum.isSelected()) {
            holder.betNumLayout.setBackgroundResource(R.drawable.rectangle_color6_corner_4);
            holder.betNumText.setTextColor(context.getResources().getColor(R.color.color_05));
            holder.prizeText.setTextColor(context.getResources().getColor(R.color.color_05));
        } else {
            holder.betNumLayout.setBackgroundResource(R.drawable.rectangle_corner_4);
            holder.betNumText.setTextColor(context.getResources().getColor(R.color.color_06));
            holder.prizeText.setTextColor(context.getResources().getColor(R.color.color_03));
        }
    }

    @Override
    public int getItemCount() {
        // Requires a non-null list, as does bindViewHolder.
        return betNums.size();
    }



    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public List<BN_Kuai3_BetNum> getBetNums() {
        return betNums;
    }

    /**
     * notifyDataSetChanged rebinds all rows, with no per-item change tracking.
     */
    public void setBetNums(List<BN_Kuai3_BetNum> betNums) {
        this.betNums = betNums;
        notifyDataSetChanged();
    }
}
