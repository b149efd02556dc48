package com.garrarel.lottery.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Number lotteries (Handler.ashx actions 301-303): the current issue of a lottery worked out from
 * its draw schedule in data/lottery.json and the clock, the miss counts of each ball from the draw
 * history, and the draw history. Low-frequency lotteries (ids 3-6) draw on fixed weekdays and keep
 * their history in the data file; high-frequency ones (7, 9) close an issue every few minutes and
 * draw their numbers from a generator seeded by the issue name.
 */
public class LotteryRoutes {
    static final String TIME = "yyyy/MM/dd HH:mm:ss";
    static final int HISTORY_SIZE = 10;

    public static void register(StubServer s) {
        JsonObject data = StubServer.data("lottery");
        s.action(301, req -> lotteryTime(data, lotteryId(data, req), new Date()));
        s.action(302, req -> missList(data, lotteryId(data, req), new Date()));
        s.action(303, req -> history(data, lotteryId(data, req), new Date()));
    }

    static String lotteryId(JsonObject data, StubServer.Request req) {
        JsonObject params = req.json();
        String id = params.has("LotteryID") ? params.get("LotteryID").getAsString() : "";
        if (!data.getAsJsonObject("schedules").has(id)) throw new StubServer.Fail(1, "彩种不存在");
        return id;
    }

    static Map<String, Object> lotteryTime(JsonObject data, String id, Date now) {
        JsonObject schedule = data.getAsJsonObject("schedules").getAsJsonObject(id);
        Issue issue = currentIssue(schedule, now);
        List<Map<String, Object>> history = history(data, id, now);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("ID", Integer.parseInt(id) * 1000000 + issue.no);
        out.put("Name", issue.name);
        out.put("BaseName", issue.name);
        out.put("BaseNameNo", issue.no);
        out.put("BuyEndTime", format(issue.close));
        out.put("BaseEndTime", format(issue.close));
        out.put("OpenTime", format(issue.open));
        out.put("NowTime", format(now));
        out.put("PreName", history.isEmpty() ? "" : history.get(0).get("Name"));
        out.put("PreWinNumber", history.isEmpty() ? "" : history.get(0).get("WinNumber"));
        return out;
    }

    /** Draws since each ball last came up, in ball order, per zone ("Red"/"Front" before "+"). */
    static Map<String, Object> missList(JsonObject data, String id, Date now) {
        JsonObject zones = data.getAsJsonObject("miss").getAsJsonObject(id);
        if (zones == null) throw new StubServer.Fail(2, "该彩种没有遗漏数据");
        List<Map<String, Object>> history = history(data, id, now);
        Map<String, Object> out = new LinkedHashMap<>();
        int zone = 0;
        for (Map.Entry<String, JsonElement> z : zones.entrySet()) {
            List<Map<String, Object>> misses = new ArrayList<>();
            for (int ball = 1; ball <= z.getValue().getAsInt(); ball++) {
                int counts = history.size();
                for (int i = 0; i < history.size(); i++) {
                    String[] parts = ((String) history.get(i).get("WinNumber")).split("\\+");
                    if (contains(parts[zone], ball)) { counts = i; break; }
                }
                Map<String, Object> miss = new LinkedHashMap<>();
                miss.put("Num", String.format("%02d", ball));
                miss.put("Counts", counts);
                misses.add(miss);
            }
            out.put(z.getKey(), misses);
            zone++;
        }
        return out;
    }

    /** The latest draws, newest first. */
    static List<Map<String, Object>> history(JsonObject data, String id, Date now) {
        List<Map<String, Object>> out = new ArrayList<>();
        JsonArray stored = data.getAsJsonObject("history").getAsJsonArray(id);
        if (stored != null) {
            for (JsonElement e : stored) out.add(StubServer.GSON.fromJson(e, LinkedHashMap.class));
            return out;
        }
        JsonObject schedule = data.getAsJsonObject("schedules").getAsJsonObject(id);
        Issue issue = currentIssue(schedule, now);
        for (int i = 0; i < HISTORY_SIZE; i++) {
            issue = previousIssue(schedule, issue);
            Map<String, Object> draw = new LinkedHashMap<>();
            draw.put("Name", issue.name);
            draw.put("WinNumber", drawNumbers(schedule, issue.name));
            out.add(draw);
        }
        return out;
    }

    static class Issue {
        String name;
        int no;
        Date close, open;
    }

