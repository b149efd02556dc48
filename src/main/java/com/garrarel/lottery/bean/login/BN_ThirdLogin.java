/*
 * Weibo profile from an authorization result: the user id as a string, the screen name and the
 * avatar image address.
 */
package com.garrarel.lottery.bean.login;

/**
 * 微博授权返回的用户资料(result字段的json)
 */
public class BN_ThirdLogin {
    private String idstr;
    private String screen_name;
    private String profile_image_url;

    public String getIdstr() {
        return idstr;
    }

    public String getScreen_name() {
        return screen_name;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }
}
