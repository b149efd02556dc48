/*
 * Builds a GradientDrawable background with a fill color, a stroke and rounded corners. The stroke
 * width and radius are taken in dp and converted to px with the screen density.
 */
package com.common.android.library_common.util_common.shape;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

/**
 * 代码生成纯色（可带描边、圆角）背景
 */
public class ShapeUtils {

    public enum ShapeType {
        RECTANGLE(GradientDrawable.RECTANGLE);

        /**
         * The GradientDrawable shape constant passed to setShape.
         */
        final int shape;

        ShapeType(int shape) {
            this.shape = shape;
        }
    }

    /**
     * @param fillColor   填充色
     * @param strokeColor 描边色
     * @param strokeWidth 描边宽度（dp）
     * @param radius      圆角半径（dp）
     */
    public static GradientDrawable createDrawable(Context context, ShapeType type, int fillColor, int strokeColor,
                                                  float strokeWidth, float radius) {
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(type.shape);
        drawable.setColor(fillColor);
        // The stroke width is rounded to the nearest px: 1 dp at density 1.5 gives 2 px, and a
        // width of 0 gives 0 px.
        drawable.setStroke((int) (strokeWidth * density + 0.5f), strokeColor);
        // The radius stays fractional because setCornerRadius takes a float.
        drawable.setCornerRadius(radius * density);
        return drawable;
    }
}
