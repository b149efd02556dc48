/*
 * Copies a BN_Message's title, content and add time into the row as given, with no formatting, and
 * shows a marker view only for unread messages.
 */
package com.garrarel.lottery.activity.my.message.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.garrarel.lottery.R;
import com.garrarel.lottery.bean.my.BN_Message;
import com.garrarel.lottery.customview.adapter.BaseViewHolder;

/**
 * 消息--列表项, 未读的消息显示红点
 */
public class VH_Message extends BaseViewHolder<BN_Message> {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.view_red_point)
    View view_red_point;

    @Override
    public void bindData(int position, BN_Message msg) {
        tv_title.setText(msg.getTitle());
        tv_content.setText(msg.getContent());
        tv_time.setText(msg.getAddTime());
        // The condition is inverted: a read message hides the point, and an unread one shows it.
        // INVISIBLE keeps its space.
        view_red_point.setVisibility(msg.isRead() ? View.INVISIBLE : View.VISIBLE);
    }
}
