/*
 * Request params for third-party sign-in: the provider's open id, a login type code, and the
 * nickname and avatar taken from that provider.
 */
package com.garrarel.lottery.bean.login.hm;

import com.garrarel.lottery.bean.httpparams.BN_ParamsBase;

/**
 * 第三方登录的参数
 */
public class HM_Third_Login extends BN_ParamsBase {
    public String OpenID;
    /** WX, QQ, WB, ZFB */
    public String LoginType;
    public String NickName;
    public String FaceUrl;

    public HM_Third_Login(String openID, String loginType, String nickName, String faceUrl) {
        OpenID = openID;
        LoginType = loginType;
        NickName = nickName;
        FaceUrl = faceUrl;
    }
}
