/*
 * One bank card bound to the user: the bind record id, the bank id and name, the card number, a
 * default flag and a local selection.
 */
package com.garrarel.lottery.bean.my.bank;

/**
 * 用户绑定的银行卡
 */
public class BN_Bank {
    /** 绑定记录id */
    private String BindID;
    private String BankID;
    private String BankName;
    private String CardNumber;
    private boolean IsDefault;
    /** 本地选中状态 */
    private transient boolean selected;

    public String getBindID() {
        return BindID;
    }

    public String getBankID() {
        return BankID;
    }

    public String getBankName() {
        return BankName;
    }

    public String getCardNumber() {
        return CardNumber;
    }

    public boolean getIsDefault() {
        return IsDefault;
    }

    /**
     * Changes only this object; other cards' default flags are not cleared here.
     */
    public void setIsDefault(boolean isDefault) {
        IsDefault = isDefault;
    }

    /**
     * selected is transient, so serialization that honours that modifier skips it, and it starts
     * false.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
