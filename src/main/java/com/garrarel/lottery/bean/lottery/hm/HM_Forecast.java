/*
 * Request parameters that add a UserCode and a Number to those inherited from BN_ParamsBase, each
 * stored and returned without checks.
 */
package com.garrarel.lottery.bean.lottery.hm;

import com.garrarel.lottery.bean.httpparams.BN_ParamsBase;

/**
 * 投注期号
 */

public class HM_Forecast extends BN_ParamsBase {
    private String UserCode;
    private String Number;

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String userCode) {
        UserCode = userCode;
    }

    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        Number = number;
    }
}
