/*
 * A single-field holder: m has a getter but no setter.
 */
package com.garrarel.lottery.utils.jpush;

/**
 * 推送自定义消息的附加字段（EXTRA_EXTRA），m 为消息内容的 JSON
 */
public class Jpush_extra_bean {
    private String m;

    public String getM() {
        return m;
    }
}
