/*
 * Stand-in for app B's ("MaAnShan") backend, part of MaAnShanServer: the account and user-centre
 * calls (codes, login, register, password, profile, log-off, invitations, points, fans, circle
 * invitations, collections and browse history, follows) and the counters (views, likes, shares,
 * PV) and content reports. State lives in the server's seed-based state under the keys users,
 * follows, integralTasks, integralRecords, integralCaption, circleMembers, counters, likes, reports,
 * appVersion (the latest release the version check offers).
 *
 * Who asks: a login or registration answers the user with a fresh token; later calls name the user
 * by the "userId" of their query (OnAirConsts.faBuAppCode) or by the "token" header, and the calls
 * that need a user refuse one that holds no token (code 10001). A code sent by getYzm is kept per
 * phone with its codeKey; sentCode(phone) reads it as the phone's owner would read the text message.
 * The like calls that name no user (checkPushUp, createPushUp, deletePushUp) act for the user that
 * the app's last faBuAppCode query named.
 */
package com.zenbefen.stubserver;

import static com.zenbefen.stubserver.MaAnShanServer.string;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

class UserEndpoints {

    private static final String TOC = "/api/xy/toc/v1/";
    private static final String OK = "处理成功";
    /** The calls that act for the signed-in user. */
    private static final java.util.Set<String> MINE = java.util.Set.of("updateInfo", "updateFansById", "logOff",
            "createInvitationCode", "validateInvitationCode", "queryDailyTask", "queryIntegralDetail");

    private final MaAnShanServer server;
    private final Random random = new Random();
    /** phone -> {code, codeKey} of the last code sent to it. */
    private final Map<String, String[]> codes = new HashMap<>();
    /** token -> user id. */
    private final Map<String, String> tokens = new HashMap<>();
    /** The user the app's last faBuAppCode query named (its signed-in user, else its device id). */
    private String appUser = "";

    UserEndpoints(MaAnShanServer server) {
        this.server = server;
    }

    /** The last code sent to the phone, or null. */
    synchronized String sentCode(String phone) {
        String[] sent = codes.get(phone);
        return sent == null ? null : sent[0];
    }

    /** Notes the user that a request's faBuAppCode query names. */
    synchronized void heard(Map<String, String> query) {
        if (query.containsKey("appCode") && query.containsKey("userId")) appUser = query.get("userId");
    }

