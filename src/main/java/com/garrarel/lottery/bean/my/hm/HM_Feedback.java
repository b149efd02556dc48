/*
 * Feedback request body holding only the text; unlike the HM params, it does not extend
 * BN_ParamsBase.
 */
package com.garrarel.lottery.bean.my.hm;

/**
 * 意见反馈的请求体
 */
public class HM_Feedback {
    public String content;

    public HM_Feedback(String content) {
        this.content = content;
    }
}
