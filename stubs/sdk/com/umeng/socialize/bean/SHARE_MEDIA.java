package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng share SDK's platform enum (the SDK is served by no reachable registry).
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, QZONE, QQ, ALIPAY
}
