package com.garrarel.lottery.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * JC football and basketball (Handler.ashx actions 401-405 and 411-413) and the master check (GET
 * /master/valid, for the logged-in users whose account names jc.json lists as masters). The matches of data/jc.json are placed on the calendar from the clock (a day
 * offset and a kick-off time each) and are on sale until kick-off; the odds of one match, the
 * prize range of an order and the bet check of a forecast are worked out from the request.
 */
public class JcRoutes {
    static final String TIME = "yyyy/MM/dd HH:mm:ss";
    static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    static final String[] FOOTBALL_LIST = {"SPSPF", "SPRQS", "SPJQS", "PSState", "DGState"};
    static final String[] FOOTBALL_ODDS = {"SPSPF", "SPRQS", "SPBQC", "SPCBF", "SPJQS"};
    static final String[] BASKETBALL_LIST = {"SPSF", "SPRFSF", "SPDXF", "PSState", "DGState"};
    static final String[] BASKETBALL_ODDS = {"SPSF", "SPRFSF", "SPDXF", "SPSFC"};
    static final Pattern PASS = Pattern.compile("(\\d+)串(\\d+)");

    /** Account names of the users who may recommend their bets (masters). */
    public static final Set<String> masters = new HashSet<>();
    /** Forecasts taken from masters, oldest first. */
    public static final List<Map<String, String>> forecasts = new ArrayList<>();

    public static void register(StubServer s) {
        JsonObject data = StubServer.data("jc");
        JsonArray football = data.getAsJsonArray("football");
        JsonArray basketball = data.getAsJsonArray("basketball");
        masters.clear();
        for (JsonElement m : data.getAsJsonArray("masters")) masters.add(m.getAsString());
        s.action(401, req -> gamesOfDay(football, FOOTBALL_LIST, new Date()));
        s.action(402, req -> spList(football, FOOTBALL_LIST, new Date()));
        s.action(403, req -> gameSp(football, FOOTBALL_ODDS, req.json(), new Date()));
        s.action(404, req -> prize(req.json()));
        s.action(405, req -> forecast(football, req.json(), new Date()));
        s.action(411, req -> gamesOfDay(basketball, BASKETBALL_LIST, new Date()));
        s.action(412, req -> spList(basketball, BASKETBALL_LIST, new Date()));
        s.action(413, req -> gameSp(basketball, BASKETBALL_ODDS, req.json(), new Date()));
        s.route("GET", "/master/valid", req -> {
            if (!isMaster(req.header("token"))) throw new StubServer.Fail(1, "您还不是大师");
            return new LinkedHashMap<>();
        });
    }

