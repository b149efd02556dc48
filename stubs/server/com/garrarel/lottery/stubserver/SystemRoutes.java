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
        // push device code -> token of the user it is bound to ("" before a login), from POST /device
        final Map<String, String> devices = new LinkedHashMap<>();

        s.route("GET", "/sys/time", req -> {
            Map<String, Object> time = new LinkedHashMap<>();
            time.put("time", System.currentTimeMillis());
            return time;
        });
        s.route("GET", "/sys/appConfig", req -> data.get("appConfig"));
        s.route("POST", "/device", req -> {
            String pushDeviceCode = req.header("pushDeviceCode");
            if (pushDeviceCode == null || pushDeviceCode.isEmpty()) throw new StubServer.Fail(40001, "推送设备号为空");
            String token = req.header("token") == null ? "" : req.header("token");
            // a device without a login is kept unbound; a token must be one AccountRoutes issued
            if (!token.isEmpty() && !AccountRoutes.tokens.containsKey(token)) {
                throw new StubServer.Fail(AccountRoutes.TOKEN_INVALID, "登录已失效，请重新登录");
            }
            devices.put(pushDeviceCode, token);
            return null;
        });
        s.route("GET", "/config/launch", req -> {
            JsonObject list = new JsonObject();
            list.add("newses", data.get("launch"));
            return list;
        });
    }
}
