/*
 * Reads the screen size in pixels and the density from the context's display metrics, and converts
 * dp to px.
 */
package com.common.android.library_common.util_common.screen;

import android.content.Context;

/**
 * 屏幕尺寸与密度
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 密度缩放值（如 480dpi 为 3.0）
     */
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest px: 10 dp at density 2.75 is 27.5 +
        // 0.5, which gives 28 px.
        return (int) (dp * getDensity(context) + 0.5f);
    }
}
