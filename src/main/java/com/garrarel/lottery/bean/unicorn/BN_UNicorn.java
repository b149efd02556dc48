/*
 * One customer-service user-data entry: a key, a value of any type and a hidden flag. It is
 * write-only here and is read by serializing it as JSON.
 */
package com.garrarel.lottery.bean.unicorn;

/**
 * 七鱼客服的用户资料项, 以 JSON 数组交给 YSFUserInfo.data
 */
public class BN_UNicorn {
    private String key;
    private Object value;
    private boolean hidden;

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }
}
