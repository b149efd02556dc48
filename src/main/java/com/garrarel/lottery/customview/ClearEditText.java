/*
 * EditText that shows a clear icon in its right compound-drawable slot only while it has focus and
 * holds text, and empties itself when a touch ends on that icon. Focus changes and text changes
 * both go through setClearIconVisible. The focused field remembers focus, so text edits update the
 * icon only while the field is focused.
 */
package com.garrarel.lottery.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.garrarel.lottery.R;

/**
 * 带清除按钮的输入框: 有焦点且有内容时右侧显示清除图标, 点它清空内容
 */
public class ClearEditText extends EditText implements View.OnFocusChangeListener {
    private Drawable clearDrawable;
    private boolean focused;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Bounds are set once here because setCompoundDrawables uses a drawable's existing bounds
        // and shows nothing sized 0x0.
        clearDrawable = getResources().getDrawable(R.drawable.icon_clear);
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        // The view listens to its own focus. A later setOnFocusChangeListener call replaces this,
        // and the icon then stops following focus.
        setOnFocusChangeListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area lies between the left edge of the right padding-plus-drawable zone and the
        // plain right padding. For example, width 300, total right padding 60 and right padding 10
        // give 240 < x < 290.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight() && event.getX() < getWidth() - getPaddingRight()) {
            setText("");
        }
        // The event still goes to EditText, so cursor and keyboard handling keep working after a
        // clear.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        focused = hasFocus;
        setClearIconVisible(hasFocus && getText().length() > 0);
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], visible ? clearDrawable : null, d[3]);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Without focus, the icon stays hidden as onFocusChange left it.
        if (focused) {
            setClearIconVisible(text.length() > 0);
        }
    }
}
