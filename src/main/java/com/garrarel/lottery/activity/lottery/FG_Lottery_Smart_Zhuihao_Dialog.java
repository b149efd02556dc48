/*
 * Edits a BN_Schema passed in the arguments: issue count, multiple count, and a target that is
 * either a win rate or a win amount. Text watchers correct typed input, and the plus/minus buttons
 * step values between 1 and 50 for issues and between 1 and 999 for multiples. The two icons
 * switch the mode by setting winRateFlag and enabling only the matching edit field. On confirm
 * each field is parsed, with empty text read as 1, and written into the schema. The schema is then
 * posted on the event bus and the dialog closes.
 */
package com.garrarel.lottery.activity.lottery;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.android.library_common.util_common.shape.ShapeUtils;
import com.common.android.library_common.util_common.DeviceUtil;
import com.common.android.library_common.util_common.ToastUtils;
import com.common.android.library_eventbus.EventBusHolder;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.FG_Dialog_Base;
import com.garrarel.lottery.bean.lottery.BN_Schema;

public class FG_Lottery_Smart_Zhuihao_Dialog extends FG_Dialog_Base implements View.OnClickListener
{
    EditText winMoneyEdit;
    EditText winRateEdit;
    EditText qiCountEdit;
    EditText beiCountEdit;
    ImageView winRateIcon;
    ImageView winMoneyIcon;
    TextView winRateContentView;
    TextView winMoneyContentView;
    TextView winRateHintView;
    TextView yuanView;
    TextView cancelView;
    TextView sureView;
    /**
     * True while win-rate mode is selected. It is written into the schema on confirm.
     */
    protected boolean winRateFlag = false;
    TextView reduceQiView;
    TextView plusQiView;
    TextView reduceBeiView;
    TextView plusBeiView;
    /**
     * Stays null when the dialog has no arguments.
     */
    BN_Schema schema;

    /**
     * Stores the schema under "schema", the same key createContentView reads back.
     */
    public static Bundle createArguments(BN_Schema mbn_schema)
    {

        Bundle bundle = new Bundle();
        bundle.putSerializable("schema", mbn_schema);
        return bundle;
    }

