/*
 * Mutable holder for a picked province, city and area, each a string that stays null until its
 * setter is called.
 */
package com.garrarel.lottery.customview.wv;

/**
 * 省市区选择的结果
 */
public class CityPickResult {
    private String province;
    private String city;
    private String area;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
