/*
 * Vertical LinearLayout that shows five rows from an AbstractWheelTextAdapter, centred on
 * currentItem, and steps the selection by drag. Every change of currentItem rebuilds all rows from
 * the adapter, then notifies the listeners. In cyclic mode indexes wrap around the count;
 * otherwise steps past either end are ignored and rows beyond the data are blank. onDraw paints
 * the optional foreground behind the middle row band.
 */
package com.garrarel.lottery.customview.wv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮: 显示当前项及其上下各两项, 当前项有前景标记, 上下拖动一项的高度即切换到相邻项, 并通知 OnWheelChangedListener
 */
public class WheelView extends LinearLayout {
    /**
     * The current row plus VISIBLE_ITEMS / 2 = 2 on each side. Changing it changes both the row
     * count and the middle band in onDraw.
     */
    private static final int VISIBLE_ITEMS = 5;

    private AbstractWheelTextAdapter viewAdapter;
    private int currentItem;
    private boolean cyclic;
    private Drawable foreground;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private float lastTouchY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // LinearLayout skips onDraw by default; this call is needed for the foreground to be
        // painted.
        setWillNotDraw(false);
    }

    public void setWheelBackground(int resource) {
        setBackgroundResource(resource);
    }

    public void setWheelForeground(int resource) {
        foreground = getResources().getDrawable(resource);
        invalidate();
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        viewAdapter = adapter;
        // currentItem is kept across adapter changes, so call setCurrentItem afterwards if the old
        // index does not fit the new data.
        rebuildItems();
    }

    public AbstractWheelTextAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setCyclic(boolean cyclic) {
        // Affects only later rebuilds and moves; rows already built are left as they are.
        this.cyclic = cyclic;
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        // A missing or empty adapter makes this a no-op.
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            // The double modulo keeps the result non-negative. For example, with count 10, index
            // -1 gives (-1 % 10 + 10) % 10 = 9, and index 10 gives 0.
            index = (index % count + count) % count;
        }
        // The same index causes no rebuild and no callbacks.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            rebuildItems();
            // Iterating a copy lets a listener add listeners during the callback without a
            // ConcurrentModificationException.
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, currentItem);
            }
        }
    }

    private void rebuildItems() {
        removeAllViews();
        if (viewAdapter == null) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        // i runs from currentItem - 2 to currentItem + 2. For example, a non-cyclic wheel at item
        // 0 asks for -2 and -1, which the adapter rejects, so the top two rows are blank.
        for (int i = currentItem - VISIBLE_ITEMS / 2; i <= currentItem + VISIBLE_ITEMS / 2; i++) {
            // Wraps only when count > 0, which avoids a modulo by zero on an empty adapter.
            int index = cyclic && count > 0 ? (i % count + count) % count : i;
            View item = viewAdapter.getItem(index, null, this);
            if (item == null) {
                item = new View(getContext());
            }
            // Height 0 with weight 1 gives each row an equal share of the wheel's height.
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // At least 1, so a wheel not yet laid out still has a threshold. For example, height 250
        // gives 50-pixel rows.
        int itemHeight = Math.max(1, getHeight() / VISIBLE_ITEMS);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                // Returning true on DOWN claims the gesture, so the MOVE events keep arriving.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastTouchY;
                if (Math.abs(dy) >= itemHeight) {
                    // 向下拖动显示上一项, 向上拖动显示下一项
                    setCurrentItem(currentItem + (dy > 0 ? -1 : 1));
                    // Moving the anchor makes each further itemHeight of drag one more step,
                    // though a single MOVE event never steps more than once.
                    lastTouchY = event.getY();
                }
                return true;
        }
        // UP, CANCEL and other actions fall through to LinearLayout.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 画在各项之下, 标出中间的当前项
        if (foreground != null) {
            // The band matches the middle row. With height 250, itemHeight is 50 and top is 100,
            // so the bounds span 100 to 150.
            int itemHeight = getHeight() / VISIBLE_ITEMS;
            int top = itemHeight * (VISIBLE_ITEMS / 2);
            foreground.setBounds(0, top, getWidth(), top + itemHeight);
            foreground.draw(canvas);
        }
    }
}
