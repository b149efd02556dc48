/*
 * Holds the values a client sends for a version check: a platform code, a version string, a store
 * code and an encrypted parameter. They sit in public fields that can also be reached through
 * getters and setters. The constructor fills all four at once.
 */
package com.garrarel.lottery.bean.home.hm;

import com.garrarel.lottery.bean.httpparams.BN_ParamsBase;

/**
 * 版本检测上报参数BEAN
 *
 */
public class HM_VerifyTurn extends BN_ParamsBase {

    /**
     * Value to pass as Platform for an Android client; it is the 1 listed in the Platform comment.
     */
    public static final int ANDROID_PLATFORM = 1;

    /** 客户端平台, 1:android 2:ios 3:wp*/
    public int Platform;

    /** 客户端版本号 */
    public String VerisonNo;

    /**
     * AndroidStore, 1:YingYongHui, 2:HuaWei, 3:Xiaomi, 4:360,
      5:Tencent, 6:Baidu, 20:其它
      */
    public  String AppStore;

    /** 加密参数 */
    public String Code;


    /**
     * Copies each argument into its field without checks, so a null string is stored as given.
     */
    public HM_VerifyTurn(int platform, String verisonNo, String appStore, String code) {
        Platform = platform;
        VerisonNo = verisonNo;
        AppStore = appStore;
        Code = code;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public int getPlatform() {
        return Platform;
    }

    public void setPlatform(int platform) {
        Platform = platform;
    }

    public String getVerisonNo() {
        return VerisonNo;
    }

    public void setVerisonNo(String verisonNo) {
        VerisonNo = verisonNo;
    }

    public String getAppStore() {
        return AppStore;
    }

    public void setAppStore(String appStore) {
        AppStore = appStore;
    }
}
