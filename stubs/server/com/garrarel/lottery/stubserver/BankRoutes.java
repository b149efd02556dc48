/*
 * Loads cards from the same account data as AccountRoutes and ties each to a user by id, so
 * AccountRoutes.register must run first or those cards get a null user. Every card, withdrawal,
 * push setting and delivered message id is kept in static collections shared by all requests. Card
 * calls find their card through the caller's token and BindID, so a user reaches only their own
 * cards. A withdrawal lowers both the withdrawable and the total balance. Messages are paged from
 * the data file and are marked read once they have been delivered to that user.
 */
package com.garrarel.lottery.stubserver;

import com.garrarel.lottery.stubserver.AccountRoutes.User;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The bank card, withdrawal, message and promotion calls (LotteryApi actions 701-710 and the
 * UnionHandler.ashx upload) and the push settings and feedback (ContentService /system/set,
 * /system/feedback): cards bound to the users of AccountRoutes, withdrawals taken from their
 * balance, all kept here; uploaded posters are served at the path answered.
 */
public class BankRoutes {
    public static final int MAX_CARDS = 3;

    public static class Card {
        public String bindId, bankId, cardNumber, cityId;
        public boolean isDefault;
        public User user;
    }

    public static final List<Card> cards = new ArrayList<>();
    /** Each withdrawal taken: user id, bind id and amount. */
    public static final List<String> withdrawals = new ArrayList<>();
    public static final List<String> feedbacks = new ArrayList<>();
    /** Push settings of each user who read or changed them. */
    public static final Map<User, JsonObject> systemSets = new LinkedHashMap<>();
    /** Message ids already delivered to each user; a message is unread the first time. */
    private static final Map<User, Set<Long>> delivered = new LinkedHashMap<>();

