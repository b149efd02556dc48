package com.qiyukf.unicorn.api;

/**
 * Stand-in for the Qiyu customer service SDK's user info (the SDK is served by no reachable
 * registry).
 */
public class YSFUserInfo {
    public String userId;
    public String authToken;
    public String data;
}
