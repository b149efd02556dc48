package com.garrarel.lottery.stubserver;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The paths of system/api/SystemService: server time, app configuration, latest version with its
 * download, device binding and the launch ads, from data/system.json.
 */
public class SystemRoutes {
    /** Answered by /system/version when the app's version is not older than the latest. */
    public static final int NEWEST_VERSION = 17041211;
    /** The latest version offered; tests may change it. */
    public static JsonObject latestVersion;
    /** push device code -> token of the user it is bound to ("" before a login), from POST /device */
    public static final Map<String, String> devices = new LinkedHashMap<>();

    public static void register(StubServer s) {
        final JsonObject data = StubServer.data("system");
        latestVersion = data.getAsJsonObject("version");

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
        // the version check: the latest version only when it is newer than the app's (the
        // "version" header), else "already newest"; its package is then served at its downloadUrl
        s.route("GET", "/system/version", req -> {
            String current = req.header("version"), latest = latestVersion.get("version").getAsString();
            if (current != null && compareVersions(latest, current) <= 0) {
                throw new StubServer.Fail(NEWEST_VERSION, "已是最新版本");
            }
            s.route("GET", URI.create(latestVersion.get("downloadUrl").getAsString()).getPath(), r -> packageOf(latest));
            return latestVersion;
        });
    }

    /** The package of a version: an archive, as an APK is, whose manifest names the app and version. */
    static byte[] packageOf(String version) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("<manifest package=\"com.garrarel.lottery\" versionName=\"" + version + "\" />").getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    /** Compares dotted versions by number, e.g. 1.10.0 > 1.9. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }
}
