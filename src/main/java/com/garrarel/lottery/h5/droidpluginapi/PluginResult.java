/*
 * Holds a plugin's result and builds the script that hands it to the page's
 * DroidGap.callbackSuccess function.
 */
package com.garrarel.lottery.h5.droidpluginapi;

import org.json.JSONObject;

/**
 * 插件执行结果：状态、消息，以及页面的回调是否保留（keepCallback）以便之后再次回调
 */
public class PluginResult {

    /**
     * The page receives ordinal(), so NO_RESULT is 0 and OK is 1; reordering the constants changes
     * the numbers sent.
     */
    public enum Status {
        NO_RESULT,
        OK
    }

    private final Status status;
    private final String message;
    private boolean keepCallback = false;

    public PluginResult(Status status) {
        // The message defaults to an empty string.
        this(status, "");
    }

    public PluginResult(Status status, String message) {
        this.status = status;
        this.message = message;
    }

    public Status getStatus() {
        return status;
    }

    public void setKeepCallback(boolean keepCallback) {
        this.keepCallback = keepCallback;
    }

    /**
     * 回调页面的脚本：DroidGap.callbackSuccess(callbackId, {status, message, keepCallback})
     */
    public String toSuccessCallbackString(String callbackId) {
        // callbackId and message are escaped by JSONObject.quote. For callbackId "cb1", status OK,
        // message "7" and keepCallback true, the result is
        // DroidGap.callbackSuccess("cb1",{"status":1,"message":"7","keepCallback":true});
        return "DroidGap.callbackSuccess(" + JSONObject.quote(callbackId) + ",{\"status\":" + status.ordinal()
                + ",\"message\":" + JSONObject.quote(message) + ",\"keepCallback\":" + keepCallback + "});";
    }
}
