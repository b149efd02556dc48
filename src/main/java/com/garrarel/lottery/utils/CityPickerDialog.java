/*
 * Shows a three-wheel province, city and area picker inside a custom dialog, fed by a nested
 * ordered map from province to city to area list. The constructor inflates the layout and stores
 * the map, then builds the dialog, which also fills the wheels through initWheels. show refills
 * the wheels before display. Each wheel's entries come from loadItems, which reads the current
 * item of the wheel above it, and its start position comes from findItemIndex, which matches the
 * selected* strings. onChanged passes a scroll down to the lower wheels and keeps the selected*
 * fields in step, and confirm packs them into a CityPickResult for the listener before dismissing.
 */
package com.garrarel.lottery.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.android.library_common.util_common.DialogUtils;
import com.common.android.library_common.util_common.DialogStyle;
import com.common.android.library_custom_dialog.CustomDialog;
import com.garrarel.lottery.R;
import com.garrarel.lottery.customview.wv.AbstractWheelTextAdapter;
import com.garrarel.lottery.customview.wv.CityPickResult;
import com.garrarel.lottery.customview.wv.OnWheelChangedListener;
import com.garrarel.lottery.customview.wv.WheelView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 省、市、区三级联动选择对话框。
 */
public class CityPickerDialog implements OnWheelChangedListener {
    private static final int PROVINCE_LEVEL = 1;
    private static final int CITY_LEVEL = 2;
    private static final int AREA_LEVEL = 3;
    private static final String REGION_JSON_FILE = "region.json";
    private WheelView provinceWheel;
    private WheelView cityWheel;
    private WheelView areaWheel;
    private Context context;
    /**
     * Maps each province name to a map of city name to area list. The maps' insertion order is the
     * wheel order. findItemIndex and loadItems both walk the same keySet, so a position in one is
     * the same position in the other.
     */
    LinkedHashMap<String, LinkedHashMap<String, List<String>>> addressData;
    CustomDialog dialog;
    /**
     * Current selection names. The constructor seeds them, and show, onChanged and confirm update
     * them. An empty string means no selection, which makes findItemIndex start that wheel at 0.
     */
    String selectedProvince = "";
    String selectedCity = "";
    String selectedArea = "";
    /**
     * False while show rebuilds the wheels, so a change fired during setup rebuilds the lower
     * wheels without moving them to item 0 or overwriting selectedCity and selectedArea. It is
     * true afterwards, when a scroll by the user should reset the lower wheels.
     */
    boolean listening = false;

    /**
     * 选中城市的回调接口
     */
    public interface OnCityPickedListener {
        public void onCitySelected(CityPickResult result);
    }

    OnCityPickedListener pickedListener;

    public CityPickerDialog(Context context, LinkedHashMap<String, LinkedHashMap<String, List<String>>> addressData
            , String provinceName, String
            cityName, String areaName, boolean isShowArea, final OnCityPickedListener listener) {
        this.context = context;
        this.selectedProvince = provinceName;
        this.selectedCity = cityName;
        this.selectedArea = areaName;


        View view = LayoutInflater.from(context).inflate(R.layout.pop_city_picker, null);
        view.setBackgroundColor(Color.argb(150, 72, 71, 72));
        provinceWheel = (WheelView) view.findViewById(R.id.wv_provice);
        cityWheel = (WheelView) view.findViewById(R.id.wv_city);
        areaWheel = (WheelView) view.findViewById(R.id.wv_area);
        // addressData must be set before createDialog, because createDialog calls initWheels,
        // whose loadItems reads this map. The three wheels are looked up before this for the same
        // reason.
        this.addressData = addressData;
        dialog = createDialog(DialogUtils.DialogType.INFO, view);
        // Hiding only changes visibility. The area wheel is still filled, and confirm still
        // reports its current item whenever it has entries.
        if (isShowArea == true) {
            areaWheel.setVisibility(View.VISIBLE);
        } else {
            areaWheel.setVisibility(View.GONE);
        }

        pickedListener = listener;

    }

    public CityPickerDialog(Context context, LinkedHashMap<String, LinkedHashMap<String, List<String>>>addressData,String provinceName, String
            cityName, final OnCityPickedListener listener) {
        // Shorthand with no preselected area and the area wheel hidden.
        this(context, addressData, provinceName, cityName,"", false, listener);
    }



