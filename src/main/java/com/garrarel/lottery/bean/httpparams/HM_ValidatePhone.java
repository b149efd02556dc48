/*
 * Request params to check an SMS code: the phone number, the entered code and the guid returned
 * with the code request, all set together.
 */
package com.garrarel.lottery.bean.httpparams;

/**
 * 手机号验证码的参数
 */
public class HM_ValidatePhone extends BN_ParamsBase {
    public String Mobile;
    public String ValidCode;
    /** 获取验证码时返回的guid */
    public String RandomGuid;

    public HM_ValidatePhone(String mobile, String validCode, String randomGuid) {
        Mobile = mobile;
        ValidCode = validCode;
        RandomGuid = randomGuid;
    }
}
