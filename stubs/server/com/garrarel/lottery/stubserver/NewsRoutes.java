package com.garrarel.lottery.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * News (ContentService /news/category, /banner/4news, /news/hot, /news/list, /news/qd/issue/:all
 * and /news/qd/:listByIssue), from data/news.json: the categories, the news newest first (each
 * with its category and whether it is hot) and the football tips by issue, newest issue first.
 * The carousel holds the four newest news with a cover; lists are paged with page (from 1) and
 * pageSize. A tip's related news are looked up by id, and a finished match's advice counts as hit
 * when it names the result.
 */
public class NewsRoutes {

    public static void register(StubServer s) {
        JsonObject data = StubServer.data("news");
        s.route("GET", "/news/category", req -> {
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("categories", data.getAsJsonArray("categories"));
            return out;
        });
        s.route("GET", "/banner/4news", req -> {
            List<JsonElement> covered = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("news")) {
                if (covered.size() < 4 && !e.getAsJsonObject().get("cover").getAsString().isEmpty()) covered.add(e);
            }
            return newses(covered);
        });
        s.route("GET", "/news/hot", req -> newses(page(select(data, "hot", "true"), req)));
        s.route("GET", "/news/list", req -> newses(page(select(data, "category", req.query("code")), req)));
        s.route("GET", "/news/qd/issue/:all", req -> {
            List<String> issues = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("qd")) issues.add(e.getAsJsonObject().get("issue").getAsString());
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("value", issues);
            return out;
        });
        s.route("GET", "/news/qd/:listByIssue", req -> tips(data, req.query("issueName")));
    }

    static List<JsonElement> select(JsonObject data, String field, String value) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("news")) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) out.add(e);
        }
        return out;
    }

    /** The page of a list that the request's page (from 1) and pageSize name. */
    static <T> List<T> page(List<T> list, StubServer.Request req) {
        int page = req.query("page") == null ? 1 : Integer.parseInt(req.query("page"));
        int size = req.query("pageSize") == null ? 20 : Integer.parseInt(req.query("pageSize"));
        if (page < 1 || size < 1) throw new StubServer.Fail(1, "分页参数错误");
        long from = (long) (page - 1) * size;
        if (from >= list.size()) return new ArrayList<>();
        return new ArrayList<>(list.subList((int) from, (int) Math.min(list.size(), from + size)));
    }

    static Map<String, Object> newses(List<JsonElement> news) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : news) {
            JsonObject item = new JsonObject();
            for (String f : new String[]{"id", "title", "cover", "link", "create", "author"}) item.add(f, e.getAsJsonObject().get(f));
            items.add(item);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("newses", items);
        return out;
    }

    static Map<String, Object> tips(JsonObject data, String issueName) {
        for (JsonElement e : data.getAsJsonArray("qd")) {
            if (!e.getAsJsonObject().get("issue").getAsString().equals(issueName)) continue;
            JsonArray value = new JsonArray();
            for (JsonElement m : e.getAsJsonObject().getAsJsonArray("matches")) {
                JsonObject tip = m.getAsJsonObject().deepCopy();
                tip.remove("news");
                tip.addProperty("adviceHit", tip.get("state").getAsInt() == 2
                        && tip.get("adviceResult").getAsString().equals(tip.get("result").getAsString()));
                JsonArray related = new JsonArray();
                for (JsonElement id : m.getAsJsonObject().getAsJsonArray("news")) {
                    for (JsonElement n : data.getAsJsonArray("news")) {
                        if (n.getAsJsonObject().get("id").equals(id)) {
                            JsonObject item = new JsonObject();
                            item.add("id", id);
                            item.add("title", n.getAsJsonObject().get("title"));
                            related.add(item);
                        }
                    }
                }
                tip.add("newses", related);
                value.add(tip);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("count", value.size());
            out.put("value", value);
            return out;
        }
        throw new StubServer.Fail(2, "期次不存在");
    }
}
