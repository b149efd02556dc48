package com.garrarel.lottery.h5.droidpluginapi;

import android.content.Intent;

import com.garrarel.lottery.h5.droidplugin.DroidGap;

import org.json.JSONArray;

/**
 * 网页通过 JS 桥调用的插件：DroidGap 按名称注册，页面调用时执行 execute
 */
public abstract class Plugin {

    /**
     * 插件所在的网页页面
     */
    public DroidGap ctx;

    /**
     * @param action     页面调用的方法
     * @param data       页面传入的参数
     * @param callbackId 页面的回调id
     */
    public abstract PluginResult execute(String action, JSONArray data, String callbackId);

    public void setContext(DroidGap ctx) {
        this.ctx = ctx;
    }

    /**
     * 通过 ctx.startActivityForResult(plugin, ...) 打开的页面返回结果
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    /**
     * 把结果回调给页面
     */
    public void success(PluginResult result, String callbackId) {
        ctx.sendJavascript(result.toSuccessCallbackString(callbackId));
    }
}