    /** Answers the request when it is one of these calls; false leaves it to the caller. */
    boolean handle(HttpExchange ex, String method, String path, Map<String, String> query) throws IOException {
        String name = path.startsWith(TOC) ? path.substring(TOC.length()) : null;
        JsonObject body = "POST".equals(method) ? MaAnShanServer.body(ex) : new JsonObject();
        Map<String, String> params = new HashMap<>(query);
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (e.getValue().isJsonPrimitive()) params.put(e.getKey(), e.getValue().getAsString());
        }
        String token = ex.getRequestHeaders().getFirst("token");
        JsonObject me = token != null && tokens.containsKey(token) ? user(tokens.get(token)) : signedIn(query.get("userId"));
        Answer a;
        if (name != null) {
            a = toc(name, body, params, me, token);
        } else if (path.matches("/api/xy/app/v\\d/(checkFollow|createFollowByApp|cancelFollowByApp)")) {
            a = follow(path.substring(path.lastIndexOf('/') + 1), body, query.get("userId"));
        } else if (path.matches("/[^/]+/[^/]+/[^/]+/v2/pushUp/(checkPushUp|createPushUp|deletePushUp)")) {
            a = like(path.substring(path.lastIndexOf('/') + 1), body, query.getOrDefault("userId", appUser));
        } else if (path.equals("/api/xy/app/v1/queryAppVersion")) {
            a = server.state.has("appVersion") ? ok(server.state.get("appVersion")) : fail(1, "no version");
        } else if (path.equals("/api/xy/app/v2/cancelLikeByApp")) {
            a = like("cancelLikeByApp", body, query.getOrDefault("userId", ""));
        } else if (path.matches("/[^/]+/[^/]+/[^/]+/v2/statistic/addPv")) {
            a = ok(num(add(params.get("beCountId"), "pv", 1)));
        } else if (path.equals("/api/statistic/v1/addCount")) {
            a = params.get("beCountId") == null ? fail(10001, "beCountId不能为空")
                    : ok(num(add(params.get("beCountId"), params.getOrDefault("countType", "support"), number(params.get("num")))));
        } else if (path.equals("/api/statistic/v1/querySupportNum")) {
            a = ok(num(add(params.get("beCountId"), "support", 0)));
        } else if (path.equals("/api/statistic/v1/queryStatisticNum")) {
            JsonObject counts = num(add(params.get("beCountId"), params.getOrDefault("countType", "comment"), 0));
            // the video page asks whether the user (attentionFansId) follows the account (fansId): attention 0 when so
            if (params.containsKey("fansId")) {
                counts.addProperty("attention", server.media.follows(params.get("attentionFansId"), params.get("fansId")) ? 0 : 1);
            }
            a = ok(counts);
        } else {
            return false;
        }
        if (a == null) return false;
        server.reply(ex, 200, a.code, a.message, a.data);
        return true;
    }

    private Answer toc(String name, JsonObject body, Map<String, String> p, JsonObject me, String token) {
        switch (name) {
            case "getYzm": {
                String phone = p.get("phone");
                if (!phoneOk(phone)) return fail(10002, "手机号码格式不正确");
                String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
                String codeKey = UUID.randomUUID().toString();
                synchronized (this) {
                    codes.put(phone, new String[]{code, codeKey});
                }
                JsonObject data = new JsonObject();
                data.addProperty("codeKey", codeKey);
                return ok(data);
            }
            case "login":
                return login(body, p);
            case "regist": {
                String phone = p.get("phone");
                if (!codeOk(phone, p.get("code"), p.get("codeKey"))) return fail(10305, "验证码错误");
                if (byPhone(phone) != null) return fail(10021, "该手机号已注册");
                JsonObject user = new JsonObject();
                user.addProperty("_id", "u-" + UUID.randomUUID().toString().substring(0, 8));
                user.addProperty("phone", phone);
                user.addProperty("nickName", p.getOrDefault("name", phone));
                user.addProperty("thumbnail", p.getOrDefault("thumbnail", ""));
                user.addProperty("password", md5(p.getOrDefault("mmMd5", "")));
                user.addProperty("ctime", now());
                list("users").add(user);
                String invite = p.get("inviteCode");
                if (invite != null && !invite.isEmpty() && byInviteCode(invite) != null) user.addProperty("boundInviteCode", invite);
                return signIn(user);
            }
            case "modifyPassword": {
                String phone = p.get("phone");
                if (!codeOk(phone, p.get("code"), p.get("codeKey"))) return fail(10305, "验证码错误");
                JsonObject user = byPhone(phone);
                if (user == null) return fail(10022, "账号尚未注册");
                user.addProperty("password", md5(p.getOrDefault("mmMd5", "")));
                return ok(JsonNull.INSTANCE);
            }
            case "queryFansById": {
                JsonObject user = user(p.get("id"));
                if (user == null) return fail(10022, "用户不存在");
                JsonObject data = view(user);
                // The signed-in user asking about themself gets their token back with the profile.
                if (user == me) data.addProperty("token", string(user, "token"));
                return ok(data);
            }
            case "queryColorfulFansDetail": {
                JsonObject user = user(p.get("_id"));
                if (user == null) return fail(10022, "用户不存在");
                JsonObject data = new JsonObject();
                data.addProperty("likeNum", number(string(user, "likeNum")));
                data.addProperty("volumeOfFollowed", followers(string(user, "_id")).size());
                data.addProperty("contentNum", number(string(user, "contentNum")));
                return ok(data);
            }
            case "getCirclesByFansId": {
                JsonObject cond = body.has("conditionParam") ? body.getAsJsonObject("conditionParam") : new JsonObject();
                List<JsonObject> found = new ArrayList<>();
                for (JsonElement e : list("circleMembers")) {
                    JsonObject m = e.getAsJsonObject();
                    if (string(m, "memberId").equals(string(cond, "memberId"))
                            && (!cond.has("status") || string(m, "status").equals(string(cond, "status")))
                            && (!cond.has("isManager") || string(m, "isManager").equals(string(cond, "isManager")))) {
                        found.add(m);
                    }
                }
                return ok(server.page(found, p, "currentPage", "pageNum"));
            }
            case "countInvitesByMemberId":
            case "countAllCirclesInfoNumByMemberId": {
                int sum = 0;
                for (JsonElement e : list("circleMembers")) {
                    JsonObject m = e.getAsJsonObject();
                    if (!string(m, "memberId").equals(p.get("memberId"))) continue;
                    if (name.startsWith("countInvites")) {
                        sum += "0".equals(string(m, "status")) ? 1 : 0;
                    } else if ("1".equals(string(m, "isManager")) && "1".equals(string(m, "status"))) {
                        sum += number(string(m, "sum"));
                    }
                }
                JsonObject data = new JsonObject();
                data.addProperty("sum", sum);
                return ok(data);
            }
            case "bindMember2Circle": {
                for (JsonElement e : list("circleMembers")) {
                    JsonObject m = e.getAsJsonObject();
                    if (string(m, "memberId").equals(p.get("memberId")) && string(m, "circleId").equals(p.get("circleId"))
                            && "0".equals(string(m, "status"))) {
                        m.addProperty("status", "1");
                        m.addProperty("isManager", "1");
                        return ok(JsonNull.INSTANCE);
                    }
                }
                return fail(10040, "邀请不存在或已处理");
            }
            case "queryCollectionList":
            case "getbrowswlist": {
                String type = name.equals("getbrowswlist") ? "browse" : p.getOrDefault("beFollowedType", "collection");
                List<JsonObject> found = new ArrayList<>();
                for (JsonElement e : list("follows")) {
                    JsonObject f = e.getAsJsonObject();
                    if (string(f, "userId").equals(p.get("fansId")) && string(f, "beFollowedType").equals(type)) {
                        JsonObject item = new JsonObject();
                        item.addProperty("beFollowedId", string(f, "beFollowedId"));
                        item.addProperty("beFollowedName", string(f, "beFollowedName"));
                        JsonObject others = f.has("others") && f.get("others").isJsonObject() ? f.getAsJsonObject("others") : new JsonObject();
                        item.addProperty("thumbnail", string(others, "thumbnail"));
                        item.addProperty("author", string(others, "author"));
                        item.addProperty("type", string(others, "type"));
                        item.addProperty("ctime", string(f, "ctime"));
                        found.add(item);
                    }
                }
                found.sort(Comparator.comparing((JsonObject f) -> string(f, "ctime")).reversed());
                return ok(server.page(found, p, "currentPage", "pageNum").getAsJsonArray("results"));
            }
            case "queryFollowByFansId": {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject f : followers(p.get("beFollowedId"))) {
                    JsonObject fan = user(string(f, "userId"));
                    JsonObject item = new JsonObject();
                    item.addProperty("userName", fan == null ? "" : string(fan, "nickName"));
                    item.addProperty("thumbnail", fan == null ? "" : string(fan, "thumbnail"));
                    item.addProperty("ctime", string(f, "ctime"));
                    found.add(item);
                }
                found.sort(Comparator.comparing((JsonObject f) -> string(f, "ctime")).reversed());
                return ok(server.page(found, p, "currentPage", "pageNum").getAsJsonArray("results"));
            }
            case "queryTopIntegralFans": {
                List<JsonObject> ranked = new ArrayList<>();
                for (JsonElement e : list("users")) {
                    JsonObject u = e.getAsJsonObject();
                    if ("1".equals(string(u, "isDel"))) continue;
                    JsonObject item = new JsonObject();
                    item.addProperty("name", string(u, "nickName"));
                    item.addProperty("thumbnail", string(u, "thumbnail"));
                    item.addProperty("integralScore", String.valueOf(points(string(u, "_id"), null)));
                    ranked.add(item);
                }
                ranked.sort(Comparator.comparingInt((JsonObject o) -> number(string(o, "integralScore"))).reversed());
                JsonArray top = new JsonArray();
                ranked.stream().limit(10).forEach(top::add);
                return ok(top);
            }
            case "queryInteralCaption": {
                JsonObject data = new JsonObject();
                data.addProperty("content", server.state.has("integralCaption") ? server.state.get("integralCaption").getAsString() : "");
                return ok(data);
            }
            case "createReport": {
                if (p.getOrDefault("contentId", "").isEmpty() || p.getOrDefault("type", "").isEmpty()) {
                    return fail(10001, "举报内容不完整");
                }
                JsonObject report = body.deepCopy();
                report.addProperty("userId", p.getOrDefault("userId", ""));
                report.addProperty("companyId", p.getOrDefault("companyId", ""));
                report.addProperty("ctime", now());
                list("reports").add(report);
                return ok(JsonNull.INSTANCE);
            }
            case "addPvNew":
                return ok(num(add(p.get("beCountId"), "pv", 1)));
            case "queryPvUvNumBatch": {
                JsonObject pv = new JsonObject();
                for (String id : p.getOrDefault("beCountIds", "").split(",")) {
                    if (!id.isEmpty()) pv.addProperty(id, add(id, "pv", 0));
                }
                JsonObject data = new JsonObject();
                data.add("pvResults", pv);
                return ok(data);
            }
            case "createLikeByApp":
                return like("createLikeByApp", body, p.getOrDefault("userId", ""));
            case "createContentView":
                return follow("createFollowByApp", body, p.get("userId"));
            default:
                break;
        }
        // The calls below act for the signed-in user.
        if (!MINE.contains(name)) return null;
        if (me == null) return fail(10001, "请先登录");
        String myId = string(me, "_id");
        switch (name) {
            case "updateInfo":
                for (String[] field : new String[][]{{"name", "nickName"}, {"thumbnail", "thumbnail"}, {"userDesc", "userDesc"}}) {
                    if (p.containsKey(field[0])) me.addProperty(field[1], p.get(field[0]));
                }
                return ok(view(me));
            case "updateFansById":
                for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                    if (e.getKey().equals("id") || e.getKey().equals("password")) continue;
                    me.add(e.getKey().equals("name") ? "nickName" : e.getKey(), e.getValue());
                }
                return ok(view(me));
            case "logOff":
                if (!myId.equals(tokens.get(token))) return fail(10001, "请先登录");
                if (!string(me, "phone").equals(p.get("phone")) || !codeOk(p.get("phone"), p.get("code"), p.get("codeKey"))) {
                    return fail(10305, "验证码错误");
                }
                me.addProperty("isDel", "1");
                tokens.values().removeIf(myId::equals);
                return ok(JsonNull.INSTANCE);
            case "createInvitationCode": {
                if (string(me, "inviteCode").isEmpty()) {
                    me.addProperty("inviteCode", String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000)));
                }
                JsonObject data = new JsonObject();
                data.addProperty("code", string(me, "inviteCode"));
                return ok(data);
            }
            case "validateInvitationCode": {
                String code = p.getOrDefault("code", "");
                JsonObject inviter = byInviteCode(code);
                String refusal = inviter == null ? "邀请码不存在" : inviter == me ? "不能绑定自己的邀请码"
                        : !string(me, "boundInviteCode").isEmpty() ? "已绑定过邀请码" : null;
                JsonObject data = new JsonObject();
                data.addProperty("message", refusal == null ? "绑定成功" : refusal);
                if (refusal != null) return new Answer(10030, refusal, data);
                me.addProperty("boundInviteCode", code);
                return ok(data);
            }
            case "queryDailyTask": {
                JsonObject data = new JsonObject();
                String today = now().substring(0, 10);
                JsonArray tasks = new JsonArray();
                int todaySum = 0;
                for (JsonElement e : list("integralTasks")) {
                    JsonObject task = e.getAsJsonObject().deepCopy();
                    int score = points(myId, r -> string(r, "ctime").startsWith(today)
                            && string(r, "integralTaskType").equals(string(task, "integralTaskType")));
                    task.addProperty("score", score);
                    task.addProperty("complete", score >= number(string(task, "sumLimit")));
                    todaySum += score;
                    tasks.add(task);
                }
                data.addProperty("total", points(myId, null));
                data.addProperty("sum", todaySum);
                data.add("dailyTasks", tasks);
                return ok(data);
            }
            case "queryIntegralDetail": {
                boolean income = "1".equals(p.get("operateType"));
                List<JsonObject> found = new ArrayList<>();
                for (JsonElement e : list("integralRecords")) {
                    JsonObject r = e.getAsJsonObject();
                    int score = number(string(r, "score"));
                    if (string(r, "userId").equals(myId) && (income ? score > 0 : score < 0)) {
                        JsonObject item = r.deepCopy();
                        item.remove("userId");
                        found.add(item);
                    }
                }
                found.sort(Comparator.comparing((JsonObject r) -> string(r, "ctime")).reversed());
                return ok(server.page(found, p, "currentPage", "pageNum"));
            }
            default:
                return null;
        }
    }

    private Answer login(JsonObject body, Map<String, String> p) {
        JsonObject user;
        if ("thirdPartyPlatformLogin".equals(p.get("type"))) {
            JsonObject third = body.has("thirdPartyPlatform") ? body.getAsJsonObject("thirdPartyPlatform") : new JsonObject();
            user = null;
            for (JsonElement e : list("users")) {
                String bound = string(e.getAsJsonObject(), "thirdPartyUid");
                if (!bound.isEmpty() && bound.equals(string(third, "uid"))) user = e.getAsJsonObject();
            }
            if (user == null) return fail(10023, "第三方用户不存在");
        } else {
            String phone = p.get("phone");
            if (!phoneOk(phone)) return fail(10002, "手机号码格式不正确");
            user = byPhone(phone);
            if (user == null) return fail(10022, "账号尚未注册");
            if (p.containsKey("code")) {
                if (!codeOk(phone, p.get("code"), p.get("codeKey"))) return fail(10305, "验证码错误");
            } else if (!string(user, "password").equals(p.getOrDefault("mmMd5", ""))) {
                return fail(10015, "账号或密码错误");
            }
        }
        if ("0".equals(string(user, "status"))) return fail(10016, "该用户已被禁止登录");
        return signIn(user);
    }

    private Answer signIn(JsonObject user) {
        String token = "tk-" + UUID.randomUUID();
        synchronized (this) {
            tokens.put(token, string(user, "_id"));
        }
        user.addProperty("token", token);
        dailyLogin(string(user, "_id"));
        JsonObject data = view(user);
        data.addProperty("token", token);
        return ok(data);
    }

    /** The daily-login task (integralTaskType 1) earns its onceScore while today's stays within its sumLimit. */
    private void dailyLogin(String userId) {
        String today = now().substring(0, 10);
        for (JsonElement e : list("integralTasks")) {
            JsonObject task = e.getAsJsonObject();
            int once = number(string(task, "onceScore"));
            if (!"1".equals(string(task, "integralTaskType")) || points(userId, r -> string(r, "ctime").startsWith(today)
                    && "1".equals(string(r, "integralTaskType"))) + once > number(string(task, "sumLimit"))) continue;
            JsonObject record = new JsonObject();
            record.addProperty("userId", userId);
            record.addProperty("integralTaskType", 1);
            record.addProperty("score", String.valueOf(once));
            record.addProperty("remark", "每日登录");
            record.addProperty("ctime", now());
            list("integralRecords").add(record);
        }
    }

    /** checkFollow / createFollowByApp / cancelFollowByApp of the user (collections, browse history, follows). */
    private Answer follow(String call, JsonObject body, String userId) {
        JsonObject user = signedIn(userId);
        String id = string(body, "beFollowedId");
        if (id.isEmpty()) return fail(10001, "beFollowedId不能为空");
        if (user == null) {
            if (call.equals("checkFollow")) return ok(flag(false));
            return fail(10001, "请先登录");
        }
        String type = string(body, "beFollowedType");
        JsonObject found = null;
        for (JsonElement e : list("follows")) {
            JsonObject f = e.getAsJsonObject();
            if (string(f, "userId").equals(userId) && string(f, "beFollowedId").equals(id)
                    && (type.isEmpty() ? !"browse".equals(string(f, "beFollowedType")) : string(f, "beFollowedType").equals(type))) {
                found = f;
            }
        }
        switch (call) {
            case "checkFollow":
                return ok(flag(found != null));
            case "cancelFollowByApp":
                if (found != null) list("follows").remove(found);
                return ok(flag(false));
            default:
                if (found == null) {
                    found = body.deepCopy();
                    found.remove("accessToken");
                    found.remove("timeStamp");
                    found.addProperty("userId", userId);
                    list("follows").add(found);
                }
                found.addProperty("ctime", now());
                return ok(flag(true));
        }
    }

    /**
     * checkPushUp / createPushUp / deletePushUp: the user's like of beLikeId (the app then counts it
     * through addCount); createLikeByApp / cancelLikeByApp also change the support count themselves.
     */
    private Answer like(String call, JsonObject body, String userId) {
        boolean counts = call.endsWith("LikeByApp");
        if (counts) call = call.startsWith("create") ? "createPushUp" : "deletePushUp";
        String id = string(body, "beLikeId");
        if (id.isEmpty()) return fail(10001, "beLikeId不能为空");
        JsonObject likes = object("likes");
        JsonArray who = likes.has(id) ? likes.getAsJsonArray(id) : new JsonArray();
        likes.add(id, who);
        boolean liked = false;
        for (JsonElement e : who) liked |= e.getAsString().equals(userId);
        if (call.equals("createPushUp") && !liked) {
            who.add(userId);
            liked = true;
            if (counts) add(id, "support", 1);
        } else if (call.equals("deletePushUp") && liked) {
            JsonArray rest = new JsonArray();
            for (JsonElement e : who) if (!e.getAsString().equals(userId)) rest.add(e);
            likes.add(id, rest);
            liked = false;
            if (counts) add(id, "support", -1);
        }
        JsonObject data = flag(liked);
        data.addProperty("num", add(id, "support", 0));
        return ok(data);
    }

    /** Adds delta to the id's counter of that kind (floored at 0) and answers its value. */
    private int add(String id, String kind, int delta) {
        JsonObject counters = object("counters");
        JsonObject of = counters.has(id == null ? "" : id) ? counters.getAsJsonObject(id) : new JsonObject();
        counters.add(id == null ? "" : id, of);
        int value = Math.max(0, (of.has(kind) ? of.get(kind).getAsInt() : 0) + delta);
        of.addProperty(kind, value);
        return value;
    }

    private int points(String userId, java.util.function.Predicate<JsonObject> which) {
        int sum = 0;
        for (JsonElement e : list("integralRecords")) {
            JsonObject r = e.getAsJsonObject();
            if (string(r, "userId").equals(userId) && (which == null || which.test(r))) sum += number(string(r, "score"));
        }
        return sum;
    }

    private List<JsonObject> followers(String userId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : list("follows")) {
            JsonObject f = e.getAsJsonObject();
            if ("fans".equals(string(f, "beFollowedType")) && string(f, "beFollowedId").equals(userId)) found.add(f);
        }
        return found;
    }

    /** The user of this id when it holds a token (is signed in) and is not deleted, else null. */
    synchronized JsonObject signedIn(String userId) {
        return userId != null && tokens.containsValue(userId) ? user(userId) : null;
    }

    private JsonObject user(String id) {
        for (JsonElement e : list("users")) {
            JsonObject u = e.getAsJsonObject();
            if (string(u, "_id").equals(id) && !"1".equals(string(u, "isDel"))) return u;
        }
        return null;
    }

    private JsonObject byPhone(String phone) {
        for (JsonElement e : list("users")) {
            JsonObject u = e.getAsJsonObject();
            if (string(u, "phone").equals(phone) && !"1".equals(string(u, "isDel"))) return u;
        }
        return null;
    }

    private JsonObject byInviteCode(String code) {
        for (JsonElement e : list("users")) {
            if (!code.isEmpty() && string(e.getAsJsonObject(), "inviteCode").equals(code)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The user as the app reads it (UserInfo.DataBean, UserInfoModel): no password, bound code as inviteCode. */
    private static JsonObject view(JsonObject user) {
        JsonObject v = user.deepCopy();
        v.remove("password");
        v.remove("token");
        v.remove("thirdPartyUid");
        v.addProperty("inviteCode", string(user, "boundInviteCode"));
        v.remove("boundInviteCode");
        if (!v.has("status")) v.addProperty("status", 1);
        if (!v.has("isDel")) v.addProperty("isDel", "0");
        if (!v.has("checkState")) v.addProperty("checkState", 1);
        return v;
    }

    private synchronized boolean codeOk(String phone, String code, String codeKey) {
        String[] sent = phone == null ? null : codes.get(phone);
        if (sent == null || !sent[0].equals(code) || !sent[1].equals(codeKey)) return false;
        codes.remove(phone);
        return true;
    }

    private static boolean phoneOk(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    private JsonArray list(String key) {
        if (!server.state.has(key)) server.state.add(key, new JsonArray());
        return server.state.getAsJsonArray(key);
    }

    private JsonObject object(String key) {
        if (!server.state.has(key)) server.state.add(key, new JsonObject());
        return server.state.getAsJsonObject(key);
    }

    private static JsonObject flag(boolean checked) {
        JsonObject data = new JsonObject();
        data.addProperty("checkFlag", checked);
        return data;
    }

    private static JsonObject num(int n) {
        JsonObject data = new JsonObject();
        data.addProperty("num", n);
        return data;
    }

    private static int number(String s) {
        return MaAnShanServer.number(s, 0);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format(Locale.ROOT, "%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Answer ok(JsonElement data) {
        return new Answer(0, OK, data);
    }

    private static Answer fail(int code, String message) {
        return new Answer(code, message, JsonNull.INSTANCE);
    }

    private static final class Answer {
        final int code;
        final String message;
        final JsonElement data;

        Answer(int code, String message, JsonElement data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }
    }
}