    /**
     * Builds the styled dialog and fills the wheels. dialog is assigned before initWheels because
     * initWheels sets the dialog's button texts and click listeners. A null contentView skips the
     * custom view, and a null diaType leaves the icon unset; any type other than ALERT gets the
     * info icon.
     */
    public CustomDialog createDialog(DialogUtils.DialogType diaType, View contentView) {

        // 获取对话框样式
        DialogStyle style = new DialogStyle.Builder(context)
                .setDialogColor(R.color.color_04).setTitleBackgroundColor(R.color.color_01)
                .setAlertIcon(android.R.drawable.ic_dialog_alert).setInfoIcon(android.R.drawable.ic_dialog_info)
                .setButtonTextColor(R.color.color_06).setTitleColor(R.color.color_01).build();

        // 初始化dialog
        CustomDialog.clearInstance();
        dialog = CustomDialog.getInstance(context);
        dialog.setCancelableOnTouchOutside(true);
        dialog.setDialogColor(style.getDialogColor());
        dialog.setTitleText((CharSequence) null);
        dialog.setTopMargin(200);
        dialog.setTitleColor(style.getTitleColor());
        dialog.setTitleBackgroundColor(style.getTitleBackgroundColor());
        dialog.setButtonTextColor(style.getButtonTextColor());
        dialog.setMessageText((CharSequence) null);
        initWheels();
        // 设置自定义View
        if (contentView != null) {
            dialog.setCustomView(contentView, contentView.getContext());
        }
        if (diaType != null) {
            switch (diaType) {
                case INFO:
                    dialog.setIcon(style.getInfoIcon());
                    break;
                case ALERT:
                    dialog.setIcon(style.getAlertIcon());
                    break;
                default:
                    dialog.setIcon(style.getInfoIcon());
                    break;
            }
        }
        return dialog;
    }

