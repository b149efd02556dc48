/*
 * Shows a full-width drop-down grid of lottery types given as numeric strings, each parsed into a
 * string resource id whose text labels a cell. initContent runs from the constructor and builds
 * one BN_Lottery_Type per id, marks the one equal to selectedId, pads the list to a multiple of
 * three and hands it to a LotteryTypeGridAdapter. Tapping a cell dismisses the popup and reports
 * its type id to the TypeSelectListener, which for the header bar is
 * HeadViewRelativeLayout.onTypeSelected. A null or empty list builds no content.
 */
package com.garrarel.lottery.head;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.common.android.library_common.util_common.shape.ShapeUtils;
import com.common.android.library_common.util_common.screen.ScreenUtils;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.lottery.adapter.LotteryTypeGridAdapter;
import com.garrarel.lottery.bean.lottery.BN_Lottery_Type;

import java.util.ArrayList;
import java.util.List;

public class LotteryTypePopup extends PopupWindow {
    
    private Context context;
    private List<String> typeIds = new ArrayList<String>();
    private TypeSelectListener listener;
    protected int selectedId;
    /**
     * The fields are assigned before initContent because it reads all of them.
     */
    public LotteryTypePopup(Context context, List<String> typeIds, TypeSelectListener listener, int selectedId) {
        
        this.context = context;
        this.typeIds = typeIds;
        this.listener = listener;
        this.selectedId = selectedId;
        initContent();
    }

    /**
     * Builds no grid; the caller supplies the content view.
     */
    public LotteryTypePopup(View contentView) {
        super(contentView);
    }

    @SuppressLint("InflateParams") public void initContent() {

        if (null != typeIds && typeIds.size() != 0) {

            // 填充View
            View view = LayoutInflater.from(context).inflate(R.layout.layout_viewflow_gridview, null);

            GridView gridView = (GridView) view.findViewById(R.id.gv_lottery_types);

            gridView.setBackgroundDrawable(ShapeUtils.createDrawable(context, ShapeUtils.ShapeType.RECTANGLE, context.getResources().getColor(R.color.color_05), context.getResources().getColor(R.color.color_05), 0f, 0f));
            // 数据
            List<BN_Lottery_Type> datas = new ArrayList<BN_Lottery_Type>();
            for (int i = 0; i < typeIds.size(); i++) {

                // Each entry must be a decimal integer naming a string resource. Integer.parseInt
                // throws NumberFormatException for anything else, and getString throws
                // Resources.NotFoundException for an id that is not a string resource.
                int typeId = Integer.parseInt(typeIds.get(i));
                String typeName = context.getResources().getString(typeId);

                BN_Lottery_Type type = new BN_Lottery_Type();
                // Selection is compared against the same id that a tap later reports.
                if (typeId == selectedId) {

                    type.setSelected(true);
                }
                type.setTypeId(typeId);
                type.setTypeName(typeName);

                datas.add(type);
            }

            // 补足空白项，使每行都是3个
            if (typeIds.size() % 3 != 0) {

                // For example, 4 ids give 4 % 3 = 1, so blanks with ids -1000 and -999 are added
                // for 6 cells; 6 ids add none.
                for (int j = 0; j < 3 - typeIds.size() % 3; j++) {
                    BN_Lottery_Type type = new BN_Lottery_Type();
                    type.setTypeId(j - 1000);
                    type.setTypeName("");
                    datas.add(type);
                }
            }

            final LotteryTypeGridAdapter adapter = new LotteryTypeGridAdapter(context);
            gridView.setAdapter(adapter);
            adapter.setData(datas);

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    
                    // Dismisses before notifying, then reads the tapped item from the adapter's
                    // own data at the clicked position.
                    dismiss();
                    BN_Lottery_Type type = (BN_Lottery_Type) adapter.getData().get(position);
                    listener.onTypeSelected(type.getTypeId());
                }

            });

            // 设置布局
            setContentView(view);
            // 设置宽度
            setWidth(ScreenUtils.getScreenWidth(context));
            // 设置高度
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置可获取焦点，外部可点击
            setFocusable(true);
            // With focusable and outside-touchable both set, a tap outside the grid closes the
            // popup.
            setOutsideTouchable(true);
            // 刷新状态
            update();
            // 实例化一个透明的ColorDrawable
            ColorDrawable dw = new ColorDrawable(0x00000000);
            // 设置弹出窗体的背景
            setBackgroundDrawable(dw);
            // 设置弹出窗体显示时的动画
            setAnimationStyle(android.R.style.Animation_Dialog);
        }
    }  
}
