/*
 * Holds the views of one game row and sends clicks on the whole row to the given listener. It
 * passes the position from RecyclerView's getPosition, not the position field that the adapter
 * sets on each bind. With a null listener, row clicks do nothing.
 */
package com.garrarel.lottery.activity.lottery.football;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrarel.lottery.R;
import com.garrarel.lottery.customview.OnItemClickListener;

public class VH_Selected_Filter_Game extends RecyclerView.ViewHolder {
    private OnItemClickListener clickListener;
    public FrameLayout layout;
    public TextView nameView;
    public ImageView checkView;
    public int position;

    public VH_Selected_Filter_Game(View itemView, final OnItemClickListener listener) {
        super(itemView);
        clickListener = listener;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, getPosition());
                }
            }
        });
        // The row layout must contain fl_scheme, tv_scheme and iv_scheme, the three views the
        // adapter styles.
        layout = (FrameLayout) itemView.findViewById(R.id.fl_scheme);
        nameView = (TextView) itemView.findViewById(R.id.tv_scheme);
        checkView = (ImageView) itemView.findViewById(R.id.iv_scheme);

    }

}
