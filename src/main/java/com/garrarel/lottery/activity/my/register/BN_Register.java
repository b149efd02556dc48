/*
 * Holds a registered user's account data as plain fields, each with one getter and one setter and
 * no checks. Field names keep a leading capital, while the accessors drop it along with any Is
 * prefix. For example, IsHavPwd is read by isHavPwd() and written by setHavPwd().
 */
package com.garrarel.lottery.activity.my.register;

import com.common.android.library_common.http.bean.BN_BaseObj;

public class BN_Register extends BN_BaseObj {
    /**
     * Balance and DistillBalance are kept as strings; nothing here parses them as numbers.
     */
    private String Balance;
    private String DistillBalance;
    private String EncryptUserID;
    private String FaceUrl;
    private String Guid;
    /**
     * Booleans default to false and strings to null until a setter assigns them.
     */
    private boolean IsBonus;
    private boolean IsFirstLogin;
    private boolean IsHavNickName;
    private boolean IsHavPay;
    private boolean IsHavPwd;
    private boolean IsThird;
    /**
     * IsUnion and IsUnionUser are separate flags, read by isUnion() and isUnionUser()
     * respectively.
     */
    private boolean IsUnion;
    private boolean IsUnionUser;
    private String NickName;
    //PromKey
    //String
    //优惠码
    private String PromKey;

    /**
     * Placed apart from the other boolean accessors; it reads IsUnionUser, not IsUnion.
     */
    public boolean isUnionUser() {
        return IsUnionUser;
    }

    public void setUnionUser( boolean unionUser ) {
        IsUnionUser = unionUser;
    }
    //EncryptUserID
    //String
    //加密用户ID


    public String getEncryptUserID() {
        return EncryptUserID;
    }

    public void setEncryptUserID( String encryptUserID ) {
        EncryptUserID = encryptUserID;
    }


    public boolean isHavPay() {
        return IsHavPay;
    }

    public void setHavPay( boolean havPay ) {
        IsHavPay = havPay;
    }

    public boolean isThird() {
        return IsThird;
    }

    public void setThird( boolean third ) {
        IsThird = third;
    }

    public boolean isHavPwd() {
        return IsHavPwd;
    }

    public void setHavPwd( boolean havPwd ) {
        IsHavPwd = havPwd;
    }

    public boolean isHavNickName() {
        return IsHavNickName;
    }

    public void setHavNickName( boolean havNickName ) {
        IsHavNickName = havNickName;
    }

    public boolean isFirstLogin() {
        return IsFirstLogin;
    }

    public void setFirstLogin( boolean firstLogin ) {
        IsFirstLogin = firstLogin;
    }

    public String getBalance() {
        return Balance;
    }

    public void setBalance( String balance ) {
        Balance = balance;
    }

    public String getDistillBalance() {
        return DistillBalance;
    }

    public void setDistillBalance( String distillBalance ) {
        DistillBalance = distillBalance;
    }

    public String getGuid() {
        return Guid;
    }

    public void setGuid( String guid ) {
        Guid = guid;
    }

    public String getFaceUrl() {
        return FaceUrl;
    }

    public void setFaceUrl( String faceUrl ) {
        FaceUrl = faceUrl;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName( String nickName ) {
        NickName = nickName;
    }


    public boolean isBonus() {
        return IsBonus;
    }

    public void setBonus( boolean bonus ) {
        IsBonus = bonus;
    }

    public boolean isUnion() {
        return IsUnion;
    }

    public void setUnion( boolean union ) {
        IsUnion = union;
    }


    public String getPromKey() {
        return PromKey;
    }

    public void setPromKey( String promKey ) {
        PromKey = promKey;
    }

}
