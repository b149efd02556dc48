/*
 * Registers handlers on a StubServer and keeps all account state in static collections, so users,
 * tokens and SMS codes outlive each request and are shared with BankRoutes and tests. Each handler
 * reads its JSON through str, which turns a missing or null field into an empty string. A request
 * is rejected by throwing StubServer.Fail with a code and a message. Calls that need a login find
 * the caller with user, which takes the token from the params field UserIDGuid or else from the
 * token header, then looks it up in tokens. SMS codes are matched on mobile, type and guid; login,
 * registration and binding use them up, while the forgot-password check leaves them for the later
 * password change.
 */
package com.garrarel.lottery.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The account calls (LotteryApi actions 601-610 and the avatar upload): users registered here or
 * listed in data/account.json, logins checked against them, tokens issued and checked, SMS codes
 * made and kept (printed on the output as their delivery; tests read them with {@link #lastCode}),
 * profile changes by type id, uploaded avatars kept and served at the address answered.
 */
public class AccountRoutes {
    /** Token missing or unknown; ApiSubscriber turns these into ET_TokenLogic events. */
    static final int TOKEN_INVALID = 17031701, TOKEN_MISSING = 17031702;
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");
    private static final Pattern ID_CARD = Pattern.compile("\\d{17}[\\dXx]");

    public static class User {
        public int id;
        public String name, mobile = "", password, nickName = "", faceUrl = "", realName = "", idCard = "";
        public String thirdType, openId;
        public BigDecimal balance = BigDecimal.ZERO, distill = BigDecimal.ZERO;
        public boolean unionUser, havNickName;
        public int logins;
        public String unionImg = "";
    }

    static class Code {
        String mobile, code, guid;
        int type;
    }

    public static final List<User> users = new ArrayList<>();
    /** token -> user, for every login not logged out */
    public static final Map<String, User> tokens = new LinkedHashMap<>();
    private static final List<Code> codes = new ArrayList<>();
    private static final Random random = new Random();
    private static int nextId = 20001;

    public static void register(StubServer s) {
        JsonObject data = StubServer.data("account");
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            User user = new User();
            user.id = u.get("ID").getAsInt();
            user.name = u.get("Name").getAsString();
            user.mobile = u.get("Mobile").getAsString();
            user.password = u.get("Password").getAsString();
            user.nickName = u.get("NickName").getAsString();
            user.havNickName = !user.nickName.isEmpty();
            user.faceUrl = u.get("FaceUrl").getAsString();
            user.realName = u.get("RealityName").getAsString();
            user.idCard = u.get("IDCardNumber").getAsString();
            user.balance = new BigDecimal(u.get("Balance").getAsString());
            user.distill = new BigDecimal(u.get("DistillBalance").getAsString());
            user.unionUser = u.get("IsUnionUser").getAsBoolean();
            user.logins = u.get("Logins").getAsInt();
            users.add(user);
        }

        // password login: {UserName, Password}
        s.action(601, req -> {
            JsonObject p = req.json();
            User user = findByName(str(p, "UserName"));
            if (user == null) throw new StubServer.Fail(20001, "账号不存在");
            if (user.password == null || !user.password.equals(str(p, "Password"))) throw new StubServer.Fail(20002, "账号或密码错误");
            return login(user);
        });
        // SMS login: HM_ValidatePhone; an unknown mobile gets a new account
        s.action(602, req -> {
            JsonObject p = req.json();
            String mobile = str(p, "Mobile");
            useCode(mobile, 4, str(p, "ValidCode"), str(p, "RandomGuid"));
            User user = findByMobile(mobile);
            if (user == null) user = newUser(mobile, mobile, null);
            return login(user);
        });
        // third-party login: HM_Third_Login; an unknown open id gets a new account
        s.action(603, req -> {
            JsonObject p = req.json();
            String type = str(p, "LoginType"), openId = str(p, "OpenID");
            if (openId.isEmpty()) throw new StubServer.Fail(20003, "授权信息为空");
            User user = null;
            for (User u : users) if (type.equals(u.thirdType) && openId.equals(u.openId)) user = u;
            if (user == null) {
                user = newUser(type + "_" + openId, "", null);
                user.thirdType = type;
                user.openId = openId;
                user.nickName = str(p, "NickName");
                user.faceUrl = str(p, "FaceUrl");
            }
            return login(user);
        });
        // register: {Mobile, Password, ValidCode, RandomGuid}
        s.action(604, req -> {
            JsonObject p = req.json();
            String mobile = str(p, "Mobile"), pwd = str(p, "Password");
            if (findByMobile(mobile) != null) throw new StubServer.Fail(20004, "该手机号已注册");
            checkPassword(pwd);
            useCode(mobile, 1, str(p, "ValidCode"), str(p, "RandomGuid"));
            return login(newUser(mobile, mobile, pwd));
        });
        // send SMS code: {Mobile, TypeID, UserIDGuid}; answers the code's guid
        s.action(605, req -> {
            JsonObject p = req.json();
            int type = p.get("TypeID").getAsInt();
            String mobile = str(p, "Mobile");
            if (type == 5) {
                // bank card: the bound mobile when none is given
                User user = user(req);
                if (mobile.isEmpty()) mobile = user.mobile;
                if (mobile.isEmpty()) throw new StubServer.Fail(20005, "请先绑定手机号");
            }
            if (!MOBILE.matcher(mobile).matches()) throw new StubServer.Fail(20006, "手机号格式不正确");
            User owner = findByMobile(mobile);
            if (type == 1 && owner != null) throw new StubServer.Fail(20004, "该手机号已注册");
            if (type == 3 && owner == null) throw new StubServer.Fail(20007, "该手机号未注册");
            if (type == 2) {
                User user = user(req);
                if (owner != null && owner != user) throw new StubServer.Fail(20008, "该手机号已被其他账号绑定");
            }
            Code code = new Code();
            code.mobile = mobile;
            code.type = type;
            code.code = String.format("%06d", random.nextInt(1000000));
            code.guid = UUID.randomUUID().toString();
            codes.add(code);
            System.out.println("[sms] " + mobile + " type " + type + " code " + code.code);
            return code.guid;
        });
        // check an SMS code (forgot password): HM_ValidatePhone; the code stays usable
        s.action(606, req -> {
            JsonObject p = req.json();
            findCode(str(p, "Mobile"), 3, str(p, "ValidCode"), str(p, "RandomGuid"));
            return "";
        });
        // person info: {UserIDGuid}
        s.action(607, req -> personInfo(user(req)));
        // modify person by TypeID: HM_ModifyPerson
        s.action(608, req -> {
            JsonObject p = req.json();
            int type = p.get("TypeID").getAsInt();
            if (type == 9) {
                String mobile = str(p, "Mobile");
                useCode(mobile, 3, str(p, "ValidCode"), str(p, "RandomGuid"));
                User user = findByMobile(mobile);
                if (user == null) throw new StubServer.Fail(20007, "该手机号未注册");
                checkPassword(str(p, "Password"));
                user.password = str(p, "Password");
                return "";
            }
            User user = user(req);
            switch (type) {
                case 1:
                    if (user.password != null && !user.password.equals(str(p, "OldPassword"))) throw new StubServer.Fail(20009, "原密码错误");
                    checkPassword(str(p, "Password"));
                    user.password = str(p, "Password");
                    break;
                case 2:
                    String nick = str(p, "NickName");
                    if (user.havNickName) throw new StubServer.Fail(20010, "昵称只能修改一次");
                    if (nick.isEmpty() || nick.length() > 12) throw new StubServer.Fail(20011, "昵称为1-12个字");
                    user.nickName = nick;
                    user.havNickName = true;
                    break;
                case 3:
                    user.faceUrl = str(p, "FaceUrl");
                    break;
                case 5:
                    setIdCard(user, str(p, "RealityName"), str(p, "IDCardNumber"));
                    break;
                case 6:
                    bindMobile(user, p);
                    setIdCard(user, str(p, "RealityName"), str(p, "IDCardNumber"));
                    break;
                case 7:
                    bindMobile(user, p);
                    break;
                default:
                    throw new StubServer.Fail(20012, "未知的修改类型");
            }
            return "";
        });
        // logout: {UserIDGuid}
        s.action(609, req -> {
            tokens.remove(str(req.json(), "UserIDGuid"));
            return "";
        });
        // token check: {UserIDGuid}; an unknown token answers -1
        s.action(610, req -> {
            if (!tokens.containsKey(str(req.json(), "UserIDGuid"))) throw new StubServer.Fail(-1, "登录已失效");
            return null;
        });
        // avatar upload: multipart UserID (the account name) and the image file
        s.route("POST", "/Handler.ashx", req -> {
            String name = part(req, "UserID");
            User user = name == null ? null : findByName(name);
            if (user == null) throw new StubServer.Fail(20001, "账号不存在");
            byte[] image = fileOf(req, "file");
            if (image == null) throw new StubServer.Fail(20013, "没有上传文件");
            String path = "upload/head/" + user.id + "_" + UUID.randomUUID() + ".jpg";
            s.route("GET", "/" + path, r -> image);
            return StubServer.url() + path;
        });
    }

    /** Logs a user in and answers the token, as a login does; tests sign in with it. */
    public static String tokenFor(User user) {
        return (String) login(user).get("Guid");
    }

    /** The last SMS code sent to a mobile for a type, as the user would read it; null if none. */
    public static String lastCode(String mobile, int type) {
        for (int i = codes.size() - 1; i >= 0; i--) {
            Code c = codes.get(i);
            if (c.mobile.equals(mobile) && c.type == type) return c.code;
        }
        return null;
    }

    public static User findByMobile(String mobile) {
        for (User u : users) if (!mobile.isEmpty() && mobile.equals(u.mobile)) return u;
        return null;
    }

    static User findByName(String name) {
        for (User u : users) if (name.equals(u.name) || (!name.isEmpty() && name.equals(u.mobile))) return u;
        return null;
    }

    /** The logged-in user of a request: params UserIDGuid, else the token header. */
    static User user(StubServer.Request req) {
        String token = req.query("params") != null ? str(req.json(), "UserIDGuid") : "";
        if (token.isEmpty() && req.header("token") != null) token = req.header("token");
        if (token.isEmpty()) throw new StubServer.Fail(TOKEN_MISSING, "请先登录");
        User user = tokens.get(token);
        if (user == null) throw new StubServer.Fail(TOKEN_INVALID, "登录已失效，请重新登录");
        return user;
    }

    /** Checks a code without using it up. */
    static Code findCode(String mobile, int type, String value, String guid) {
        for (Code c : codes) {
            if (c.guid.equals(guid) && c.type == type && c.mobile.equals(mobile)) {
                if (!c.code.equals(value)) break;
                return c;
            }
        }
        throw new StubServer.Fail(20014, "验证码错误");
    }

    /** Checks a code and uses it up. */
    static void useCode(String mobile, int type, String value, String guid) {
        codes.remove(findCode(mobile, type, value, guid));
    }

    static String str(JsonObject p, String name) {
        return p.has(name) && !p.get(name).isJsonNull() ? p.get(name).getAsString() : "";
    }

    private static void checkPassword(String pwd) {
        if (pwd.length() < 6 || pwd.length() > 16) throw new StubServer.Fail(20015, "密码长度为6-16位");
    }

    private static void setIdCard(User user, String name, String idCard) {
        if (name.isEmpty()) throw new StubServer.Fail(20016, "请输入真实姓名");
        if (!ID_CARD.matcher(idCard).matches()) throw new StubServer.Fail(20017, "身份证号格式不正确");
        user.realName = name;
        user.idCard = idCard.toUpperCase();
    }

    private static void bindMobile(User user, JsonObject p) {
        String mobile = str(p, "Mobile");
        User owner = findByMobile(mobile);
        if (owner != null && owner != user) throw new StubServer.Fail(20008, "该手机号已被其他账号绑定");
        useCode(mobile, 2, str(p, "ValidCode"), str(p, "RandomGuid"));
        user.mobile = mobile;
    }

    /** Adds a user, as registering does; tests add their own. */
    public static User newUser(String name, String mobile, String password) {
        User user = new User();
        user.id = nextId++;
        user.name = name;
        user.mobile = mobile;
        user.password = password;
        users.add(user);
        return user;
    }

    /** Issues a token and answers BN_Register. */
    private static Map<String, Object> login(User user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("Guid", token);
        out.put("Balance", user.balance.toPlainString());
        out.put("DistillBalance", user.distill.toPlainString());
        out.put("EncryptUserID", Integer.toHexString(user.id * 7919));
        out.put("FaceUrl", user.faceUrl);
        out.put("NickName", user.nickName);
        out.put("IsFirstLogin", user.logins == 0);
        out.put("IsHavNickName", user.havNickName);
        out.put("IsHavPay", false);
        out.put("IsHavPwd", user.password != null);
        out.put("IsThird", user.thirdType != null);
        out.put("IsUnionUser", user.unionUser);
        user.logins++;
        return out;
    }

    private static Map<String, Object> personInfo(User user) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("ID", user.id);
        out.put("Name", user.name);
        out.put("Balance", user.balance.toPlainString());
        out.put("DistillBalance", user.distill.toPlainString());
        out.put("NickName", user.nickName);
        out.put("FaceUrl", user.faceUrl);
        out.put("Mobile", user.mobile);
        out.put("RealityName", user.realName);
        out.put("IDCardNumber", user.idCard);
        out.put("IsMobileValided", !user.mobile.isEmpty());
        out.put("IsThird", user.thirdType != null);
        out.put("IsHavPwd", user.password != null);
        out.put("EncryptUserID", Integer.toHexString(user.id * 7919));
        out.put("IsHavPay", false);
        out.put("IsHavNickName", user.havNickName);
        out.put("IsFirstLogin", false);
        return out;
    }

    /** The text of a multipart form field, or the file name of a file part; null when absent. */
    static String part(StubServer.Request req, String name) {
        String[] part = section(req, name);
        if (part == null) return null;
        Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part[0]);
        return new String((file.find() ? file.group(1) : part[1]).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    /** The bytes of a multipart file part; null when absent. */
    static byte[] fileOf(StubServer.Request req, String name) {
        String[] part = section(req, name);
        return part == null ? null : part[1].getBytes(StandardCharsets.ISO_8859_1);
    }

    /** The head and the content of a multipart part, one char a byte; null when absent. */
    private static String[] section(StubServer.Request req, String name) {
        String type = req.header("Content-Type");
        Matcher b = type == null ? null : Pattern.compile("boundary=(\\S+)").matcher(type);
        if (b == null || !b.find()) return null;
        for (String section : new String(req.raw, StandardCharsets.ISO_8859_1).split("--" + Pattern.quote(b.group(1)))) {
            int head = section.indexOf("\r\n\r\n");
            if (head < 0 || !section.substring(0, head).contains("name=\"" + name + "\"")) continue;
            String value = section.substring(head + 4);
            return new String[]{section.substring(0, head), value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value};
        }
        return null;
    }
}
