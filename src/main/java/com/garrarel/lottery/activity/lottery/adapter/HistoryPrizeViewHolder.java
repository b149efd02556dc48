/*
 * Holds the draw-name and winning-number text views of one history row, and forwards clicks on the
 * whole row to the listener given at construction, if there is one.
 */
package com.garrarel.lottery.activity.lottery.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garrarel.lottery.R;
import com.garrarel.lottery.customview.OnItemClickListener;

public class HistoryPrizeViewHolder extends RecyclerView.ViewHolder {
    public  TextView timeView ;
    public  TextView lotteryNumView;
    public int position ;
    private OnItemClickListener clickListener ;
    public HistoryPrizeViewHolder(View itemView , final OnItemClickListener clickListener) {
        super(itemView);

        this.clickListener = clickListener ;

        // The reported index comes from getPosition() when the click happens; the position field
        // written during binding is not used here.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null){
                    clickListener.onItemClick(v,getPosition());
                }
            }
        });

        timeView = (TextView) itemView.findViewById(R.id.tv_time);
        lotteryNumView = (TextView) itemView.findViewById(R.id.tv_lottery_num);

    }
}
