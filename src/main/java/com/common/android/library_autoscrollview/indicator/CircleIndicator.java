/*
 * Draws one dot per real slide of a ViewPager, with the current one filled. setViewPager adds a
 * page listener that turns pager positions into a slide index by taking them modulo the real slide
 * count, and stores the scroll offset; each change calls invalidate, and onDraw paints from those
 * two fields. With snap on, the index changes only when a page settles or is selected. With snap
 * off, the filled dot moves across while the finger drags. The setters change a paint or the
 * centering and redraw.
 */
package com.common.android.library_autoscrollview.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 圆点页码指示：每个真实页一个圆点，当前页用填充色
 */
public class CircleIndicator extends View {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dot radius: 3 dp, so 6 px at density 2.0.
     */
    private final float radius;
    private ViewPager viewPager;
    private int currentPage;
    /**
     * Fraction from 0 to 1 that the pager has scrolled past currentPage; onDraw uses it only when
     * snap is off.
     */
    private float pageOffset;
    private boolean centered = true;
    /**
     * false 时填充圆点随滑动平移
     */
    private final boolean snap;

    public CircleIndicator(Context context, boolean snap) {
        super(context);
        this.snap = snap;
        radius = 3 * getResources().getDisplayMetrics().density;
        pagePaint.setStyle(Paint.Style.FILL);
        pagePaint.setColor(0x80FFFFFF);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(0xFFDDDDDD);
        strokePaint.setStrokeWidth(1);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xFFFFFFFF);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // With snap on, the index is taken only when the offset is 0, that is, when the
                // pager rests on a page. Otherwise it follows every scroll step. Either way, a
                // position in infinite mode is mapped back to a slide: 301 with 3 slides is slide
                // 1.
                if (!snap || positionOffset == 0) {
                    currentPage = getRealCount() == 0 ? 0 : position % getRealCount();
                }
                pageOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                if (snap) {
                    currentPage = getRealCount() == 0 ? 0 : position % getRealCount();
                    invalidate();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * For a RecyleAdapter this is the slide count, not the larger infinite count, so the dots
     * don't multiply. Other adapters give their page count, and no pager or adapter gives 0.
     */
    private int getRealCount() {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return 0;
        }
        if (viewPager.getAdapter() instanceof RecyleAdapter) {
            return ((RecyleAdapter) viewPager.getAdapter()).getRealCount();
        }
        return viewPager.getAdapter().getCount();
    }

    public void notifyDataSetChanged() {
        // Asks for a layout pass as well as a redraw, because the measured width depends on the
        // count.
        requestLayout();
        invalidate();
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
        invalidate();
    }

    public void setPageColor(int pageColor) {
        pagePaint.setColor(pageColor);
        invalidate();
    }

    public void setFillColor(int fillColor) {
        fillPaint.setColor(fillColor);
        invalidate();
    }

    public void setStrokeWidth(float strokeWidth) {
        strokePaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getRealCount();
        // The row holds count dots of diameter 2r with a 2r gap between neighbours. The final +1
        // makes up for the int cast dropping the fraction. For example, 3 dots with r = 6 and no
        // padding take 36 + 24 + 1 = 61 px.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + (count - 1) * radius * 2) + 1;
        // The stroke width is added so that an outline drawn on the dot edge fits the height.
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + strokePaint.getStrokeWidth()) + 1;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getRealCount();
        if (count == 0) {
            return;
        }
        // Dot centres are 4r apart: a 2r diameter plus the 2r gap counted in onMeasure.
        float spacing = radius * 4;
        float left = getPaddingLeft() + radius;
        if (centered) {
            // Moves the row right by half of the space it doesn't use. In a 100 px wide view with
            // 3 dots, r = 6 and no padding, the row spans 2 * 24 + 12 = 60 px, so the first centre
            // is at 6 + 20 = 26.
            left += (getWidth() - getPaddingLeft() - getPaddingRight() - (count - 1) * spacing - 2 * radius) / 2.0f;
        }
        float cy = getPaddingTop() + radius;
        for (int i = 0; i < count; i++) {
            float cx = left + i * spacing;
            canvas.drawCircle(cx, cy, radius, pagePaint);
            if (strokePaint.getStrokeWidth() > 0) {
                canvas.drawCircle(cx, cy, radius, strokePaint);
            }
        }
        float fillX = left + currentPage * spacing;
        if (!snap) {
            // While dragging halfway from dot 0 to dot 1, the filled dot is drawn 0.5 * spacing to
            // the right of dot 0.
            fillX += pageOffset * spacing;
        }
        canvas.drawCircle(fillX, cy, radius, fillPaint);
    }
}
