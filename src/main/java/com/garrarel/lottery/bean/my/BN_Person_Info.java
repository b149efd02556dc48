/*
 * Carries one user's account and profile data: identity, display name and avatar, balances,
 * contact and ID card fields, and login and verification flags. Values are only stored and
 * returned, with no parsing, masking or validation. The boolean fields keep an Is prefix while
 * their accessors drop it, which changes the property names that accessor-based tools see.
 */
package com.garrarel.lottery.bean.my;

public class BN_Person_Info {

    /**
     * ID
     * Name : 名称
     * Balance : 余额
     * NickName : 昵称
     * FaceUrl : 头像
     * Mobile
     * PayPassword
     * RealityName : 真实的名字
     * IDCardNumber : 身份证号码
     * IsMobileValided : 是否验证手机
     * RegisterTime : 注册时间
     * CityID : 城ID
     * DistillBalance
     * IsThird : 是否绑定第三方登陆
     * IsFirstLogin : 是否第一次登陆
     * IsHavNickName : 是否有昵称
     * IsHavPay
     * EncryptUserID : 会员id加密
     */

    private int ID;
    private String Name;
    /**
     * Balance and DistillBalance are Strings, so any arithmetic needs parsing first, and either
     * one may be null until set.
     */
    private String Balance;
    private String DistillBalance;
    private String NickName;
    private String FaceUrl;
    private String Mobile;
    /**
     * PayPassword is returned by its getter as the same text it was set with; nothing in this
     * class hides or transforms it.
     */
    private String PayPassword;
    private String RealityName;
    /**
     * IDCardNumber is likewise held as full text, with no format check.
     */
    private String IDCardNumber;
    /**
     * Every boolean flag defaults to false, so an unset flag reads the same as an explicit false.
     */
    private boolean IsMobileValided;
    private String RegisterTime;
    /**
     * CityID, like ID, is an int and reads 0 until set.
     */
    private int CityID;
    private boolean IsThird;
    /**
     * IsHavPwd has its own accessors, isHavPwd and setHavPwd, and is independent of IsHavPay.
     */
    private boolean IsHavPwd;
    private String EncryptUserID;
    private boolean IsHavPay;
    private boolean IsHavNickName;
    private boolean IsFirstLogin;

    public String getEncryptUserID() {
        return EncryptUserID;
    }

    public void setEncryptUserID(String encryptUserID) {
        EncryptUserID = encryptUserID;
    }

    /**
     * Under the JavaBeans rule for boolean getters, isHavPay exposes a property named havPay, not
     * IsHavPay. A mapper that works by accessors expects havPay, while one that works by fields
     * uses IsHavPay.
     */
    public boolean isHavPay() {
        return IsHavPay;
    }

    public void setHavPay(boolean havPay) {
        IsHavPay = havPay;
    }

    public boolean isHavNickName() {
        return IsHavNickName;
    }

    public void setHavNickName(boolean havNickName) {
        IsHavNickName = havNickName;
    }

    public boolean isFirstLogin() {
        return IsFirstLogin;
    }

    public void setFirstLogin(boolean firstLogin) {
        IsFirstLogin = firstLogin;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getBalance() {
        return Balance;
    }

    public void setBalance(String Balance) {
        this.Balance = Balance;
    }

    public String getDistillBalance() {
        return DistillBalance;
    }

    public void setDistillBalance(String DistillBalance) {
        this.DistillBalance = DistillBalance;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getFaceUrl() {
        return FaceUrl;
    }

    public void setFaceUrl(String FaceUrl) {
        this.FaceUrl = FaceUrl;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getPayPassword() {
        return PayPassword;
    }

    public void setPayPassword(String PayPassword) {
        this.PayPassword = PayPassword;
    }

    public String getRealityName() {
        return RealityName;
    }

    public void setRealityName(String RealityName) {
        this.RealityName = RealityName;
    }

    public String getIDCardNumber() {
        return IDCardNumber;
    }

    public void setIDCardNumber(String IDCardNumber) {
        this.IDCardNumber = IDCardNumber;
    }

    public boolean isMobileValided() {
        return IsMobileValided;
    }

    public void setMobileValided(boolean mobileValided) {
        IsMobileValided = mobileValided;
    }

    public String getRegisterTime() {
        return RegisterTime;
    }

    public void setRegisterTime(String RegisterTime) {
        this.RegisterTime = RegisterTime;
    }

    public int getCityID() {
        return CityID;
    }

    public void setCityID(int CityID) {
        this.CityID = CityID;
    }

    public boolean isThird() {
        return IsThird;
    }

    public void setThird(boolean third) {
        IsThird = third;
    }

    public boolean isHavPwd() {
        return IsHavPwd;
    }

    public void setHavPwd(boolean havPwd) {
        IsHavPwd = havPwd;
    }
}
