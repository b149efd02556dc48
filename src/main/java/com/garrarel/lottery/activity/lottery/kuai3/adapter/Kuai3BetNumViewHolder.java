/*
 * Holds the views of one bet-number row and forwards a tap on the whole row to an
 * OnItemClickListener along with the row's position. The adapter fills the public fields' content
 * and writes position each time it binds.
 */
package com.garrarel.lottery.activity.lottery.kuai3.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrarel.lottery.R;
import com.garrarel.lottery.customview.OnItemClickListener;

public class Kuai3BetNumViewHolder extends RecyclerView.ViewHolder {
    public int position;
    private OnItemClickListener itemClickListener;
    public LinearLayout betNumLayout;
    public TextView betNumText;
    public TextView prizeText;
    public TextView missText;

    public Kuai3BetNumViewHolder(final View itemView, final OnItemClickListener itemClickListener) {
        super(itemView);
        this.itemClickListener = itemClickListener;
        itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // With a null listener, taps are accepted and then ignored.
                if (itemClickListener != null) {
                    // v is the row's itemView. The position comes from getPosition() at tap time,
                    // not from the position field.
                    itemClickListener.onItemClick(v, getPosition());
                }
            }
        });
        // findViewById returns null for an id that is absent from the inflated layout, and the
        // adapter's bind would then fail when it uses that field.
        betNumLayout = (LinearLayout) itemView.findViewById(R.id.ll_bet_num);
        betNumText = (TextView) itemView.findViewById(R.id.tv_bet_num);
        prizeText = (TextView) itemView.findViewById(R.id.tv_prize);
        missText = (TextView) itemView.findViewById(R.id.tv_miss);
    }
}
