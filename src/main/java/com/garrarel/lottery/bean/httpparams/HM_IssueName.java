/*
 * Request params that name a single issue; the public field is set once by the constructor.
 */
package com.garrarel.lottery.bean.httpparams;

/**
 * 期号名称的bean
 */
public class HM_IssueName extends BN_ParamsBase {
    /** 期号, 如 20170510 */
    public String IssueName;

    public HM_IssueName(String issueName) {
        this.IssueName = issueName;
    }
}
