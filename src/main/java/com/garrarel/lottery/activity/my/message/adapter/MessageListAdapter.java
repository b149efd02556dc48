/*
 * Supplies BN_Message rows to BaseHolderAdapter. Each row inflates item_message_list and is filled
 * by a new VH_Message, which needs no context.
 */
package com.garrarel.lottery.activity.my.message.adapter;

import android.content.Context;

import com.garrarel.lottery.R;
import com.garrarel.lottery.bean.my.BN_Message;
import com.garrarel.lottery.customview.adapter.BaseHolderAdapter;
import com.garrarel.lottery.customview.adapter.BaseViewHolder;

/**
 * 消息列表
 */
public class MessageListAdapter extends BaseHolderAdapter<BN_Message> {

    public MessageListAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder createViewHolder(Context context) {
        return new VH_Message();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_message_list;
    }
}
