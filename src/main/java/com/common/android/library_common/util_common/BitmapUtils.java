/*
 * Converts drawables to bitmaps, scales bitmaps to a width, renders a view into a bitmap and saves
 * a bitmap as a PNG file. The methods are independent and share no state.
 */
package com.common.android.library_common.util_common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ScrollView;

import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable gives back its own bitmap, not a copy, so changing the result changes
        // the drawable.
        if (drawable instanceof BitmapDrawable) return ((BitmapDrawable) drawable).getBitmap();
        // Drawables without a size, such as a ColorDrawable, report -1, and createBitmap rejects
        // sizes below 1, so each side is at least 1 px.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Scales to the given width, keeping the aspect ratio.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width) {
        // Multiplying before dividing keeps integer precision: 400x300 scaled to width 200 gives
        // 300 * 200 / 400 = 150.
        int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Draws a view into a bitmap; a ScrollView with all of its content.
     */
    public static Bitmap captureView(View view) {
        // A ScrollView shows only part of its child. Using the child's height captures the whole
        // content, and the view must already be laid out.
        int height = view instanceof ScrollView ? ((ScrollView) view).getChildAt(0).getHeight() : view.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, height), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Writes the bitmap as PNG to path.
     */
    public static void saveBitmap(Bitmap bitmap, String path) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // A write failure is only printed, and the caller is not told.
            e.printStackTrace();
        }
    }
}
