/*
 * One request shape for every profile change, where TypeID picks the change. All fields start
 * null, and the class never checks them against TypeID, so the caller alone decides which fields
 * go with each type.
 */
package com.garrarel.lottery.bean.my.hm;

import com.garrarel.lottery.bean.httpparams.BN_ParamsBase;

/**
 * 修改个人信息的参数, TypeID: 1 密码, 2 昵称, 3 头像, 5 实名认证, 6 完善信息(手机和实名), 7 绑定手机, 9 短信重置密码
 */
public class HM_ModifyPerson extends BN_ParamsBase {
    public String UserIDGuid;
    /**
     * The codes are not contiguous: 4 and 8 are absent from the list above.
     */
    public int TypeID;
    public String OldPassword;
    public String Password;
    public String NickName;
    public String FaceUrl;
    public String RealityName;
    public String IDCardNumber;
    public String Mobile;
    public String ValidCode;
    /**
     * Pairs with ValidCode, as in HM_ValidatePhone.
     */
    public String RandomGuid;

    public void setUserIDGuid(String userIDGuid) {
        UserIDGuid = userIDGuid;
    }

    public void setTypeID(int typeID) {
        TypeID = typeID;
    }

    public void setOldPassword(String oldPassword) {
        OldPassword = oldPassword;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public void setFaceUrl(String faceUrl) {
        FaceUrl = faceUrl;
    }

    public void setRealityName(String realityName) {
        RealityName = realityName;
    }

    public void setIDCardNumber(String IDCardNumber) {
        this.IDCardNumber = IDCardNumber;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setValidCode(String validCode) {
        ValidCode = validCode;
    }

    public void setRandomGuid(String randomGuid) {
        RandomGuid = randomGuid;
    }
}
