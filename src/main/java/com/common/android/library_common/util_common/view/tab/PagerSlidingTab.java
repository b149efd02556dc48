/*
 * Draws a scrollable strip of tab titles for a ViewPager. setViewPager stores the pager, listens
 * for page changes and calls notifyDataSetChanged, which builds one TextView per adapter page
 * inside an inner LinearLayout. currentPosition is shared by the page listener, the rebuild and
 * onDraw: after each change, updateTabStyles recolors the tabs and invalidate makes onDraw paint
 * the indicator under the selected tab. Tapping a tab sets the pager's current item, and the
 * change comes back through the page listener.
 */
package com.common.android.library_common.util_common.view.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager 的标签条：每页一个标题，选中页文字变色并在下方画指示线
 */
public class PagerSlidingTab extends HorizontalScrollView {

    /**
     * The scroll view's only child; it holds the tab TextViews.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    private int currentPosition;
    private int tabTextSize;
    private Typeface tabTypeface;
    private int tabTypefaceStyle = Typeface.NORMAL;
    private int tabTextColor = 0xFF666666;
    private int tabSelectedTextColor = 0xFF333333;
    private final int indicatorHeight;
    private final int tabPadding;

    public PagerSlidingTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the tab row to the view's width when the tabs are narrower than the view.
        setFillViewport(true);
        // A ViewGroup skips its own drawing by default, so without this onDraw would not paint the
        // indicator.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        float density = getResources().getDisplayMetrics().density;
        // The cast truncates: at density 1.5, 2 dp gives 3 px and 12 dp gives 18 px.
        indicatorHeight = (int) (2 * density);
        tabPadding = (int) (12 * density);
        tabTextSize = (int) (14 * density);
        indicatorPaint.setColor(0xFFE62E2E);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Calling setViewPager again adds a further listener and leaves this one in place.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                updateTabStyles();
                View tab = tabsContainer.getChildAt(position);
                if (tab != null) {
                    // Centers the tab: a 100 px tab at left 400 in a 300 px wide strip scrolls to
                    // 400 - (300 - 100) / 2 = 300.
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
                invalidate();
            }
        });
        notifyDataSetChanged();
    }

    /**
     * 按 ViewPager 适配器的页标题重建标签
     */
    public void notifyDataSetChanged() {
        // Without a pager or an adapter, the existing tabs are left as they are.
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        tabsContainer.removeAllViews();
        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            // Copied into a final local so that each click listener keeps its own index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 splits the row evenly among the tabs.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        }
        // Resynchronizes the selection, because the pager may have moved while the tabs were being
        // rebuilt.
        currentPosition = pager.getCurrentItem();
        updateTabStyles();
        invalidate();
    }

    private void updateTabStyles() {
        // Reapplies size and typeface as well as color, so the style setters take effect on tabs
        // that already exist.
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
            tab.setTypeface(tabTypeface, tabTypefaceStyle);
            tab.setTextColor(i == currentPosition ? tabSelectedTextColor : tabTextColor);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab != null) {
            // A bar indicatorHeight px tall along the bottom edge, running from the selected tab's
            // left edge to its right edge.
            canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
        }
    }

    public void setTabSelectedTextColorResource(int resId) {
        // Resolves the resource to a color value immediately; updateTabStyles then repaints the
        // selected tab.
        tabSelectedTextColor = getResources().getColor(resId);
        updateTabStyles();
    }

    public void setIndicatorColorResource(int resId) {
        indicatorPaint.setColor(getResources().getColor(resId));
        // Only the indicator changes, so a redraw is enough and the tabs are not restyled.
        invalidate();
    }

    public void setTypeface(Typeface typeface, int style) {
        tabTypeface = typeface;
        tabTypefaceStyle = style;
        updateTabStyles();
    }

    /**
     * @param textSizePx 文字大小（px）
     */
    public void setTextSize(int textSizePx) {
        // Taken in px, so dp values must be converted first, for example with ScreenUtils.dpToPx.
        tabTextSize = textSizePx;
        updateTabStyles();
    }
}