    /** The matches on sale, one group per match day in day order. */
    static List<Map<String, Object>> gamesOfDay(JsonArray matches, String[] fields, Date now) {
        Map<String, Map<String, Object>> days = new LinkedHashMap<>();
        for (JsonElement e : onSale(matches, now)) {
            JsonObject m = e.getAsJsonObject();
            Calendar kickOff = kickOff(m, now);
            String date = new SimpleDateFormat("yyyy-MM-dd").format(kickOff.getTime());
            Map<String, Object> day = days.get(date);
            if (day == null) {
                day = new LinkedHashMap<>();
                day.put("WkName", WEEK[kickOff.get(Calendar.DAY_OF_WEEK) - 1]);
                day.put("Data", date);
                day.put("MatchCount", 0);
                day.put("Item", new ArrayList<Map<String, Object>>());
                days.put(date, day);
            }
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> items = (List<Map<String, Object>>) day.get("Item");
            Map<String, Object> game = new LinkedHashMap<>();
            game.put("ID", m.get("ID").getAsInt());
            game.put("IssueID", Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(kickOff.getTime())));
            game.put("MNo", String.format("%03d", numberInDay(matches, m)));
            game.put("IssueNo", game.get("IssueID") + (String) game.get("MNo"));
            game.put("WkName", day.get("WkName"));
            game.put("EndTime", new SimpleDateFormat("MM-dd HH:mm").format(kickOff.getTime()));
            game.put("BaseEndTime", new SimpleDateFormat(TIME).format(kickOff.getTime()));
            game.put("LeagueName", m.get("LeagueName").getAsString());
            game.put("HTeam", m.get("HTeam").getAsString());
            game.put("VTeam", m.get("VTeam").getAsString());
            for (String f : fields) game.put(f, m.get(f).getAsString());
            items.add(game);
            day.put("MatchCount", items.size());
        }
        return new ArrayList<>(days.values());
    }

    /** The match's number on its day, counting every match of that day in the data file. */
    static int numberInDay(JsonArray matches, JsonObject match) {
        int no = 0;
        for (JsonElement e : matches) {
            if (e.getAsJsonObject().get("Day").getAsInt() == match.get("Day").getAsInt()) no++;
            if (e.getAsJsonObject() == match) break;
        }
        return no;
    }

    /** The current odds and sale states of every match on sale. */
    static List<Map<String, Object>> spList(JsonArray matches, String[] fields, Date now) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : onSale(matches, now)) {
            Map<String, Object> sp = new LinkedHashMap<>();
            sp.put("ID", e.getAsJsonObject().get("ID").getAsInt());
            for (String f : fields) sp.put(f, e.getAsJsonObject().get(f).getAsString());
            out.add(sp);
        }
        return out;
    }

    /** Every play's odds of the match with the params' ID. */
    static Map<String, Object> gameSp(JsonArray matches, String[] fields, JsonObject params, Date now) {
        int id = params.has("ID") ? params.get("ID").getAsInt() : 0;
        for (JsonElement e : onSale(matches, now)) {
            if (e.getAsJsonObject().get("ID").getAsInt() != id) continue;
            Map<String, Object> sp = new LinkedHashMap<>();
            for (String f : fields) sp.put(f, e.getAsJsonObject().get(f).getAsString());
            return sp;
        }
        throw new StubServer.Fail(1, "赛事不存在或已停售");
    }

    /**
     * The prize range of an order: every combination of M games of an "M串1" pass way is one
     * ticket paying 2 x the product of its odds x the multiple. The maximum adds up the tickets
     * at each game's highest picked odds, the minimum is the smallest ticket at the lowest odds.
     */
    static Map<String, Object> prize(JsonObject params) {
        JsonArray passWays = params.has("PassWay") ? params.getAsJsonArray("PassWay") : new JsonArray();
        JsonArray games = params.has("BetData") ? params.getAsJsonArray("BetData") : new JsonArray();
        int multiple = params.has("Multiple") ? params.get("Multiple").getAsInt() : 0;
        if (passWays.size() == 0 || games.size() == 0 || multiple < 1) throw new StubServer.Fail(1, "投注内容不完整");
        double[] max = new double[games.size()];
        double[] min = new double[games.size()];
        for (int i = 0; i < games.size(); i++) {
            max[i] = games.get(i).getAsJsonObject().get("SpMax").getAsDouble();
            min[i] = games.get(i).getAsJsonObject().get("SpMin").getAsDouble();
        }
        double maxPrize = 0;
        double minPrize = Double.MAX_VALUE;
        for (JsonElement way : passWays) {
            Matcher m = PASS.matcher(way.getAsString());
            if (!m.matches() || !"1".equals(m.group(2))) throw new StubServer.Fail(2, "不支持的过关方式" + way.getAsString());
            int size = Integer.parseInt(m.group(1));
            if (size < 1 || size > games.size()) throw new StubServer.Fail(3, "场次不足" + way.getAsString());
            maxPrize += sumOfProducts(max, size, 0);
            minPrize = Math.min(minPrize, minProduct(min, size, 0));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("MaxPrize", round(maxPrize * 2 * multiple));
        out.put("MinPrize", round(minPrize * 2 * multiple));
        return out;
    }

    static double sumOfProducts(double[] sp, int size, int from) {
        if (size == 0) return 1;
        double sum = 0;
        for (int i = from; i <= sp.length - size; i++) sum += sp[i] * sumOfProducts(sp, size - 1, i + 1);
        return sum;
    }

    static double minProduct(double[] sp, int size, int from) {
        if (size == 0) return 1;
        double min = Double.MAX_VALUE;
        for (int i = from; i <= sp.length - size; i++) min = Math.min(min, sp[i] * minProduct(sp, size - 1, i + 1));
        return min;
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /**
     * Takes a master's bet for recommending: "IssueNo=1_3/1^2_0,IssueNo=...|2*1,3*1", every game
     * a football match on sale.
     */
    static String forecast(JsonArray football, JsonObject params, Date now) {
        String user = params.has("UserCode") ? params.get("UserCode").getAsString() : "";
        if (!isMaster(user)) throw new StubServer.Fail(1, "您还不是大师");
        String number = params.has("Number") ? params.get("Number").getAsString() : "";
        String[] parts = number.split("\\|");
        if (parts.length != 2 || !parts[1].matches("\\d\\*1(,\\d\\*1)*")) throw new StubServer.Fail(2, "投注内容有误");
        List<String> issueNos = new ArrayList<>();
        for (Map<String, Object> day : gamesOfDay(football, FOOTBALL_LIST, now)) {
            for (Object game : (List<?>) day.get("Item")) issueNos.add((String) ((Map<?, ?>) game).get("IssueNo"));
        }
        for (String game : parts[0].split(",")) {
            String[] kv = game.split("=");
            if (kv.length != 2 || !issueNos.contains(kv[0]) || !kv[1].matches("[1-5]_[^_^]+(\\^[1-5]_[^_^]+)*")) {
                throw new StubServer.Fail(2, "投注内容有误");
            }
        }
        Map<String, String> taken = new LinkedHashMap<>();
        taken.put("UserCode", user);
        taken.put("Number", number);
        forecasts.add(taken);
        return "F" + forecasts.size();
    }

    /** Whether the token is a logged-in master's. */
    static boolean isMaster(String token) {
        AccountRoutes.User user = AccountRoutes.tokens.get(token);
        return user != null && masters.contains(user.name);
    }

    static List<JsonElement> onSale(JsonArray matches, Date now) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : matches) if (kickOff(e.getAsJsonObject(), now).getTime().after(now)) out.add(e);
        return out;
    }

    /** Today plus the match's day offset, at its kick-off time. */
    static Calendar kickOff(JsonObject m, Date now) {
        Calendar c = Calendar.getInstance();
        c.setTime(now);
        c.add(Calendar.DAY_OF_MONTH, m.get("Day").getAsInt());
        String[] hm = m.get("Time").getAsString().split(":");
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
        c.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }
}
