/*
 * Shows a full-width drop-down grid of lottery types built from BN_Lottery_Type objects that the
 * caller already holds. The constructor stores its arguments and then builds all the content in
 * initContent. initContent marks the item whose getItemNameId equals selectedId, pads the list to
 * a multiple of three with blank entries and hands it to a Kuai3TypeAdapter. Tapping a cell
 * dismisses the popup and reports that cell's type id to the TypeSelectListener. A null or empty
 * list leaves the popup with no content.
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
import com.garrarel.lottery.activity.lottery.kuai3.adapter.Kuai3TypeAdapter;
import com.garrarel.lottery.bean.lottery.BN_Lottery_Type;

import java.util.ArrayList;
import java.util.List;

public class Kuai3TypePopup extends PopupWindow {
    
    private List<BN_Lottery_Type> types = new ArrayList<BN_Lottery_Type>();
    private Context context;
    private TypeSelectListener listener;
    protected int selectedId;
    /**
     * The fields are assigned before initContent because it reads all of them.
     */
    public Kuai3TypePopup(Context context, List<BN_Lottery_Type> types, TypeSelectListener listener, int selectedId) {
        
        this.context = context;
        this.types = types;
        this.listener = listener;
        this.selectedId = selectedId;
        initContent();
    }

    /**
     * Builds no grid; the caller supplies the content view.
     */
    public Kuai3TypePopup(View contentView) {
        super(contentView);
    }

    @SuppressLint("InflateParams") public void initContent() {

        if (null != types && types.size() != 0) {

            // 填充View
            View view = LayoutInflater.from(context).inflate(R.layout.layout_viewflow_gridview, null);

            GridView gridView = (GridView) view.findViewById(R.id.gv_lottery_types);

            gridView.setBackgroundDrawable(ShapeUtils.createDrawable(context, ShapeUtils.ShapeType.RECTANGLE, context.getResources().getColor(R.color.color_05), context.getResources().getColor(R.color.color_05), 0f, 0f));
            // 数据
            List<BN_Lottery_Type> datas = new ArrayList<BN_Lottery_Type>();
            for (int i = 0; i < types.size(); i++) {

                BN_Lottery_Type type = types.get(i);
                // Selection is matched on getItemNameId, while taps report getTypeId. The flag is
                // set on the caller's own objects, and no flag that is already true gets cleared.
                if (type.getItemNameId() == selectedId) {

                    type.setSelected(true);
                }
            }

            datas.addAll(types);
            // 补足空白项，使每行都是3个
            if (types.size() % 3 != 0) {

                // For example, with 7 types, 7 % 3 = 1, so two blanks with ids -1000 and -999 are
                // added, giving 9 cells.
                for (int j = 0; j < 3 - types.size() % 3; j++) {
                    BN_Lottery_Type type = new BN_Lottery_Type();
                    type.setTypeId(j - 1000);
                    type.setTypeName("");
                    datas.add(type);
                }
            }

            final Kuai3TypeAdapter adapter = new Kuai3TypeAdapter(context);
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
