/*
 * Parameter object for a merged promotional image: a user id and the image URL, added to the
 * shared fields of BN_ParamsBase.
 */
package com.garrarel.lottery.bean.my.hm;

import com.garrarel.lottery.bean.httpparams.BN_ParamsBase;

/**
 * 推广合图的参数
 */
public class HM_UnionImg extends BN_ParamsBase {
    public String UserIDGuid;
    /** 合图地址 */
    public String ImgUrl;

    /**
     * Stores both arguments as given, with no null or format check.
     */
    public HM_UnionImg(String userIDGuid, String imgUrl) {
        UserIDGuid = userIDGuid;
        ImgUrl = imgUrl;
    }
}
