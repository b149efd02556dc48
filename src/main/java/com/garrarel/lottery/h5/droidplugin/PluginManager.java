/*
 * Keeps one plugin per service name for a DroidGap page and dispatches bridge calls to them,
 * sending any immediate result back to the page as a callback script.
 */
package com.garrarel.lottery.h5.droidplugin;

import android.util.Log;

import com.garrarel.lottery.h5.droidpluginapi.Plugin;
import com.garrarel.lottery.h5.droidpluginapi.PluginResult;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.HashMap;
import java.util.Map;

/**
 * 按名称保存页面的插件，执行页面的调用
 */
public class PluginManager {

    private final DroidGap ctx;
    /**
     * A later addService with the same name replaces the earlier plugin.
     */
    private final Map<String, Plugin> plugins = new HashMap<>();

    public PluginManager(DroidGap ctx) {
        this.ctx = ctx;
    }

    public void addService(String service, Plugin plugin) {
        plugin.setContext(ctx);
        plugins.put(service, plugin);
    }

    public Plugin getPlugin(String service) {
        return plugins.get(service);
    }

    /**
     * 执行页面的调用；有结果时（NO_RESULT 以外）回调给页面
     */
    public void exec(String service, String action, String callbackId, String args) {
        // Unknown service names are logged and ignored; the page gets no callback.
        Plugin plugin = plugins.get(service);
        if (plugin == null) {
            Log.e("DroidGap", "no plugin named " + service);
            return;
        }
        try {
            // args must be JSON array text such as ["a",1]; anything else throws JSONException,
            // which is logged, and the plugin is not run.
            PluginResult result = plugin.execute(action, new JSONArray(args), callbackId);
            // NO_RESULT sends nothing, which leaves the plugin to answer later through success
            // with the same callbackId.
            if (result.getStatus() != PluginResult.Status.NO_RESULT) {
                plugin.success(result, callbackId);
            }
        } catch (JSONException e) {
            Log.e("DroidGap", "bad arguments for " + service + "." + action + ": " + args);
        }
    }
}