    /**
     * Rebuilds the wheels from the selected* fields on every call, so a reopened picker starts at
     * the last confirmed or preselected place. When no province was given, the names are then read
     * back from the wheels' start items, so that confirm and onChanged have values. The item count
     * checks guard an empty city or area list, or one shorter than the current position.
     */
    public void show() {
        listening = false;
        initWheels();
        dialog.show();
        if (TextUtils.isEmpty(selectedProvince)) {
            selectedProvince = ((CityWheelAdapter) provinceWheel.getViewAdapter()).getItems().get(provinceWheel.getCurrentItem()).toString();

            if (cityWheel.getViewAdapter().getItemsCount() != 0 && cityWheel.getViewAdapter().getItemsCount() > cityWheel.getCurrentItem()) {
                selectedCity = ((CityWheelAdapter) cityWheel.getViewAdapter()).getItems().get(cityWheel.getCurrentItem()).toString();
            }

            if (areaWheel.getViewAdapter().getItemsCount() != 0 && areaWheel.getViewAdapter().getItemsCount() > areaWheel.getCurrentItem()) {
                selectedArea = ((CityWheelAdapter) areaWheel.getViewAdapter()).getItems().get(areaWheel.getCurrentItem()).toString();
            }
        }
        // Only from here on do wheel changes reset the lower wheels to their first item.
        listening = true;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        } else {
            return false;
        }
    }

    /**
     * 读取省市数据
     */
    private List<String> loadItems(int sector) {
        // Returns the entries for one level, based on what the wheels above currently show rather
        // than on the selected* fields. At the city level, an empty province name falls back to
        // the map's first province. At the area level, an empty or unreadable city falls back to
        // the province's first city.
        List<String> list = new ArrayList<String>();
        if (sector == CityPickerDialog.PROVINCE_LEVEL) {
            list.addAll(addressData.keySet());
        } else if (sector == CityPickerDialog.CITY_LEVEL) {
            String provinceName = ((CityWheelAdapter) provinceWheel.getViewAdapter()).getItems().get(provinceWheel.getCurrentItem()).toString();
            if (TextUtils.isEmpty(provinceName)) {
                List<String> proviceList = new ArrayList<String>();
                proviceList.addAll(addressData.keySet());
                if (proviceList != null && proviceList.size() > 0) {
                    provinceName = proviceList.get(0);
                }
            }
            LinkedHashMap<String, List<String>> map = addressData.get(provinceName);
            if (map != null) {
                list.addAll(map.keySet());
            }
        } else {
            String provinceName = ((CityWheelAdapter) provinceWheel.getViewAdapter()).getItems().get(provinceWheel.getCurrentItem()).toString();
            String cityName = null;
            if (cityWheel.getViewAdapter().getItemsCount() != 0 && cityWheel.getViewAdapter().getItemsCount() > cityWheel.getCurrentItem()) {
                cityName = ((CityWheelAdapter) cityWheel.getViewAdapter()).getItems().get(cityWheel.getCurrentItem()).toString();
            }
            if (TextUtils.isEmpty(cityName)) {
                LinkedHashMap<String, List<String>> map = addressData.get(provinceName);
                List<String> cityList = new ArrayList<String>();
                if (map != null) {
                    cityList.addAll(map.keySet());
                }
                if (cityList != null && cityList.size() > 0) {
                    cityName = cityList.get(0);
                }
            }

            LinkedHashMap<String, List<String>> map = addressData.get(provinceName);
            if (map != null) {
                // Replaces the empty list with the map's entry, which is null when the city has no
                // areas; CityWheelAdapter counts a null list as zero items.
                list = map.get(cityName);
            }
        }

        return list;
    }

    /**
     * 配置滚轮
     */
    private void setupWheel(WheelView wheel, int sector) {
        // Fills the wheel, registers this dialog as its change listener, then moves it to the
        // preselected index. Because the listener is added first, onChanged also sees this move
        // whenever setCurrentItem notifies listeners.
        List<String> list = loadItems(sector);
        wheel.setWheelBackground(R.drawable.wheel_bg_holo);
        wheel.setWheelForeground(R.drawable.wheel_val_holo);
        wheel.setViewAdapter(new CityWheelAdapter(context, list));
        wheel.setCyclic(false); // 不循环滚动
        wheel.addChangingListener(this);// 添加"数字改变"监听器
        wheel.setCurrentItem(findItemIndex(sector)); //默认选中
    }

    /**
     * 初始化滚轮
     */
    private void initWheels() {
        // Order matters: the city level reads the province wheel's current item, and the area
        // level reads both, so each wheel must be set up after the ones above it.
        setupWheel(provinceWheel, CityPickerDialog.PROVINCE_LEVEL);
        setupWheel(cityWheel, CityPickerDialog.CITY_LEVEL);
        setupWheel(areaWheel, CityPickerDialog.AREA_LEVEL);
        dialog.setCancelText(context.getString(R.string.btn_cancel));
        dialog.setCancelClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        dialog.setConfirmText(context.getString(R.string.sure));
        dialog.setConfirmClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirm();
            }
        });
    }

    /**
     * 确认
     */
    private void confirm() {

        // Reads the final names straight from the wheels instead of relying on the fields, and
        // keeps the previous city when that wheel is empty. The result goes to the listener before
        // the dialog closes.
        selectedProvince = ((CityWheelAdapter) provinceWheel.getViewAdapter()).getItems().get(provinceWheel.getCurrentItem()).toString();
        if (cityWheel.getViewAdapter().getItemsCount() != 0 && cityWheel.getViewAdapter().getItemsCount() > cityWheel.getCurrentItem()) {
            selectedCity = ((CityWheelAdapter) cityWheel.getViewAdapter()).getItems().get(cityWheel.getCurrentItem()).toString();
        }
        if (areaWheel.getViewAdapter().getItemsCount() != 0) {
            selectedArea = ((CityWheelAdapter) areaWheel.getViewAdapter()).getItems().get(areaWheel.getCurrentItem()).toString();
        }

        CityPickResult res = new CityPickResult();
        res.setCity(selectedCity);
        res.setProvince(selectedProvince);
        res.setArea(selectedArea);
        if (pickedListener != null) {
            pickedListener.onCitySelected(res);
        }
        dismiss();
    }

    /**
     * Gives the start index for one level. It returns 0 when that level's selected name is empty,
     * when the province or city is missing from the map, or when nothing matches. Matching uses
     * contains, so the first entry containing the name wins: with entries X1 and X and selected
     * name X, index 0 is returned. A plain name also matches an entry that carries the separator
     * suffix.
     */
    private int findItemIndex(int sector) {

        int index = 0;
        if (sector == CityPickerDialog.PROVINCE_LEVEL ? TextUtils.isEmpty(selectedProvince)
                : sector == CityPickerDialog.CITY_LEVEL ? TextUtils.isEmpty(selectedCity)
                : TextUtils.isEmpty(selectedArea)) {
            return 0;
        } else {
            List<String> list = new ArrayList<String>();
            if (sector == CityPickerDialog.PROVINCE_LEVEL) {
                list.addAll(addressData.keySet());
            } else if (sector == CityPickerDialog.CITY_LEVEL) {
                LinkedHashMap<String, List<String>> map = addressData.get(selectedProvince);
                if (map != null) {
                    list.addAll(map.keySet());
                }
            } else {
                LinkedHashMap<String, List<String>> map = addressData.get(selectedProvince);
                if (map != null) {
                    list = map.get(selectedCity);
                }
            }
            if (list != null) {
                for (int position = 0; position < list.size(); position++) {
                    if (list.get(position).contains(sector == CityPickerDialog.PROVINCE_LEVEL ? selectedProvince
                            : sector == CityPickerDialog.CITY_LEVEL ? selectedCity
                            : selectedArea)) {
                        return position;
                    }

                }
            } else {
                return index;
            }
        }
        return index;
    }

    /**
     * Identifies the wheel by its view id. A province change rebuilds the city list and then the
     * area list. Because the city wheel is reset before the area list is loaded, the areas belong
     * to the first city while listening. Empty names are ignored and leave the state untouched.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel.getId() == R.id.wv_provice) {
            String newProvince = ((CityWheelAdapter) wheel.getViewAdapter()).getItems().get(newValue).toString();
            if (TextUtils.isEmpty(newProvince) == false) {
                selectedProvince = newProvince;
                List<String> cityList = loadItems(CityPickerDialog.CITY_LEVEL);
                cityWheel.setViewAdapter(new CityWheelAdapter(context, cityList));
                if (listening) {
                    cityWheel.setCurrentItem(0);
                }

                List<String> areaList = loadItems(CityPickerDialog.AREA_LEVEL);
                areaWheel.setViewAdapter(new CityWheelAdapter(context, areaList));
                if (listening) {
                    areaWheel.setCurrentItem(0);
                }
                /* 防止citywheel areaselected 出现缓存问题*/
                if (cityList == null || cityList.size() == 0) {
                    // Without this, a city or area from the previous province would survive into
                    // confirm when the new province has none, for example after moving to a
                    // province whose city map is empty.
                    selectedCity = "";
                }

                if (areaList == null || areaList.size() == 0) {
                    selectedArea = "";
                }
                // The names are refreshed from the reset wheels only on user scrolls; during setup
                // the preselected names stay.
                if (listening) {
                    if (cityWheel.getViewAdapter().getItemsCount() != 0 && cityWheel.getViewAdapter().getItemsCount() > cityWheel.getCurrentItem()) {
                        selectedCity = ((CityWheelAdapter) cityWheel.getViewAdapter()).getItems().get(cityWheel.getCurrentItem()).toString();
                    }

                    if (areaWheel.getViewAdapter().getItemsCount() != 0 && areaWheel.getViewAdapter().getItemsCount() > areaWheel.getCurrentItem()) {
                        selectedArea = ((CityWheelAdapter) areaWheel.getViewAdapter()).getItems().get(areaWheel.getCurrentItem()).toString();
                    }
                }
            }
        } else if (wheel.getId() == R.id.wv_city) {
            String newCity = ((CityWheelAdapter) wheel.getViewAdapter()).getItems().get(newValue).toString();
            if (TextUtils.isEmpty(newCity) == false) {
                selectedCity = newCity;

                // A city change only rebuilds the area list and does not reset the area wheel's
                // position. The count check stops a position past the end of the new list from
                // being read.
                List<String> areaList = loadItems(CityPickerDialog.AREA_LEVEL);
                areaWheel.setViewAdapter(new CityWheelAdapter(context, areaList));
                if (listening) {
                    if (areaWheel.getViewAdapter().getItemsCount() != 0 && areaWheel.getViewAdapter().getItemsCount() > areaWheel.getCurrentItem()) {
                        selectedArea = ((CityWheelAdapter) areaWheel.getViewAdapter()).getItems().get(areaWheel.getCurrentItem()).toString();
                    }
                }

                if (areaList == null || areaList.size() == 0) {
                    selectedArea = "";
                }
            }
        } else if (wheel.getId() == R.id.wv_area) {
            String newArea = ((CityWheelAdapter) wheel.getViewAdapter()).getItems().get(newValue).toString();
            if (TextUtils.isEmpty(newArea) == false) {
                selectedArea = newArea;
            }
        }
    }

    /**
     * 省市区滚轮适配器
     */
    public class CityWheelAdapter extends AbstractWheelTextAdapter {
        /**
         * Full stored strings, suffix included. getItems exposes them, so the dialog reports the
         * full value while only the text before the separator is displayed.
         */
        private List<String> items = null;

        /**
         * Constructor
         */
        protected CityWheelAdapter(Context context, List<String> items) {
            // Shows each item in tv_item of the item_wheelview_city layout. A null list is
            // accepted and shows no items.
            super(context, R.layout.item_wheelview_city, 0);
            this.items = items;
            setItemTextResource(R.id.tv_item);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {

            return super.getItem(index, cachedView, parent);

        }

        @Override
        public int getItemsCount() {
            return items != null ? items.size() : 0;
        }

        /**
         * An entry without the separator is shown whole. For A_#QZSP#_B, only A is shown.
         */
        @Override
        protected CharSequence getItemText(int index) {
            // 只显示分隔符"_#QZSP#_"之前的部分
            return items.get(index).split("_#QZSP#_")[0];
        }

        /**
         * 获取items值
         *
         * @return 返回 items
         */
        public List<String> getItems() {
            return items;
        }
    }
}
