/*
 * One bank the user can pick when binding a card: id, name, and a transient selected flag that
 * stays local and starts false.
 */
package com.garrarel.lottery.bean.my.bank;

/**
 * 可绑定的银行
 */
public class BN_Select_Bank {
    private int ID;
    private String Name;
    /** 本地选中状态 */
    private transient boolean selected;

    public int getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
