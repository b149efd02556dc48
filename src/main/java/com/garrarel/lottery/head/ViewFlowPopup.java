/*
 * Builds a drop-down menu popup from an ordered map whose keys are string resource ids written as
 * decimal text and whose values are icon resource ids, with one inflated row per entry. It shows
 * the menu below or to the right of an anchor, with a triangle pointer moved under the anchor's
 * center. buildItems must run first, because it inflates the layout, sets triangleView and
 * computes screenWidth and popupWidth, which both toggle methods read. Tapping a row dismisses the
 * popup and reports the row's ids to the listener. The home and message rows also start the main
 * screen or the message or login screen.
 */
package com.garrarel.lottery.head;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.common.android.library_common.util_common.DeviceUtil;
import com.common.android.library_common.util_common.SpHelper;
import com.common.android.library_common.util_common.screen.ScreenUtils;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.AC_Main;
import com.garrarel.lottery.activity.my.FG_MessageList;
import com.garrarel.lottery.activity.my.login.FG_Login;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

public class ViewFlowPopup extends PopupWindow {
    /**
     * The iteration order of this map sets the row order, and each key must parse as an int or
     * buildItems throws NumberFormatException.
     */
    private LinkedHashMap<String, Integer> items = new LinkedHashMap<String, Integer>();
    private Context context;
    private View triangleView;
    private ViewFlowPopup.OnItemClickListener listener;
    /**
     * Set from the triangle's measured width once the shown popup has been laid out, and used to
     * center the pointer.
     */
    private int triangleWidth;
    private int screenWidth;        //用于计算边距
    /**
     * Half the screen width; it is also the x offset for showAsDropDown and the base of the
     * triangle margin.
     */
    private int popupWidth;

    public ViewFlowPopup(Context c, LinkedHashMap<String, Integer> items, ViewFlowPopup.OnItemClickListener listener, boolean isSideLogin) {
        this.context = c;
        this.items = items;
        this.listener = listener;
        buildItems(isSideLogin);
    }

    /**
     * Skips buildItems, so context and triangleView stay unset; with the default empty items map
     * both toggle methods return at once.
     */
    public ViewFlowPopup(View contentView) {
        super(contentView);
    }


    /**
     * Uses the default divider color, because isSideLogin is false.
     */
    public ViewFlowPopup(Context c, LinkedHashMap<String, Integer> items, ViewFlowPopup.OnItemClickListener listener) {
        this(c, items, listener, false);
    }

