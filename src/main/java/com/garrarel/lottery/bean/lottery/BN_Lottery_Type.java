/*
 * One selectable play type: id, display name, a string resource id for the name, and a selected
 * flag.
 */
package com.garrarel.lottery.bean.lottery;

/**
 * 玩法类型
 */
public class BN_Lottery_Type {
    /** 玩法id */
    private int typeId;
    /** 玩法名称 */
    private String typeName;
    /** 名称的字符串资源id */
    private int itemNameId;
    private boolean selected;

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * There is no setter, so it stays 0 unless it is filled some other way, and 0 is Android's
     * null resource id.
     */
    public int getItemNameId() {
        return itemNameId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
