/*
 * Gives native code a standing channel to the page: the page registers a callback once, and later
 * native events are sent to that callback.
 */
package com.garrarel.lottery.h5.plugin;

import com.garrarel.lottery.h5.droidpluginapi.Plugin;
import com.garrarel.lottery.h5.droidpluginapi.PluginResult;

import org.json.JSONArray;

/**
 * 原生调用网页（PluginCommon）：页面调用一次后保留回调，原生之后用 invokeJsFromAndroid 把事件编号发给页面
 */
public class PI_Android2JS extends Plugin {

    /**
     * Null until the page first calls this plugin; each new call replaces it, so only the latest
     * caller is notified.
     */
    private String callbackId;

    @Override
    public PluginResult execute(String action, JSONArray data, String callbackId) {
        this.callbackId = callbackId;
        // NO_RESULT makes PluginManager send nothing now, and keepCallback marks the callback as
        // reusable.
        PluginResult pr = new PluginResult(PluginResult.Status.NO_RESULT);
        pr.setKeepCallback(true);
        return pr;
    }

    public void invokeJsFromAndroid(String code) {
        // 页面还没有注册回调时，没有可通知的对象
        if (callbackId == null) {
            return;
        }
        // The code becomes the message, so the page reads it from the message field.
        PluginResult pr = new PluginResult(PluginResult.Status.OK, code);
        pr.setKeepCallback(true);
        success(pr, callbackId);
    }
}
