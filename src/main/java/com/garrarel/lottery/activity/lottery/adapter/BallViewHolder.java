/*
 * Holds the two text views of one ball cell, the number and its miss count, and forwards clicks on
 * the whole cell to the listener given at construction.
 */
package com.garrarel.lottery.activity.lottery.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garrarel.lottery.R;
import com.garrarel.lottery.customview.OnItemClickListener;

public class BallViewHolder extends RecyclerView.ViewHolder {
    public  TextView ballView;
    public  TextView missView;
    public int position ;
    private OnItemClickListener clickListener ;
    public BallViewHolder(View itemView , final OnItemClickListener clickListener) {
        super(itemView);

        this.clickListener = clickListener ;

        // The click reports the holder's adapter position at click time via getPosition(), not the
        // position field, and does nothing when no listener was supplied.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null){
                    clickListener.onItemClick(v,getPosition());
                }
            }
        });

        ballView = (TextView) itemView.findViewById(R.id.tv_ball);
        missView = (TextView) itemView.findViewById(R.id.tv_miss);

    }
}
