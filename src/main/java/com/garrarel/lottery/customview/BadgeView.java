/*
 * TextView badge that adds itself to a target container when built, starts hidden, and sits in a
 * corner chosen through FrameLayout gravity, top-right by default. show and hide only switch
 * visibility. setBadgePosition rewrites the gravity of the layout params created in the
 * constructor.
 */
package com.garrarel.lottery.customview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 角标: 放在目标布局(FrameLayout)的一角, show/hide 控制显示
 */
public class BadgeView extends TextView {

    /**
     * Position codes for setBadgePosition; any other value leaves the current gravity unchanged.
     */
    private static final int POSITION_TOP_LEFT = 1;
    private static final int POSITION_TOP_RIGHT = 2;
    private static final int POSITION_BOTTOM_LEFT = 3;
    private static final int POSITION_BOTTOM_RIGHT = 4;
    private static final int POSITION_CENTER = 5;

    public BadgeView(Context context, View target) {
        super(context);
        setVisibility(View.GONE);
        ((ViewGroup) target).addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Must come after addView: before that, getLayoutParams() is null and setting gravity on
        // it would throw.
        setBadgePosition(POSITION_TOP_RIGHT);
    }

    public void setBadgePosition(int position) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        switch (position) {
            case POSITION_TOP_LEFT:
                lp.gravity = Gravity.LEFT | Gravity.TOP;
                break;
            case POSITION_TOP_RIGHT:
                lp.gravity = Gravity.RIGHT | Gravity.TOP;
                break;
            case POSITION_BOTTOM_LEFT:
                lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
                break;
            case POSITION_BOTTOM_RIGHT:
                lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                break;
            case POSITION_CENTER:
                lp.gravity = Gravity.CENTER;
                break;
        }
        // Setting the params again requests a layout, so the new gravity takes effect.
        setLayoutParams(lp);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