    @Override
    protected View createContentView()
    {
        Bundle args = getArguments();
        if(args != null)
        {
            schema = (BN_Schema)args.getSerializable("schema");
        }

        // One drawable is shared as the background of both the issue row and the multiple row.
        GradientDrawable gd1 = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE, getResources().getColor(R.color.color_05), getResources().getColor(R.color.color_12), 1, 3);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fg_lottery_smart_zhuihao_chuan, null);

        LinearLayout llQi = (LinearLayout)contentView.findViewById(R.id.ll_qi);
        reduceQiView = (TextView)contentView.findViewById(R.id.tv_reduce_qi);
        qiCountEdit = (EditText)contentView.findViewById(R.id.tv_bei_count_qi);
        plusQiView = (TextView)contentView.findViewById(R.id.tv_plus_qi);
        reduceQiView.setOnClickListener(this);
        plusQiView.setOnClickListener(this);
        llQi.setBackgroundDrawable(gd1);
        // Only the issue field passes limit true, so only it is capped at 50 while typing. The
        // other three fields get just the leading-zero rule.
        qiCountEdit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count)
            {
                // clampInput calls setText, which fires this watcher again. The replacement text
                // "1" or "50" passes both checks, so the second pass changes nothing and the loop
                // stops.
                clampInput(qiCountEdit, true);
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });

        LinearLayout llBei = (LinearLayout)contentView.findViewById(R.id.ll_bei);
        llBei.setBackgroundDrawable(gd1);
        reduceBeiView = (TextView)contentView.findViewById(R.id.tv_reduce_bei);
        beiCountEdit = (EditText)contentView.findViewById(R.id.tv_bei_count_bei);
        plusBeiView = (TextView)contentView.findViewById(R.id.tv_plus_bei);
        reduceBeiView.setOnClickListener(this);
        plusBeiView.setOnClickListener(this);
        beiCountEdit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count)
            {
                // Typing has no cap here. The 999 ceiling applies only through the plus and minus
                // buttons.
                clampInput(beiCountEdit, false);
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });
        winRateIcon = (ImageView)contentView.findViewById(R.id.iv_win_rate);
        winRateContentView = (TextView)contentView.findViewById(R.id.tv_win_rate_content);
        winRateEdit = (EditText)contentView.findViewById(R.id.tv_win_rate);
        winRateHintView = (TextView)contentView.findViewById(R.id.tv_rate_hint);
        winRateIcon.setOnClickListener(this);

        winRateEdit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count)
            {
                clampInput(winRateEdit, false);
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });

        winMoneyIcon = (ImageView)contentView.findViewById(R.id.iv_win_money);
        winMoneyContentView = (TextView)contentView.findViewById(R.id.tv_win_money_content);
        winMoneyEdit = (EditText)contentView.findViewById(R.id.tv_win_money);
        yuanView = (TextView)contentView.findViewById(R.id.tv_yuan);
        winMoneyIcon.setOnClickListener(this);
        winMoneyEdit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count)
            {
                clampInput(winMoneyEdit, false);
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });

        cancelView = (TextView)contentView.findViewById(R.id.tv_cancel);
        sureView = (TextView)contentView.findViewById(R.id.tv_sure);
        cancelView.setOnClickListener(this);
        sureView.setOnClickListener(this);

        GradientDrawable select = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE, getResources().getColor(R.color.color_05), getResources().getColor(R.color.color_11), 1, 3);

        // Both target fields start with the selected background. The mode method below then swaps
        // one of them, but when schema is null both keep it and stay enabled, and winRateFlag
        // stays false.
        winMoneyEdit.setBackgroundDrawable(select);
        winRateEdit.setBackgroundDrawable(select);

        if(schema != null)
        {

            if(schema.isWinRateFlag())
            {
                selectWinRateMode();
            }
            else
            {
                selectWinMoneyMode();
            }

            // These setText calls trigger the watchers. A stored 0 shows as "1" (since "0" starts
            // with 0), and a stored issue count of 80 shows as "50" with the hint toast.
            winRateEdit.setText(String.valueOf(schema.getWinRate()));
            winMoneyEdit.setText(String.valueOf(schema.getWinMoney()));
            beiCountEdit.setText(String.valueOf(schema.getBeiCount()));
            qiCountEdit.setText(String.valueOf(schema.getZhuijiaCount()));
        }

        return contentView;
    }

    // Replaces a leading zero with 1 and, when limited, caps the value at 50
    protected void clampInput(EditText et, boolean limit)
    {
        // For example, "05" and "0" both become "1".
        if(et.getText().toString().startsWith("0"))
        {
            et.setText("1");
            DeviceUtil.moveCursorToEnd(et);
        }
        else if(limit && Integer.valueOf(getTextOrOne(et)) > 50)
        {
            // For example, typing "51" into the issue field replaces it with "50" and shows the
            // hint formatted with 50.
            et.setText(String.valueOf(50));
            ToastUtils.showToast(getActivity(), getResources().getString(R.string.max_zhuijia_hint, 50));
            DeviceUtil.moveCursorToEnd(et);
        }
    }

    /**
     * Empty text reads as "1", so the parseInt calls in stepText and onClick get a number when a
     * field is cleared.
     */
    protected String getTextOrOne(EditText et)
    {
        String wrapStr = et.getText().toString();
        return TextUtils.isEmpty(wrapStr) ? "1" : wrapStr;
    }

    // Steps the value by one, never above the limit when increasing and never below 1 when decreasing
    protected int adjustValue(boolean increase, int current, int limit)
    {
        int result;
        if(increase)
        {
            // When increasing from a value already above the limit, the result drops to the limit.
            // For example, a typed multiple of 1200 with plus gives 999.
            result = (current < limit) ?
                    current + 1 :
                    limit;
        }
        else
        {
            // Decreasing from 1 gives 1, not 0.
            result = current - 1 <= 0 ?
                    1 :
                    current - 1;
        }
        return result;
    }

    /**
     * Reads the field, steps it and writes it back. The write fires the field's watcher like typed
     * input does.
     */
    protected void stepText(EditText et, boolean increase, int limit)
    {
        int current = Integer.parseInt(getTextOrOne(et));
        et.setText(String.valueOf(adjustValue(increase, current, limit)));
    }

    @Override
    public void onClick(View v)
    {
        switch(v.getId())
        {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:

                // All five values are parsed from the fields as they stand. winRateFlag reflects
                // the mode last picked, whether by the icons or by the initial schema.
                schema.setBeiCount(Integer.parseInt(getTextOrOne(beiCountEdit)));
                schema.setWinRateFlag(winRateFlag);
                schema.setWinRate(Integer.parseInt(getTextOrOne(winRateEdit)));
                schema.setWinMoney(Integer.parseInt(getTextOrOne(winMoneyEdit)));
                schema.setZhuijiaCount(Integer.parseInt(getTextOrOne(qiCountEdit)));

                // The schema object itself is the event, so it goes to subscribers of BN_Schema.
                // The dialog closes only after posting.
                EventBusHolder.getInstance().post(schema);
                dismiss();
                break;
            case R.id.tv_reduce_qi:
                // The issue bound of 50 matches clampInput's typing cap. Multiples are bounded at
                // 999.
                stepText(qiCountEdit, false, 50);
                break;
            case R.id.tv_plus_qi:
                stepText(qiCountEdit, true, 50);
                break;
            case R.id.tv_reduce_bei:
                stepText(beiCountEdit, false, 999);
                break;
            case R.id.tv_plus_bei:
                stepText(beiCountEdit, true, 999);
                break;
            case R.id.iv_win_rate:
                selectWinRateMode();
                break;
            case R.id.iv_win_money:
                selectWinMoneyMode();
                break;
            default:
                break;
        }
    }

    /**
     * Enables the rate field and disables the money field, then swaps icons, text colors and
     * backgrounds. The selected field gets the color_05 drawable and the other gets the color_11
     * one. selectWinMoneyMode is the exact mirror of this.
     */
    protected void selectWinRateMode()
    {
        winRateFlag = true;

        winRateIcon.setImageResource(R.drawable.pionttk);
        winRateContentView.setTextColor(getResources().getColor(R.color.color_02));
        winRateEdit.setEnabled(true);
        winRateHintView.setTextColor(getResources().getColor(R.color.color_02));
        winMoneyIcon.setImageResource(R.drawable.pionttka);
        winMoneyContentView.setTextColor(getResources().getColor(R.color.color_03));
        winMoneyEdit.setEnabled(false);
        yuanView.setTextColor(getResources().getColor(R.color.color_03));

        GradientDrawable select = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE, getResources().getColor(R.color.color_05), getResources().getColor(R.color.color_12), 1, 3);
        winRateEdit.setBackgroundDrawable(select);
        GradientDrawable unselect = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE, getResources().getColor(R.color.color_11), getResources().getColor(R.color.color_12), 1, 3);
        winMoneyEdit.setBackgroundDrawable(unselect);
    }

    protected void selectWinMoneyMode()
    {
        winRateFlag = false;

        winRateIcon.setImageResource(R.drawable.pionttka);
        winRateContentView.setTextColor(getResources().getColor(R.color.color_03));
        winRateEdit.setEnabled(false);
        winRateHintView.setTextColor(getResources().getColor(R.color.color_03));
        winMoneyIcon.setImageResource(R.drawable.pionttk);
        winMoneyContentView.setTextColor(getResources().getColor(R.color.color_02));
        winMoneyEdit.setEnabled(true);
        yuanView.setTextColor(getResources().getColor(R.color.color_02));

        GradientDrawable unselect = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE, getResources().getColor(R.color.color_11), getResources().getColor(R.color.color_12), 1, 3);
        winRateEdit.setBackgroundDrawable(unselect);
        GradientDrawable select = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE, getResources().getColor(R.color.color_05), getResources().getColor(R.color.color_12), 1, 3);
        winMoneyEdit.setBackgroundDrawable(select);
    }
}