    static Issue currentIssue(JsonObject schedule, Date now) {
        Calendar day = Calendar.getInstance();
        day.setTime(now);
        if (schedule.has("weekdays")) {
            // the first draw day whose sale has not closed yet
            while (true) {
                Issue issue = weeklyIssue(schedule, day);
                if (issue != null && issue.close.after(now)) return issue;
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
        for (int no = 1; no <= schedule.get("perDay").getAsInt(); no++) {
            Issue issue = dailyIssue(schedule, day, no);
            if (issue.close.after(now)) return issue;
        }
        day.add(Calendar.DAY_OF_MONTH, 1);
        return dailyIssue(schedule, day, 1);
    }

    static Issue previousIssue(JsonObject schedule, Issue issue) {
        Calendar day = Calendar.getInstance();
        day.setTime(issue.close);
        if (issue.no > 1) return dailyIssue(schedule, day, issue.no - 1);
        day.add(Calendar.DAY_OF_MONTH, -1);
        return dailyIssue(schedule, day, schedule.get("perDay").getAsInt());
    }

    /** The issue drawn on this day, or null when it is not a draw day; numbered within the year. */
    static Issue weeklyIssue(JsonObject schedule, Calendar day) {
        if (!isDrawDay(schedule, day)) return null;
        Calendar c = (Calendar) day.clone();
        int no = 0;
        for (c.set(Calendar.DAY_OF_YEAR, 1); c.get(Calendar.DAY_OF_YEAR) <= day.get(Calendar.DAY_OF_YEAR)
                && c.get(Calendar.YEAR) == day.get(Calendar.YEAR); c.add(Calendar.DAY_OF_MONTH, 1)) {
            if (isDrawDay(schedule, c)) no++;
        }
        Issue issue = new Issue();
        issue.no = no;
        issue.name = day.get(Calendar.YEAR) + String.format("%03d", no);
        issue.close = at(day, schedule.get("closeTime").getAsString(), 0);
        issue.open = at(day, schedule.get("openTime").getAsString(), 0);
        return issue;
    }

    static Issue dailyIssue(JsonObject schedule, Calendar day, int no) {
        int interval = schedule.get("interval").getAsInt();
        Issue issue = new Issue();
        issue.no = no;
        issue.name = new SimpleDateFormat("yyyyMMdd").format(day.getTime()) + String.format("%02d", no);
        issue.close = at(day, schedule.get("firstClose").getAsString(), (no - 1) * interval);
        issue.open = at(day, schedule.get("firstClose").getAsString(), (no - 1) * interval + 1);
        return issue;
    }

    static boolean isDrawDay(JsonObject schedule, Calendar day) {
        // Calendar counts Sunday as 1; the data file counts Monday as 1 and Sunday as 7
        int weekday = (day.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        for (JsonElement d : schedule.getAsJsonArray("weekdays")) if (d.getAsInt() == weekday) return true;
        return false;
    }

    static Date at(Calendar day, String time, int plusMinutes) {
        String[] hms = time.split(":");
        Calendar c = (Calendar) day.clone();
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hms[0]));
        c.set(Calendar.MINUTE, Integer.parseInt(hms[1]) + plusMinutes);
        c.set(Calendar.SECOND, Integer.parseInt(hms[2]));
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /** The numbers drawn for an issue: distinct balls for 11-choose-5, dice for Kuai3. */
    static String drawNumbers(JsonObject schedule, String issueName) {
        Random random = new Random(issueName.hashCode());
        int balls = schedule.get("balls").getAsInt();
        List<String> out = new ArrayList<>();
        if (balls == 6) {
            for (int i = 0; i < schedule.get("draw").getAsInt(); i++) out.add(String.valueOf(random.nextInt(6) + 1));
            Collections.sort(out);
            return String.join(",", out);
        }
        List<Integer> pool = new ArrayList<>();
        for (int b = 1; b <= balls; b++) pool.add(b);
        Collections.shuffle(pool, random);
        for (int i = 0; i < schedule.get("draw").getAsInt(); i++) out.add(String.format("%02d", pool.get(i)));
        return String.join(",", out);
    }

    static boolean contains(String numbers, int ball) {
        for (String n : numbers.trim().split("[ ,]+")) if (!n.isEmpty() && Integer.parseInt(n) == ball) return true;
        return false;
    }

    static String format(Date date) {
        return new SimpleDateFormat(TIME).format(date);
    }
}
