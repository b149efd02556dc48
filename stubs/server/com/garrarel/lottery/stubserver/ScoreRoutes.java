package com.garrarel.lottery.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Live scores (ContentService /score/instant, /score/ending, /score/follow and the follow and
 * unfollow posts), from data/score.json and the clock. Each sport's issues are days counted from
 * the day the server started (0 is that day, named yyyyMMdd); a match kicks off the given minutes
 * after the server started (negative: before). Its state and score follow from the minutes played:
 * football plays 45 minutes, a 15-minute break and 45 minutes, its goals listed by minute;
 * basketball plays four 12-minute quarters, its points growing evenly to the final score, given
 * visiting side first as the app shows it. Follows are kept per lottery id (1 football, 2
 * basketball).
 */
public class ScoreRoutes {
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private static long start;
    /** The time a test has set the clock to, or null for real time. */
    private static volatile Long clock;
    static final Map<String, Set<String>> follows = new HashMap<>();

    /**
     * Stops the clock at the given minutes after the server started (call it once the server
     * runs), so matches play on without waiting.
     */
    public static void setClock(int minutes) {
        clock = start + minutes * 60000L;
    }

    public static void register(StubServer s) {
        JsonObject data = StubServer.data("score");
        start = System.currentTimeMillis();
        s.route("GET", "/score/instant", req -> scores(data, req, "instant"));
        s.route("GET", "/score/ending", req -> scores(data, req, "ending"));
        s.route("GET", "/score/follow", req -> scores(data, req, "follow"));
        s.route("POST", "/score/follow", req -> follow(data, req.json(), true));
        s.route("POST", "/score/unfollow", req -> follow(data, req.json(), false));
    }

    static JsonArray sport(JsonObject data, String lotteryId) {
        if ("1".equals(lotteryId)) return data.getAsJsonArray("football");
        if ("2".equals(lotteryId)) return data.getAsJsonArray("basketball");
        throw new StubServer.Fail(1, "彩种不存在");
    }

