/*
 * Builds a dialog from a caller-supplied root view, placing its window at a given gravity and
 * computing its width in fifths of the screen width. The full constructor sets the fields before
 * applyWindowParams because that method reads them.
 */
package com.garrarel.lottery.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class GravityDialog extends Dialog {

    private Context context;
    private int widthFraction;
    private int gravity;

    public GravityDialog(Context context) {
        super(context);
    }

    /**
     * @param theme   用每个页面自己定义的theme就可以
     */
    public GravityDialog(Context context, int theme, View root, int gravity, int widthFraction) {
        super(context, theme);
        this.context = context;
        this.gravity = gravity;
        this.widthFraction = widthFraction;
        setContentView(root);
        applyWindowParams();
    }

    private void applyWindowParams() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(gravity);
        // Integer math multiplies before dividing: on a 1080-pixel-wide screen with widthFraction
        // 4, 1080 * 4 / 5 gives 864.
        lp.width = context.getResources().getDisplayMetrics().widthPixels * widthFraction / 5;//宽度为屏幕宽度的widthFraction/5
    }
}
