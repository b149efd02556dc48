/*
 * Request params that carry only the user's token.
 */
package com.garrarel.lottery.bean.login.hm;

import com.garrarel.lottery.bean.httpparams.BN_ParamsBase;

/**
 * 只含用户token的参数
 */
public class HM_UserIDGuid extends BN_ParamsBase {
    public String UserIDGuid;

    public HM_UserIDGuid(String userIDGuid) {
        UserIDGuid = userIDGuid;
    }
}
