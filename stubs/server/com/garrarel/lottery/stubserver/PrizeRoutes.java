package com.garrarel.lottery.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Draw results (Handler.ashx actions 501-506), from data/prize.json and the lottery names of
 * data/launch.json: the latest draw of each lottery that has results, the football and basketball issues (newest first) and their match results, each number
 * lottery's draw history and one draw's detail with its prize table. A draw's first-prize count and
 * amount in the history come from the first row of its prize table.
 */
public class PrizeRoutes {

    public static void register(StubServer s) {
        JsonObject data = StubServer.data("prize");
        Map<String, String> names = new LinkedHashMap<>();
        for (JsonElement e : StubServer.data("launch").getAsJsonArray("lotteries")) {
            names.put(e.getAsJsonObject().get("LotteryID").getAsString(), e.getAsJsonObject().get("LotteryName").getAsString());
        }
        s.action(501, req -> latestDraws(data, names));
        s.action(502, req -> issues(data, jcKey(req.json())));
        s.action(503, req -> matches(data, "football", req.json()));
        s.action(504, req -> matches(data, "basketball", req.json()));
        s.action(505, req -> history(data, req.json()));
        s.action(506, req -> detail(data, names, req.json()));
    }

    static List<Map<String, Object>> latestDraws(JsonObject data, Map<String, String> names) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, String> name : names.entrySet()) {
            String id = name.getKey();
            boolean jc = id.equals("1") || id.equals("2");
            if (!jc && !data.getAsJsonObject("draws").has(id)) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("LotteryID", Integer.parseInt(id));
            row.put("LotteryName", name.getValue());
            if (jc) {
                JsonObject issue = data.getAsJsonArray(id.equals("1") ? "football" : "basketball").get(0).getAsJsonObject();
                JsonObject match = issue.getAsJsonArray("matches").get(0).getAsJsonObject();
                row.put("EndTime", issue.get("EndTime").getAsString());
                row.put("HTeam", match.get("HTeam").getAsString());
                row.put("VTeam", match.get("VTeam").getAsString());
                row.put("Rz", match.get("Score").getAsString());
            } else {
                JsonObject draw = data.getAsJsonObject("draws").getAsJsonArray(id).get(0).getAsJsonObject();
                row.put("EndTime", draw.get("EndTime").getAsString());
                row.put("WinNumber", draw.get("WinNumber").getAsString());
            }
            out.add(row);
        }
        return out;
    }

    static String jcKey(JsonObject params) {
        int id = params.has("LotteryID") ? params.get("LotteryID").getAsInt() : 0;
        if (id == 1) return "football";
        if (id == 2) return "basketball";
        throw new StubServer.Fail(1, "彩种不存在");
    }

    static List<Map<String, Object>> issues(JsonObject data, String key) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) {
            Map<String, Object> issue = new LinkedHashMap<>();
            issue.put("IssueName", e.getAsJsonObject().get("IssueName").getAsString());
            out.add(issue);
        }
        return out;
    }

    static JsonArray matches(JsonObject data, String key, JsonObject params) {
        String name = params.has("IssueName") ? params.get("IssueName").getAsString() : "";
        for (JsonElement e : data.getAsJsonArray(key)) {
            if (e.getAsJsonObject().get("IssueName").getAsString().equals(name)) {
                return e.getAsJsonObject().getAsJsonArray("matches");
            }
        }
        throw new StubServer.Fail(2, "期次不存在");
    }

    static List<Map<String, Object>> history(JsonObject data, JsonObject params) {
        String id = params.has("LotteryID") ? params.get("LotteryID").getAsString() : "";
        JsonArray draws = data.getAsJsonObject("draws").getAsJsonArray(id);
        if (draws == null) throw new StubServer.Fail(1, "彩种不存在");
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : draws) {
            JsonObject draw = e.getAsJsonObject();
            Map<String, Object> row = new LinkedHashMap<>();
            for (String field : new String[]{"ID", "Name", "EndTime", "WinNumber", "TotalMoney"}) {
                if (draw.has(field)) row.put(field, draw.get(field));
            }
            JsonArray items = draw.getAsJsonArray("Item");
            if (items.size() > 0) {
                row.put("Amount", items.get(0).getAsJsonObject().get("WinCount"));
                row.put("Money", items.get(0).getAsJsonObject().get("WinMoney"));
            }
            out.add(row);
        }
        return out;
    }

    static JsonObject detail(JsonObject data, Map<String, String> names, JsonObject params) {
        int issueId = params.has("IssueID") ? params.get("IssueID").getAsInt() : 0;
        for (Map.Entry<String, JsonElement> lottery : data.getAsJsonObject("draws").entrySet()) {
            for (JsonElement e : lottery.getValue().getAsJsonArray()) {
                JsonObject draw = e.getAsJsonObject();
                if (draw.get("ID").getAsInt() == issueId) {
                    JsonObject out = draw.deepCopy();
                    out.remove("Name");
                    out.add("IssueName", draw.get("Name"));
                    out.addProperty("LotteryName", names.get(lottery.getKey()));
                    return out;
                }
            }
        }
        throw new StubServer.Fail(3, "该期开奖不存在");
    }
}