    public static void register(StubServer s) {
        JsonObject data = StubServer.data("account");
        for (JsonElement e : data.getAsJsonArray("cards")) {
            JsonObject c = e.getAsJsonObject();
            Card card = new Card();
            card.bindId = UUID.randomUUID().toString();
            card.bankId = c.get("BankID").getAsString();
            card.cardNumber = c.get("CardNumber").getAsString();
            card.cityId = c.get("CityID").getAsString();
            card.isDefault = c.get("IsDefault").getAsBoolean();
            for (User u : AccountRoutes.users) if (u.id == c.get("UserID").getAsInt()) card.user = u;
            cards.add(card);
        }

        // the user's cards: {UserIDGuid}
        s.action(701, req -> {
            User user = AccountRoutes.user(req);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Card c : cardsOf(user)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("BindID", c.bindId);
                m.put("BankID", c.bankId);
                m.put("BankName", bankName(data, c.bankId));
                m.put("CardNumber", c.cardNumber);
                m.put("IsDefault", c.isDefault);
                out.add(m);
            }
            return out;
        });
        s.action(702, req -> data.getAsJsonArray("banks"));
        s.action(703, req -> data.getAsJsonArray("provinces"));
        // bind a card: HM_Bind_Bank {BankID, CardNumber, CityID, RealityName, Mobile, RandomGuid, ValidCode}
        s.action(704, req -> {
            User user = AccountRoutes.user(req);
            JsonObject p = req.json();
            if (user.realName.isEmpty()) throw new StubServer.Fail(30001, "请先实名认证");
            if (cardsOf(user).size() >= MAX_CARDS) throw new StubServer.Fail(30002, "最多绑定3张银行卡");
            String number = AccountRoutes.str(p, "CardNumber");
            if (!number.matches("\\d{16,19}")) throw new StubServer.Fail(30003, "银行卡号格式不正确");
            if (bankName(data, AccountRoutes.str(p, "BankID")) == null) throw new StubServer.Fail(30004, "请选择开户银行");
            if (AccountRoutes.str(p, "CityID").isEmpty()) throw new StubServer.Fail(30005, "请选择开户城市");
            String mobile = AccountRoutes.str(p, "Mobile");
            AccountRoutes.useCode(mobile.isEmpty() ? user.mobile : mobile, 5, AccountRoutes.str(p, "ValidCode"), AccountRoutes.str(p, "RandomGuid"));
            for (Card c : cardsOf(user)) if (c.cardNumber.equals(number)) throw new StubServer.Fail(30006, "该银行卡已绑定");
            Card card = new Card();
            card.bindId = UUID.randomUUID().toString();
            card.bankId = AccountRoutes.str(p, "BankID");
            card.cardNumber = number;
            card.cityId = AccountRoutes.str(p, "CityID");
            card.isDefault = cardsOf(user).isEmpty();
            card.user = user;
            cards.add(card);
            return "";
        });
        // set the default card: {BindID}
        s.action(705, req -> {
            Card card = card(req);
            for (Card c : cardsOf(card.user)) c.isDefault = c == card;
            return "";
        });
        // delete a card: {BindID}; the last one stays
        s.action(706, req -> {
            Card card = card(req);
            List<Card> own = cardsOf(card.user);
            if (own.size() == 1) throw new StubServer.Fail(30007, "至少保留一张银行卡");
            cards.remove(card);
            own.remove(card);
            if (card.isDefault) own.get(0).isDefault = true;
            return "";
        });
        // withdraw: {Money, BindID}, at least 1 and at most the withdrawable balance
        s.action(707, req -> {
            Card card = card(req);
            BigDecimal money;
            try {
                money = new BigDecimal(AccountRoutes.str(req.json(), "Money"));
            } catch (NumberFormatException e) {
                throw new StubServer.Fail(30008, "提现金额不正确");
            }
            if (money.compareTo(BigDecimal.ONE) < 0) throw new StubServer.Fail(30009, "提现金额不能少于1元");
            User user = card.user;
            if (money.compareTo(user.distill) > 0) throw new StubServer.Fail(30010, "可提现余额不足");
            user.distill = user.distill.subtract(money);
            user.balance = user.balance.subtract(money);
            withdrawals.add(user.id + "," + card.bindId + "," + money.toPlainString());
            return "";
        });
        // messages: HM_Message {PageIndex, PageSize, TypeID}
        s.action(708, req -> {
            User user = AccountRoutes.user(req);
            JsonObject p = req.json();
            int page = Math.max(1, p.get("PageIndex").getAsInt()), size = p.get("PageSize").getAsInt();
            Set<Long> seen = delivered.computeIfAbsent(user, u -> new HashSet<>());
            List<JsonObject> items = new ArrayList<>();
            int index = 0;
            for (JsonElement e : data.getAsJsonArray("messages")) {
                if (index++ < (page - 1) * size || items.size() >= size) continue;
                JsonObject m = e.getAsJsonObject().deepCopy();
                m.addProperty("IsRead", !seen.add(m.get("ID").getAsLong()));
                items.add(m);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("Item", items);
            return out;
        });
        // the user's promotion poster url: {UserIDGuid}
        s.action(709, req -> AccountRoutes.user(req).unionImg);
        // save the promotion poster url: HM_UnionImg {UserIDGuid, ImgUrl}
        s.action(710, req -> {
            User user = AccountRoutes.user(req);
            user.unionImg = AccountRoutes.str(req.json(), "ImgUrl");
            return "";
        });
        // image upload for the promotion poster: multipart file; kept and served at the path answered
        s.route("POST", "/UnionHandler.ashx", req -> {
            String name = AccountRoutes.part(req, "file");
            byte[] image = AccountRoutes.fileOf(req, "file");
            if (name == null || image == null) throw new StubServer.Fail(30011, "没有上传文件");
            String path = "/upload/union/" + UUID.randomUUID() + "_" + name;
            s.route("GET", path, r -> image);
            return path;
        });
        // push settings of the token's user, all on until changed
        s.route("GET", "/system/set", req -> systemSet(AccountRoutes.user(req)));
        s.route("POST", "/system/set", req -> {
            JsonObject set = systemSet(AccountRoutes.user(req));
            JsonObject p = req.json();
            for (String key : set.keySet()) if (p.has(key)) set.add(key, p.get(key));
            return null;
        });
        s.route("POST", "/system/feedback", req -> {
            String content = AccountRoutes.str(req.json(), "content");
            if (content.trim().isEmpty()) throw new StubServer.Fail(30012, "请输入反馈内容");
            if (content.length() > 200) throw new StubServer.Fail(30013, "反馈内容不能超过200字");
            feedbacks.add(content);
            return null;
        });
    }

    static List<Card> cardsOf(User user) {
        List<Card> out = new ArrayList<>();
        for (Card c : cards) if (c.user == user) out.add(c);
        return out;
    }

    /** The request user's card named by BindID. */
    private static Card card(StubServer.Request req) {
        User user = AccountRoutes.user(req);
        String bindId = AccountRoutes.str(req.json(), "BindID");
        for (Card c : cardsOf(user)) if (c.bindId.equals(bindId)) return c;
        throw new StubServer.Fail(30014, "银行卡不存在");
    }

    private static String bankName(JsonObject data, String bankId) {
        for (JsonElement e : data.getAsJsonArray("banks")) {
            if (e.getAsJsonObject().get("ID").getAsString().equals(bankId)) return e.getAsJsonObject().get("Name").getAsString();
        }
        return null;
    }

    private static JsonObject systemSet(User user) {
        return systemSets.computeIfAbsent(user, u -> {
            JsonObject set = new JsonObject();
            for (String key : new String[]{"hit", "ssq", "dlt", "fc3d", "pl3", "goal", "master"}) set.addProperty(key, 1);
            return set;
        });
    }
}
