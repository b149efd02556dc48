/*
 * Builds a drop-down menu from a list of string resource ids given as decimal strings. Each id is
 * parsed, shown as the text of an inflated row, and reported to the listener when its row is
 * tapped, after the popup closes itself.
 */
package com.garrarel.lottery.head;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garrarel.lottery.R;

import java.util.List;

/**
 * 标题栏“更多”下拉菜单。每一项是字符串资源 id 的文字，点击后把该 id 交给 TypeSelectListener
 */
public class MenuPopup extends PopupWindow {

    public MenuPopup(Context context, List<String> items, final TypeSelectListener listener, boolean showDivider) {
        View layout = LayoutInflater.from(context).inflate(R.layout.layout_viewflow_frame, null);
        LinearLayout listLayout = (LinearLayout) layout.findViewById(R.id.layout_viewflowlist);
        for (int i = 0; i < items.size(); i++) {
            // items must hold decimal integers; anything else makes Integer.parseInt throw
            // NumberFormatException, and the popup is not built.
            final int itemId = Integer.parseInt(items.get(i));
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_viewflow, null);
            // The icon and the new-message badge are hidden on every row.
            itemView.findViewById(R.id.iv_viewflow_item).setVisibility(View.GONE);
            itemView.findViewById(R.id.popwindow_total_new_message_layout).setVisibility(View.GONE);
            ((TextView) itemView.findViewById(R.id.tv_viewflow_name)).setText(itemId);
            // Dividers appear only when showDivider is true and never under the last row; with
            // three items they show under rows 0 and 1.
            if (!showDivider || i == items.size() - 1) {
                itemView.findViewById(R.id.iv_viewflow_divider).setVisibility(View.GONE);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is dismissed before the listener runs.
                    dismiss();
                    listener.onTypeSelected(itemId);
                }
            });
            listLayout.addView(itemView);
        }
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A transparent background lets touches outside the popup dismiss it on older platform
        // versions.
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(android.R.style.Animation_Dialog);
    }
}
