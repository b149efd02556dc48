/*
 * Numeric keypad built from view_keyboard: ten digit keys, a delete key, and a bottom-left key
 * whose label and callback depend on keyBoardType. Clicks are routed by view id to the
 * KeyBoardListener, and are ignored while no listener is set. Type 2 labels that key X and calls
 * onDecimalInput. Any other type shows the sure string and calls confirmBei. Both of these
 * callbacks do nothing unless overridden.
 */
package com.garrarel.lottery.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrarel.lottery.R;

/**
 * 数字键盘: 0-9, 删除, 左下角一键. 类型1(默认)左下角为"确定", 类型2(身份证)为"X".
 */
public class KeyBoardView extends LinearLayout implements View.OnClickListener {

    public interface KeyBoardListener {
        void onNumberInput(int number);

        void onDeleteInput();

        /** 身份证键盘的 X 键 */
        default void onDecimalInput() {
        }

        /** 倍数键盘的确定键 */
        default void confirmBei() {
        }
    }

    /**
     * Each id's position in this array is the digit reported, so the ids must stay in 0-9 order.
     */
    private static final int[] NUMBER_KEYS = {R.id.tv_key_0, R.id.tv_key_1, R.id.tv_key_2, R.id.tv_key_3, R.id.tv_key_4,
            R.id.tv_key_5, R.id.tv_key_6, R.id.tv_key_7, R.id.tv_key_8, R.id.tv_key_9};

    private KeyBoardListener listener;
    /**
     * Starts at 1, but the left key keeps whatever label the layout gives it until setKeyBoardType
     * is called.
     */
    private int keyBoardType = 1;
    private TextView leftKey;

    public KeyBoardView(Context context) {
        this(context, null);
    }

    public KeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // attachToRoot true adds the inflated views as children, so the findViewById calls below
        // can find the keys.
        LayoutInflater.from(context).inflate(R.layout.view_keyboard, this, true);
        for (int id : NUMBER_KEYS) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.tv_key_delete).setOnClickListener(this);
        leftKey = (TextView) findViewById(R.id.tv_key_left);
        leftKey.setOnClickListener(this);
    }

    public void setListener(KeyBoardListener listener) {
        this.listener = listener;
    }

    public void setKeyBoardType(int keyBoardType) {
        this.keyBoardType = keyBoardType;
        leftKey.setText(keyBoardType == 2 ? "X" : getResources().getString(R.string.sure));
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.tv_key_delete) {
            listener.onDeleteInput();
        } else if (v.getId() == R.id.tv_key_left) {
            if (keyBoardType == 2) {
                listener.onDecimalInput();
            } else {
                listener.confirmBei();
            }
        } else {
            // Linear search over the ten ids. For example, a click on tv_key_7 matches at i = 7
            // and reports 7.
            for (int i = 0; i < NUMBER_KEYS.length; i++) {
                if (NUMBER_KEYS[i] == v.getId()) {
                    listener.onNumberInput(i);
                }
            }
        }
    }
}
