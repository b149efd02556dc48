/*
 * Read-only holder for the six string fields of a push message, with getters only; type is kept as
 * a String, so the codes listed in its comment arrive as text such as "3".
 */
package com.garrarel.lottery.utils.jpush;

/**
 * 推送消息内容：type 1 订单详情，2 开奖详情，3 比分，4 跟单详情，5 红包
 */
public class Jpush_inner_bean {
    /** 订单号或期号 */
    private String code;
    private String title;
    private String type;
    /** 大神id */
    private String mid;
    /** 跟单id */
    private String msid;
    /** 彩种id */
    private String lott;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getMid() {
        return mid;
    }

    public String getMsid() {
        return msid;
    }

    public String getLott() {
        return lott;
    }
}
