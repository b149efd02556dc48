package com.garrarel.lottery.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

/**
 * The start's calls (LotteryApi actions 101-103, ContentService /announcement and /banner), from
 * data/launch.json: the review switch, the lottery list, the home recommendation, notices and
 * banners. The review switch is on for the app versions listed as under review.
 */
public class LaunchRoutes {
    /** App versions under review; tests may add one. */
    public static final Set<String> reviewVersions = new HashSet<>();
    /** The module list answered in review mode. */
    public static String reviewModule;

    public static void register(StubServer s) {
        JsonObject data = StubServer.data("launch");
        JsonObject verify = data.getAsJsonObject("verifyTurn");
        for (JsonElement v : verify.getAsJsonArray("reviewVersions")) reviewVersions.add(v.getAsString());
        reviewModule = verify.get("module").getAsString();

        // verify-turn: params HM_VerifyTurn {Platform, VerisonNo, AppStore, Code}
        s.action(101, req -> {
            JsonObject p = req.json();
            if (!p.has("VerisonNo") || p.get("VerisonNo").isJsonNull()) throw new StubServer.Fail(1, "缺少版本号");
            boolean open = reviewVersions.contains(p.get("VerisonNo").getAsString());
            JsonObject out = new JsonObject();
            out.addProperty("IsOpen", open);
            out.addProperty("Module", open ? reviewModule : "");
            return out;
        });
        // lottery list
        s.action(102, req -> data.getAsJsonArray("lotteries"));
        // home recommendation: the first undrawn issue of the recommended number lottery (the
        // last issue, marked drawn, when all are drawn) with the issue before it, and the match
        s.action(103, req -> {
            JsonObject rec = data.getAsJsonObject("recommend");
            int lotteryId = rec.get("lotteryId").getAsInt();
            JsonArray issues = rec.getAsJsonArray("issues");
            int current = issues.size() - 1;
            for (int i = 0; i < issues.size(); i++) {
                if (issues.get(i).getAsJsonObject().get("WinNumber").isJsonNull()) { current = i; break; }
            }
            JsonObject issue = issues.get(current).getAsJsonObject();
            JsonObject number = new JsonObject();
            number.addProperty("ID", issue.get("ID").getAsInt());
            number.addProperty("LotteryID", lotteryId);
            number.addProperty("LotteryName", lotteryName(data, lotteryId));
            number.addProperty("Name", issue.get("Name").getAsString());
            number.addProperty("IsOpen", issue.get("WinNumber").isJsonNull() ? 0 : 1);
            number.addProperty("BuyEndTime", issue.get("BuyEndTime").getAsString());
            number.addProperty("Title", rec.get("title").getAsString());
            if (current > 0) {
                JsonObject pre = issues.get(current - 1).getAsJsonObject();
                number.addProperty("PreID", pre.get("ID").getAsInt());
                number.addProperty("PreName", pre.get("Name").getAsString());
                number.addProperty("PreWinNumber", pre.get("WinNumber").getAsString());
            }
            JsonObject out = new JsonObject();
            out.add("Number", number);
            out.add("Recommend", rec.get("match"));
            return out;
        });
        s.route("GET", "/announcement", req -> newses(data.getAsJsonArray("announcements")));
        s.route("GET", "/banner", req -> newses(data.getAsJsonArray("banners")));
    }

    private static String lotteryName(JsonObject data, int lotteryId) {
        for (JsonElement e : data.getAsJsonArray("lotteries")) {
            if (e.getAsJsonObject().get("LotteryID").getAsInt() == lotteryId) {
                return e.getAsJsonObject().get("LotteryName").getAsString();
            }
        }
        throw new StubServer.Fail(2, "没有这个彩种");
    }

    private static JsonObject newses(JsonArray list) {
        JsonObject out = new JsonObject();
        out.add("newses", list);
        return out;
    }
}