    /**
     * Returns without setting content or size when items is null or empty. context must be an
     * Activity, since the screen width is read through a cast to Activity.
     */
    public void buildItems(boolean isSideLogin) {
        if (items == null || items.size() == 0)
            return;

        View layout = LayoutInflater.from(context).inflate(R.layout.layout_viewflow_frame, null);
        triangleView = layout.findViewById(R.id.iv_viewflow_triangle);
        LinearLayout linearLayout = (LinearLayout) layout.findViewById(R.id.layout_viewflowlist);
        Set<String> keys = items.keySet();
        Iterator<String> i = keys.iterator();
        while (i.hasNext()) {
            // The key text is parsed to the int resource id, and the icon is looked up again with
            // String.valueOf of that id, so the lookup matches only keys written in plain decimal
            // form.
            final int itemId = Integer.parseInt(i.next());
            final int iconRes = items.get(String.valueOf(itemId));
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_viewflow, null);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing first means the listener and the navigation below run with the
                    // popup already closed.
                    dismiss();
                    listener.onItemClick(itemId, iconRes);
                    //如果是跳转首页,设置返回首页标志位为true
                    if (itemId == R.string.item_viewflow_home) {
                        Intent intent = new Intent(context, AC_Main.class);
                        // CLEAR_TOP with SINGLE_TOP finishes activities above an existing main
                        // activity and delivers this intent to that instance rather than creating
                        // a new one.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("is_back_to_home", true);
                        context.startActivity(intent);
                    } else if (itemId == R.string.item_viewflow_message) {  // 消息点击事件
                        // Login state is read at click time, so a login made after the popup was
                        // built is honored.
                        SpHelper spHelper = new SpHelper(context, "USER_INFO");
                        boolean isLogin = spHelper.getBoolean("isLogin", false);
                        if (isLogin) {  //是登录状态，进消息列表
                            Intent intent = AC_ContainFGBase.createIntent(context, FG_MessageList.class.getName(), context.getString(R.string.message_list));
                            context.startActivity(intent);
                        } else {   //是未登录状态，进登录
                            FG_Login.launch(context);
                        }
                    }
                }
            });

            LinearLayout mGetNewmessageLayout = (LinearLayout) itemView.findViewById(R.id.popwindow_total_new_message_layout);
            TextView messageNum = (TextView) itemView.findViewById(R.id.popwindow_total_new_message_num);

            ImageView icon = (ImageView) itemView.findViewById(R.id.iv_viewflow_item);
            TextView name = (TextView) itemView.findViewById(R.id.tv_viewflow_name);
            View divider = itemView.findViewById(R.id.iv_viewflow_divider);
            if (isSideLogin) {
                divider.setBackgroundResource(R.color.color_04);
            }
            // The iterator has already moved past this entry, so no next entry means this is the
            // last row, and its divider is hidden.
            if (!i.hasNext()) {
                divider.setVisibility(View.GONE);
            }
            bindItem(itemId, iconRes, icon, name);
            name.setText(itemId);
            if (itemId == R.string.item_viewflow_message) {
                // The unread badge is filled once here; only rebuild refreshes it.
                int messageSum = DeviceUtil.getUnreadMessageCount(context);
                if (messageSum == 0) {
                    mGetNewmessageLayout.setVisibility(View.GONE);
                } else {
                    mGetNewmessageLayout.setVisibility(View.VISIBLE);
                    messageNum.setText("" + messageSum);
                }
            }
            linearLayout.addView(itemView);
        }

        // 设置popup的宽度
        screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        // For example, a 1080 px wide screen gives a 540 px popup.
        popupWidth = screenWidth / 2;

        setContentView(layout);
        // 设置popup宽度
        setWidth(popupWidth);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // 设置背景透明
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(android.R.style.Animation_Dialog);
    }

    /**
     * Inflates a fresh layout and replaces the content view and triangleView. It always passes
     * false, so the side-login divider color is not kept.
     */
    public void rebuild() {
        buildItems(false);
    }

    private void bindItem(final int textRes, final int iconRes, ImageView icon, TextView text) {
        text.setText(context.getResources().getString(textRes));
        icon.setBackgroundResource(iconRes);
    }

    /**
     * 向下弹出menu
     */
    public void toggleDropDown(View anchor) {
        if (items == null || items.size() == 0)
            return;

        if (!isShowing()) {
            // 计算三角箭头所在的中点
            final int rightOffset = screenWidth - (anchor.getLeft() / 2 + anchor.getRight() / 2);
            ViewTreeObserver vto = triangleView.getViewTreeObserver();
            final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) triangleView.getLayoutParams();

            int[] viewLoc = new int[2];
            anchor.getLocationOnScreen(viewLoc);
            // The popup is offset to the right by its own width from the anchor's left edge.
            showAsDropDown(anchor, popupWidth, 0);
            // The triangle's width is known only after the shown popup is laid out, so the margin
            // is set in a one-shot layout listener that removes itself first.
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    triangleView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    triangleWidth = triangleView.getWidth();
                    // This assumes the popup's right edge sits at the screen edge. For example,
                    // 540 - 60 - 20/2 = 470 places a 20 px triangle's center 60 px from the
                    // popup's right edge, under the anchor's center.
                    params.leftMargin = popupWidth - rightOffset - triangleWidth / 2;
                    ((ImageView) triangleView).setLayoutParams(params);
                    ((ImageView) triangleView).invalidate();
                }
            });
        } else {
            // A second call while showing closes the popup, which makes the method a toggle.
            dismiss();
        }
    }

    /**
     * 在控件下方靠右的位置弹出menu
     */
    public void toggleAtLocation(View view) {
        if (items == null || items.size() == 0)
            return;

        if (!isShowing()) {
            // 计算三角箭头所在的中点
            final int rightOffset = screenWidth - (view.getLeft() / 2 + view.getRight() / 2);
            ViewTreeObserver vto = triangleView.getViewTreeObserver();
            final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) triangleView.getLayoutParams();

            int[] viewLoc = new int[2];
            view.getLocationOnScreen(viewLoc);

            // A 12 dp gap converted to pixels; for example, density 3 gives 36 px.
            int margin = (int) (12.0F * ScreenUtils.getDensity(context));  //设置与右边界间隔
            // 控制展示的位置和形式
            int mIconHeight = view.getMeasuredHeight();
            // The anchor's screen top plus its measured height, so the popup's top touches the
            // anchor's bottom.
            int y = viewLoc[1] + mIconHeight;
            // With RIGHT gravity the x offset counts from the right edge of the screen.
            showAtLocation(view, Gravity.RIGHT | Gravity.TOP, margin, y);

            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    triangleView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    triangleWidth = triangleView.getWidth();
                    params.leftMargin = popupWidth - rightOffset - triangleWidth / 2;
                    ((ImageView) triangleView).setLayoutParams(params);
                    ((ImageView) triangleView).invalidate();
                }
            });
        } else {
            dismiss();
        }
    }

    /**
     * Receives the tapped row's string and icon resource ids after the popup is dismissed and
     * before the built-in navigation runs.
     */
    public interface OnItemClickListener {
        void onItemClick(int textRes, int iconRes);
    }
}
