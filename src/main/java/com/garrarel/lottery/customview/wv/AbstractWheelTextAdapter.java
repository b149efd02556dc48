/*
 * Base adapter for WheelView. Subclasses supply the item count and each item's text. getItem
 * inflates a row, or reuses the given one, and writes that text into the row's TextView, which is
 * the row itself when itemTextResource is 0.
 */
package com.garrarel.lottery.customview.wv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 滚轮的文字适配器: 每项由 itemResource 布局生成, 文字放在 itemTextResource 指定的 TextView 中
 * (为 0 时布局本身就是 TextView)
 */
public abstract class AbstractWheelTextAdapter {
    protected Context context;
    private int itemResource;
    private int itemTextResource;

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
    }

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public View getItem(int index, View convertView, ViewGroup parent) {
        // Out-of-range indexes return null instead of throwing. WheelView turns null into a blank
        // row, which gives non-cyclic wheels empty slots past either end.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        if (convertView == null) {
            // parent only supplies layout params; attachToRoot false leaves adding the view to the
            // caller.
            convertView = LayoutInflater.from(context).inflate(itemResource, parent, false);
        }
        // The cast throws if the chosen view is not a TextView. An id absent from the layout makes
        // findViewById return null, and setText then throws.
        TextView textView = (TextView) (itemTextResource == 0 ? convertView : convertView.findViewById(itemTextResource));
        textView.setText(getItemText(index));
        return convertView;
    }
}
