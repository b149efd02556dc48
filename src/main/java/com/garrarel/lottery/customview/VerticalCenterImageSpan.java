/*
 * Image span that centres its drawable vertically on the text line instead of sitting it on the
 * baseline.
 */
package com.garrarel.lottery.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

/**
 * 图片在文字行内垂直居中绘制
 */

public class VerticalCenterImageSpan extends ImageSpan {
    public VerticalCenterImageSpan(Context context, int drawableRes) {
        super(context, drawableRes);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Line midpoint minus half the drawable's bottom bound: with y 100, ascent -40 and descent
        // 10, (110 + 60) / 2 = 85, and a drawable bottom of 30 gives 85 - 15 = 70.
        int transY = (y + fm.descent + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
        // Save and restore keep this translation from shifting later drawing on the same canvas.
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
