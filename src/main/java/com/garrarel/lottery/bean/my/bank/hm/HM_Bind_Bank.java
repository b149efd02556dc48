/*
 * Request params shared by card binding, default setting, deletion and withdrawal. No constructor
 * sets anything, so every field starts null and only the fields whose setters are called get
 * filled. RandomGuid and ValidCode pair up as in HM_ValidatePhone.
 */
package com.garrarel.lottery.bean.my.bank.hm;

import com.garrarel.lottery.bean.httpparams.BN_ParamsBase;

/**
 * 银行卡的参数: 绑定、设为默认、删除和提现共用
 */
public class HM_Bind_Bank extends BN_ParamsBase {
    public String UserIDGuid;
    public String BankID;
    public String CardNumber;
    public String CityID;
    public String RealityName;
    public String Mobile;
    public String RandomGuid;
    public String ValidCode;
    public String BindID;
    /** 提现金额 */
    public String Money;

    public void setUserIDGuid(String userIDGuid) {
        UserIDGuid = userIDGuid;
    }

    public void setBankID(String bankID) {
        BankID = bankID;
    }

    public void setCardNumber(String cardNumber) {
        CardNumber = cardNumber;
    }

    public void setCityID(String cityID) {
        CityID = cityID;
    }

    public void setRealityName(String realityName) {
        RealityName = realityName;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setRandomGuid(String randomGuid) {
        RandomGuid = randomGuid;
    }

    public void setValidCode(String validCode) {
        ValidCode = validCode;
    }

    public void setBindID(String bindID) {
        BindID = bindID;
    }

    /**
     * Money is a string, so the amount keeps whatever text the caller gives, e.g. "100.00".
     */
    public void setMoney(String money) {
        Money = money;
    }
}
