package com.umeng.socialize;

/**
 * Stand-in for the Umeng share SDK's PlatformConfig (the SDK is served by no reachable registry):
 * the keys would go to the other apps' sign-in services, none of which can be reached here.
 */
public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }
}