    static Calendar day(JsonObject issue) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(start);
        c.add(Calendar.DAY_OF_MONTH, issue.get("day").getAsInt());
        return c;
    }

    static String issueName(JsonObject issue) {
        return new SimpleDateFormat("yyyyMMdd").format(day(issue).getTime());
    }

    static Map<String, Object> scores(JsonObject data, StubServer.Request req, String kind) {
        String lotteryId = req.query("lotteryId");
        JsonArray issues = sport(data, lotteryId);
        Set<String> followed = follows.computeIfAbsent(lotteryId, k -> new LinkedHashSet<>());
        List<String> names = new ArrayList<>();
        List<List<Map<String, Object>>> all = new ArrayList<>();
        for (JsonElement e : issues) {
            names.add(issueName(e.getAsJsonObject()));
            List<Map<String, Object>> matches = new ArrayList<>();
            for (JsonElement m : e.getAsJsonObject().getAsJsonArray("matches")) {
                matches.add(match(lotteryId, e.getAsJsonObject(), m.getAsJsonObject(), followed));
            }
            all.add(matches);
        }
        String issue = req.query("issue");
        int index;
        if (issue == null || issue.isEmpty()) {
            index = 0;
            // 完场默认为最近一期有完场比赛的
            for (int i = 0; "ending".equals(kind) && i < all.size(); i++) {
                if (all.get(i).stream().anyMatch(m -> (int) m.get("state") == 2)) { index = i; break; }
            }
        } else {
            index = names.indexOf(issue);
            if (index < 0) throw new StubServer.Fail(2, "期次不存在");
        }
        List<Map<String, Object>> listed = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            for (Map<String, Object> m : all.get(i)) {
                int state = (int) m.get("state");
                if ("follow".equals(kind) ? (boolean) m.get("follow")
                        : i == index && ("ending".equals(kind) ? state == 2 : state != 2)) {
                    listed.add(m);
                }
            }
        }
        Set<String> leagues = new LinkedHashSet<>();
        for (Map<String, Object> m : listed) leagues.add((String) m.get("league"));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("issue", names.get(index));
        out.put("issues", names);
        out.put("date", new SimpleDateFormat("yyyy-MM-dd").format(day(issues.get(index).getAsJsonObject()).getTime()));
        out.put("counts", listed.size());
        out.put("leagues", leagues);
        out.put("scores", NewsRoutes.page(listed, req));
        return out;
    }

    static Map<String, Object> match(String lotteryId, JsonObject issue, JsonObject m, Set<String> followed) {
        long kickoff = start + m.get("kickoff").getAsLong() * 60000;
        long played = Math.floorDiv((clock != null ? clock : System.currentTimeMillis()) - kickoff, 60000);
        Calendar day = day(issue);
        Map<String, Object> out = new LinkedHashMap<>();
        String issueNo = issueName(issue) + m.get("no").getAsString();
        out.put("issueNo", issueNo);
        out.put("no", WEEK[day.get(Calendar.DAY_OF_WEEK) - 1] + m.get("no").getAsString());
        out.put("league", m.get("league").getAsString());
        out.put("begin", new SimpleDateFormat("HH:mm").format(kickoff));
        out.put("homeName", m.get("home").getAsString());
        out.put("visitingName", m.get("visiting").getAsString());
        int state = played < 0 ? 0 : played < ("1".equals(lotteryId) ? 105 : 48) ? 1 : 2;
        out.put("state", state);
        if ("1".equals(lotteryId)) {
            // 上半场 0-44 分钟，中场休息 15 分钟，下半场到 90 分钟
            long minute = played < 45 ? played + 1 : played < 60 ? 45 : Math.min(played - 14, 90);
            out.put("step", state == 0 ? "" : state == 2 ? "完场" : played >= 45 && played < 60 ? "中场" : minute + "'");
            out.put("score", state == 0 ? "" : goals(m, "homeGoals", minute) + ":" + goals(m, "visitingGoals", minute));
            out.put("halfScore", state == 0 ? "" : goals(m, "homeGoals", Math.min(minute, 45)) + ":" + goals(m, "visitingGoals", Math.min(minute, 45)));
        } else {
            long minute = Math.max(0, Math.min(played, 48));
            out.put("step", state == 0 ? "" : state == 2 ? "完场" : "第" + (minute / 12 + 1) + "节");
            out.put("score", state == 0 ? "" : m.get("visitingPoints").getAsInt() * minute / 48 + ":" + m.get("homePoints").getAsInt() * minute / 48);
            out.put("halfScore", "");
        }
        for (String card : new String[]{"homeRed", "homeYellow", "visitingRed", "visitingYellow"}) {
            out.put(card, state > 0 && m.has(card) ? m.get(card).getAsInt() : 0);
        }
        out.put("follow", followed.contains(issueNo));
        return out;
    }

    static int goals(JsonObject m, String side, long minute) {
        int n = 0;
        for (JsonElement g : m.getAsJsonArray(side)) if (g.getAsInt() <= minute) n++;
        return n;
    }

    static Object follow(JsonObject data, JsonObject body, boolean follow) {
        String lotteryId = body.has("lotteryId") ? body.get("lotteryId").getAsString() : "";
        String issueNo = body.has("issueNo") ? body.get("issueNo").getAsString() : "";
        boolean found = false;
        for (JsonElement e : sport(data, lotteryId)) {
            for (JsonElement m : e.getAsJsonObject().getAsJsonArray("matches")) {
                found |= (issueName(e.getAsJsonObject()) + m.getAsJsonObject().get("no").getAsString()).equals(issueNo);
            }
        }
        if (!found) throw new StubServer.Fail(3, "比赛不存在");
        Set<String> followed = follows.computeIfAbsent(lotteryId, k -> new LinkedHashSet<>());
        if (follow) followed.add(issueNo);
        else followed.remove(issueNo);
        return null;
    }
}
