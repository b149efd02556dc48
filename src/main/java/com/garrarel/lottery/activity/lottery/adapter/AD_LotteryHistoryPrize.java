/*
 * Shows past draws in a RecyclerView, one row per BN_Prize_Num, with its draw name formatted
 * through the date_qici string and its winning number. RecyclerView calls onCreateViewHolder,
 * which inflates item_history_prize into a HistoryPrizeViewHolder, and then onBindViewHolder,
 * which delegates to bindPrize. prizeType is set at construction and can be replaced through its
 * setter. It decides whether the winning number appears as plain text or in three colours split at
 * the '+' sign.
 */
package com.garrarel.lottery.activity.lottery.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrarel.lottery.R;
import com.garrarel.lottery.bean.lottery.BN_Prize_Num;
import com.garrarel.lottery.customview.OnItemClickListener;

import java.util.List;

public class AD_LotteryHistoryPrize extends RecyclerView.Adapter{
    private List<BN_Prize_Num> prizeList;
    private Context context;
    private OnItemClickListener clickListener;
    private int prizeType;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        HistoryPrizeViewHolder itemViewHolder = (HistoryPrizeViewHolder) viewHolder;
        bindPrize(itemViewHolder, i);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        HistoryPrizeViewHolder itemHolder;

        itemHolder = createPrizeHolder(viewGroup, i);

        return itemHolder;
    }

    /**
     * There is no listener parameter, so clickListener stays null and every holder's click handler
     * skips its callback.
     */
    public AD_LotteryHistoryPrize(Context context, List<BN_Prize_Num> prizeList, int
            prizeType) {
        this.prizeList = prizeList;
        this.context = context;
        this.prizeType = prizeType;
    }

    public HistoryPrizeViewHolder createPrizeHolder(ViewGroup parent, int viewPriZe) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_history_prize, null);
        return new HistoryPrizeViewHolder(view, clickListener);
    }

    public void bindPrize(HistoryPrizeViewHolder itemViewHolder, int postion) {
        itemViewHolder.position = postion;
        BN_Prize_Num num = prizeList.get(postion);

        itemViewHolder.timeView.setText(context.getResources().getString( R
                .string.date_qici, num.getName()));

        // For "01 02+03" the '+' is at index 5, so indices 0 to 4 take color_06, index 5 takes
        // color_03 and indices 6 to 7 take color_13. These offsets are valid only when the string
        // contains a '+'.
        if (prizeType == 3 || prizeType == 4) {
            // Colour the numbers before "+", the "+" itself and the numbers after it differently
            String number = num.getWinNumber();
            int position = number.indexOf("+");
            SpannableStringBuilder numStr = new SpannableStringBuilder(number);

            numStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R
                    .color.color_06)), 0, position, Spannable
                    .SPAN_INCLUSIVE_EXCLUSIVE);

            numStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R
                    .color.color_03)), position, position + 1, Spannable
                    .SPAN_INCLUSIVE_EXCLUSIVE);

            numStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R
                    .color.color_13)), position + 1, number.length(), Spannable
                    .SPAN_INCLUSIVE_EXCLUSIVE);
            itemViewHolder.lotteryNumView.setText(numStr);
        } else {
            // Other types set the number as plain text, which also drops any coloured spans a
            // recycled row held.
            itemViewHolder.lotteryNumView.setText(num.getWinNumber());
        }


    }

    @Override
    public int getItemCount() {
        return prizeList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public List<BN_Prize_Num> getPrizes() {
        return prizeList;
    }

    public void setPrizes(List<BN_Prize_Num> prizeList) {
        this.prizeList = prizeList;
    }

    public int getPrizeType() {
        return prizeType;
    }

    /**
     * Only rows bound afterwards use the new type; rows already on screen keep their old style
     * until rebound.
     */
    public void setPrizeType(int prizeType) {
        this.prizeType = prizeType;
    }
}
