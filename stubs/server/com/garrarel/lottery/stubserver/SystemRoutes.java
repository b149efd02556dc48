package com.garrarel.lottery.stubserver;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The paths of system/api/SystemService: server time, app configuration, latest version, device
 * binding and the launch ads, from data/system.json.
 */
public class SystemRoutes {

    public static void register(StubServer s) {
        final JsonObject data = StubServer.data("system");
        // push device code of each logged-in user (by token), as bound through POST /device
        final Map<String, String> devices = new LinkedHashMap<>();

        s.route("GET", "/sys/time", req -> {
            Map<String, Object> time = new LinkedHashMap<>();
            time.put("time", System.currentTimeMillis());
            return time;
        });
        s.route("GET", "/sys/appConfig", req -> data.get("appConfig"));
        s.route("GET", "/system/version", req -> data.get("version"));
        s.route("POST", "/device", req -> {
            String token = req.header("token");
            if (token == null || token.isEmpty()) throw new StubServer.Fail(17031702, "请先登录");
            String pushDeviceCode = req.header("pushDeviceCode");
            if (pushDeviceCode == null || pushDeviceCode.isEmpty()) throw new StubServer.Fail(40001, "推送设备号为空");
            devices.put(token, pushDeviceCode);
            return null;
        });
        s.route("GET", "/config/launch", req -> {
            JsonObject list = new JsonObject();
            list.add("newses", data.get("launch"));
            return list;
        });
    }
}
