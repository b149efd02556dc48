/*
 * Shows a numeric keypad dialog for entering a bet multiple, with preset buttons for 5, 10, 50,
 * 100 and 200. The starting value comes from the arguments, and the typed value is kept as a
 * string of at most five digits. On confirm it posts the value on the event bus and closes. Which
 * event is posted depends on the task id: the bet-multiple event carries a string, and the
 * smart-chase event carries an int. An empty value is sent as 1.
 */
package com.garrarel.lottery.activity.lottery.bet;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.android.library_common.util_common.shape.ShapeUtils;
import com.common.android.library_eventbus.EventBusHolder;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.FG_Dialog_Base;
import com.garrarel.lottery.bean.eventtypes.ET_LotteryBetSpecialLogic;
import com.garrarel.lottery.bean.eventtypes.ET_SmartZhuihaoSpecialLogic;
import com.garrarel.lottery.customview.KeyBoardView;

/**
 * 自定义键盘
 */
public class FG_Lottery_KeyBoard_Dialog extends FG_Dialog_Base implements View.OnClickListener, KeyBoardView.KeyBoardListener {

    /**
     * Mirrors beiCount; every change to beiCount is written here.
     */
    TextView betCountView;
    protected String beiCount = "";
    /**
     * False until the first key press, so the first digit replaces the preset value rather than
     * appending to it.
     */
    protected boolean inputStarted;
    protected int taskId = ET_LotteryBetSpecialLogic.TASKID_MODIFY_BEI;


    /**
     * 构造修改投注倍数的参数bundle
     *
     * @param beiCount 倍数
     * @return bundle，对话框参数
     */
    public static Bundle createBeiArguments(String beiCount) {
        // No taskId is stored, so createContentView falls back to TASKID_MODIFY_BEI.
        Bundle bundle = new Bundle();
        bundle.putString("beiCount", beiCount);
        return bundle;
    }

    /**
     * 构造修改投注倍数的参数bundle
     *
     * @param beiCount 倍数
     * @param taskId   事件id
     * @return bundle，对话框参数
     */
    public static Bundle createBeiTaskArguments(String beiCount, int taskId) {
        Bundle bundle = new Bundle();
        bundle.putString("beiCount", beiCount);
        bundle.putInt("taskId", taskId);
        return bundle;
    }

    @Override
    protected View createContentView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            beiCount = arguments.getString("beiCount", "");
            taskId = arguments.getInt("taskId", ET_LotteryBetSpecialLogic.TASKID_MODIFY_BEI);
        }
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fg_modify_beishu_dialog, null);
        ImageView iv_close_keyboard = (ImageView) contentView.findViewById(R.id.iv_close_keyboard);
        betCountView = (TextView) contentView.findViewById(R.id.tv_bei_count);
        GradientDrawable drawable = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE, getResources().getColor(R.color.color_14), getResources().getColor(R.color.color_12), 1.0F, 1.0F);
        betCountView.setBackgroundDrawable(drawable);
        TextView tv_5_bei = (TextView) contentView.findViewById(R.id.tv_5_bei);
        TextView tv_10_bei = (TextView) contentView.findViewById(R.id.tv_10_bei);
        TextView tv_50_bei = (TextView) contentView.findViewById(R.id.tv_50_bei);
        TextView tv_100_bei = (TextView) contentView.findViewById(R.id.tv_100_bei);
        TextView tv_200_bei = (TextView) contentView.findViewById(R.id.tv_200_bei);
        tv_5_bei.setOnClickListener(this);
        tv_10_bei.setOnClickListener(this);
        tv_50_bei.setOnClickListener(this);
        tv_100_bei.setOnClickListener(this);
        tv_200_bei.setOnClickListener(this);
        iv_close_keyboard.setOnClickListener(this);
        KeyBoardView keyBoardView = (KeyBoardView) contentView.findViewById(R.id.ll_keyboard);
        keyBoardView.setListener(this);
        betCountView.setText(beiCount);
        return contentView;
    }


    @Override
    public void onNumberInput(int digit) {
        // Once typing has started, digits append while fewer than five are present, capping the
        // value at 99999; "30" plus 7 gives "307".
        if (inputStarted && !TextUtils.isEmpty(beiCount)) {
            if (beiCount.length() < 5) {
                beiCount += digit;
                betCountView.setText(beiCount);
            }
        } else {
            // The first digit, or any digit after deleting to empty, replaces the value, and 0
            // becomes 1, so the field never starts with zero; starting from "10", pressing 3 gives
            // "3".
            beiCount = String.valueOf(digit == 0 ? 1 : digit);
            betCountView.setText(beiCount);
            inputStarted = true;
        }
    }

    @Override
    public void onDeleteInput() {
        // Deleting the last remaining digit empties the field; inputStarted stays true, but the
        // empty check above makes the next digit a fresh start.
        if (beiCount.length() > 1) {
            beiCount = beiCount.substring(0, beiCount.length() - 1);
            betCountView.setText(beiCount);
        } else {
            beiCount = "";
            betCountView.setText("");
        }
    }

    @Override
    public void confirmBei() {
        if (taskId == ET_LotteryBetSpecialLogic.TASKID_MODIFY_BEI) {
            ET_LotteryBetSpecialLogic event = new ET_LotteryBetSpecialLogic(ET_LotteryBetSpecialLogic.TASKID_MODIFY_BEI);
            // An empty field is sent as "1"; the bet-multiple event receives the string as typed.
            event.beiCount = TextUtils.isEmpty(beiCount) ? "1" : beiCount;
            EventBusHolder.getInstance().post(event);
        } else {
            ET_SmartZhuihaoSpecialLogic event = new ET_SmartZhuihaoSpecialLogic(ET_SmartZhuihaoSpecialLogic.TASKID_FETCH_INPUT_VALUE);
            // Any other task id gets the smart-chase event with the parsed int; five digits at
            // most keep it within int range.
            event.beiCount = TextUtils.isEmpty(beiCount) ? 1 : Integer.parseInt(beiCount);
            EventBusHolder.getInstance().post(event);
        }
        dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close_keyboard:
                dismiss();
                break;
            case R.id.tv_5_bei:
                // Preset buttons do not change inputStarted, so after typing has started a digit
                // appends to the preset: "50" then 7 gives "507".
                beiCount = "5";
                betCountView.setText(beiCount);
                break;
            case R.id.tv_10_bei:
                beiCount = "10";
                betCountView.setText(beiCount);
                break;
            case R.id.tv_50_bei:
                beiCount = "50";
                betCountView.setText(beiCount);
                break;
            case R.id.tv_100_bei:
                beiCount = "100";
                betCountView.setText(beiCount);
                break;
            case R.id.tv_200_bei:
                beiCount = "200";
                betCountView.setText(beiCount);
                break;
        }
    }
}
