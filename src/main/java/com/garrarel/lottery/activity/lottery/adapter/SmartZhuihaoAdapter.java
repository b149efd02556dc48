/*
 * Shows one row per BN_SmartZhuihao with a minus control, a multiple display and a plus control.
 * Minus and plus change that row's multiple in place and keep it between 1 and 999. They then ask
 * LotteryBetUtils.recalcZhuihao to recompute the list from that row's position and redraw the
 * whole list. Tapping the multiple only posts an event with the current multiple and the row
 * position; this adapter does not change the value on that path. Listeners are bound again on
 * every getView call because row views are reused.
 */
package com.garrarel.lottery.activity.lottery.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.common.android.library_eventbus.EventBusHolder;
import com.garrarel.lottery.R;
import com.garrarel.lottery.bean.eventtypes.ET_SmartZhuihaoSpecialLogic;
import com.garrarel.lottery.bean.lottery.smartzhuihao.BN_SmartZhuihao;
import com.garrarel.lottery.customview.adapter.BaseHolderAdapter;
import com.garrarel.lottery.customview.adapter.BaseViewHolder;
import com.garrarel.lottery.utils.LotteryBetUtils;

public class SmartZhuihaoAdapter extends BaseHolderAdapter<BN_SmartZhuihao> {


    /**
     * Set in createViewHolder; getView points it at the row's own holder, the row view's tag.
     */
    VH_Lottery_Smart_Zhuihao viewHolder;


    public SmartZhuihaoAdapter(Context con) {
        super(con);
    }

    @Override
    protected BaseViewHolder createViewHolder(Context con) {
        viewHolder = new VH_Lottery_Smart_Zhuihao(con);
        return viewHolder;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_smart_zhuihao;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        viewHolder = (VH_Lottery_Smart_Zhuihao) view.getTag();

        // Each listener captures this call's position, so binding again here replaces whatever
        // listener the reused view carried for an earlier row.
        viewHolder.tv_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 减倍
                BN_SmartZhuihao bn_smartZhuihao = getData().get(position);
                //过关倍数不能小于1倍
                bn_smartZhuihao.setMultiple(bn_smartZhuihao.getMultiple() - 1 <= 0 ? 1 : bn_smartZhuihao.getMultiple() - 1);
                // Example: at multiple 1 the step above yields 0, which is clamped to 1, so the
                // row stays at 1. The recalculation still runs, and notifyDataSetChanged redraws
                // all rows, not just this one.
                LotteryBetUtils.recalcZhuihao(getData(), position);
                notifyDataSetChanged();
            }
        });

        viewHolder.tv_bei_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 弹出键盘
                BN_SmartZhuihao bn_smartZhuihao = getData().get(position);
                ET_SmartZhuihaoSpecialLogic eventBusInfo = new ET_SmartZhuihaoSpecialLogic(ET_SmartZhuihaoSpecialLogic.TASKID_POP_INPUT_KEYBOARD);
                eventBusInfo.setBeiCount(bn_smartZhuihao.getMultiple());
                eventBusInfo.setPosition(position);
                // Only the event's subscriber can act on the tap; nothing in this adapter reads
                // the event back.
                EventBusHolder.getDefault().post(eventBusInfo);
            }
        });


        viewHolder.tv_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 加倍
                BN_SmartZhuihao bn_smartZhuihao = getData().get(position);
                //过关倍数不能大于999倍
                bn_smartZhuihao.setMultiple(bn_smartZhuihao.getMultiple() + 1 < 999 ? bn_smartZhuihao.getMultiple() + 1 : 999);
                // Example: 998 + 1 is not below 999, so the multiple becomes 999; at 999 it stays
                // 999.
                LotteryBetUtils.recalcZhuihao(getData(), position);
                notifyDataSetChanged();
            }
        });


        return view;
    }
}
