/*
 * News category made of a code and a display name. Both fields start as null and are filled
 * through the setters.
 */
package com.garrarel.lottery.bean.news;

/**
 * 资讯分类
 */
public class BN_New_Catalog {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
