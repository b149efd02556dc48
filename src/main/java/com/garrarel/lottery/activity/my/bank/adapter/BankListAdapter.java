package com.garrarel.lottery.activity.my.bank.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.common.android.library_eventbus.EventBusHolder;
import com.garrarel.lottery.R;
import com.garrarel.lottery.bean.eventtypes.ET_BankSpecialLogic;
import com.garrarel.lottery.bean.my.bank.BN_Bank;
import com.garrarel.lottery.customview.adapter.BaseHolderAdapter;
import com.garrarel.lottery.customview.adapter.BaseViewHolder;

/**
 * 银行卡列表适配器
 */
public class BankListAdapter extends BaseHolderAdapter<BN_Bank> {

    /**
     * Set by createViewHolder each time a holder is created; getView points it at the row's own
     * holder, kept as the row view's tag, to attach this row's click listeners.
     */
    VH_Bank_List rowHolder;

    public BankListAdapter(Context context) {
        super(context);
    }

    /**
     * 获得ViewHolder
     *
     * @return
     */
    @Override
    protected BaseViewHolder createViewHolder(Context context) {
        rowHolder = new VH_Bank_List(context);
        return rowHolder;
    }

    /**
     * 获得item layout资源
     *
     * @return layout id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.item_bank_list;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Must run first: super.getView creates or reuses the row and keeps its holder as the tag.
        View view = super.getView(position, convertView, parent);
        rowHolder = (VH_Bank_List) view.getTag();
        // Clicks only post an ET_BankSpecialLogic with the row's bank; the event bus subscriber
        // does the actual set-default or delete.
        rowHolder.ll_set_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ET_BankSpecialLogic event = new ET_BankSpecialLogic(ET_BankSpecialLogic.TASKID_SET_DEFALUT);
                // position is final, so the item is read from data when the click happens, not
                // when the row is built.
                event.bank = dataList.get(position);
                EventBusHolder.getInstance().post(event);
            }
        });
        rowHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ET_BankSpecialLogic event = new ET_BankSpecialLogic(ET_BankSpecialLogic.TASKID_DELETE);
                event.bank = dataList.get(position);
                EventBusHolder.getInstance().post(event);
            }
        });
        return view;
    }
}
