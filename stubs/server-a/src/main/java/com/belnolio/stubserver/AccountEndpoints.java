/*
 * Part of the stand-in for app A's ("VisionTrip") backend: the account and user-centre endpoints.
 * Verify codes sent by SMS, login by code, password or verify number with a token that later calls
 * carry, phone binding, account lookup and password reset, logout, daily sign-in, feature
 * switches, the user's collections and watch history, VIP rights, products and unpaid orders, and
 * media-account profiles with follows. State lives in VisionTripServer's seeded JSON.
 */
package com.belnolio.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

class AccountEndpoints {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final VisionTripServer server;
    private final SecureRandom random = new SecureRandom();
    /** phone -> the last code sent to it and not used yet */
    private final Map<String, String> codes = new HashMap<>();
    /** verifyNo -> the phone whose code it proves */
    private final Map<String, String> verifyNos = new HashMap<>();

    AccountEndpoints(VisionTripServer server) {
        this.server = server;
    }

    /** The code last sent to phone, as the user reads it off the SMS; null when none is pending. */
    synchronized String sentCode(String phone) {
        return codes.get(phone);
    }

    /** Answers the request when it is one of these endpoints; false leaves it to the caller. */
    boolean handle(HttpExchange ex, String method, String path) throws IOException {
        if (!"POST".equals(method)) return false;
        JsonObject body;
        switch (path) {
            case "/gs/auth/sendVerifyCode":
            case "/gs/auth/member/login":
            case "/gs/auth/mobileSms/verify":
            case "/gs/auth/member/findAccount":
            case "/gs/user/updatePassword":
            case "/gs/user/updateUserMobile":
            case "/gs/auth/logout":
            case "/gs/signin/checkTodaySignedIn":
            case "/gs/signin/getSignInRecords":
            case "/gs/signin/signIn":
            case "/gs/common/functionSwitch":
            case "/gs/user/collections/memberCollections":
            case "/gs/user/watchHistory/addWatchHistory":
            case "/gs/user/watchHistory/queryUserWatchHistory":
            case "/gs/vip/right/list":
            case "/gs/vip/product/detail":
            case "/gs/order/create":
            case "/gs/pay/wechat/app":
            case "/gs/user/userData":
            case "/gs/mideaAccount/queryChannelListByUserId":
                body = VisionTripServer.body(ex);
                break;
            default:
                return false;
        }
        JsonObject me = server.userRecord(ex);
        Object answer = answer(path, body, me);
        if (answer instanceof Refusal) {
            Refusal r = (Refusal) answer;
            server.reply(ex, 200, r.code, r.message, false, JsonNull.INSTANCE);
        } else {
            server.reply(ex, 200, "200", "success", true, (JsonElement) answer);
        }
        return true;
    }

    private static final class Refusal {
        final String code;
        final String message;

        Refusal(String code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    private static final Refusal NOT_LOGGED_IN = new Refusal("600", "请先登录");

    private Object answer(String path, JsonObject body, JsonObject me) {
        switch (path) {
            case "/gs/auth/sendVerifyCode": {
                String phone = VisionTripServer.string(body, "phone");
                if (!phone.matches("1\\d{10}")) return new Refusal("400", "手机号格式不正确");
                codes.put(phone, String.format("%06d", random.nextInt(1_000_000)));
                return new JsonPrimitive(true);
            }
            case "/gs/auth/member/login":
                return login(body);
            case "/gs/auth/mobileSms/verify": {
                String phone = VisionTripServer.string(body, "mobile");
                if (!takeCode(phone, VisionTripServer.string(body, "verifyCode"))) return new Refusal("400", "验证码错误");
                String verifyNo = UUID.randomUUID().toString().replace("-", "");
                verifyNos.put(verifyNo, phone);
                JsonObject reply = new JsonObject();
                reply.addProperty("verifyNo", verifyNo);
                return reply;
            }
            case "/gs/auth/member/findAccount": {
                JsonObject user = userByMobile(VisionTripServer.string(body, "mobile"));
                return user == null ? new Refusal("400", "该手机号未注册账号") : profile(user);
            }
            case "/gs/user/updatePassword": {
                String password = VisionTripServer.string(body, "newPassword");
                if (password.isEmpty()) return new Refusal("400", "请输入新密码");
                JsonObject user;
                String verifyNo = VisionTripServer.string(body, "verifyNo");
                if (!verifyNo.isEmpty()) {
                    String phone = verifyNos.remove(verifyNo);
                    user = phone == null ? null : userByMobile(phone);
                    if (user == null) return new Refusal("400", "验证信息已失效，请重新获取验证码");
                } else {
                    if (me == null) return NOT_LOGGED_IN;
                    if (!VisionTripServer.string(me, "password").equals(VisionTripServer.string(body, "oldPassword"))) {
                        return new Refusal("400", "原密码错误");
                    }
                    user = me;
                }
                user.addProperty("password", password);
                return new JsonPrimitive(true);
            }
            case "/gs/user/updateUserMobile": {
                if (me == null) return NOT_LOGGED_IN;
                String phone = VisionTripServer.string(body, "mobile");
                JsonObject owner = userByMobile(phone);
                if (owner != null && owner != me) return new Refusal("400", "该手机号已绑定其他账号");
                if (!takeCode(phone, VisionTripServer.string(body, "verifyCode"))) return new Refusal("400", "验证码错误");
                me.addProperty("mobile", phone);
                return new JsonPrimitive(true);
            }
            case "/gs/auth/logout":
                // Ends the session the token names; without one there is none left to end.
                if (me != null) me.remove("token");
                return new JsonPrimitive("退出成功");
            case "/gs/common/functionSwitch":
                return server.state().has("functionSwitch") ? server.state().get("functionSwitch") : new JsonObject();
            case "/gs/vip/right/list":
                return server.state().has("vipCenter") ? server.state().get("vipCenter") : new JsonObject();
            case "/gs/vip/product/detail":
                return server.array("vipProducts");
            case "/gs/mideaAccount/queryChannelListByUserId": {
                String userId = VisionTripServer.string(body, "userId");
                JsonArray tabs = new JsonArray();
                for (JsonElement e : server.array("mediaChannels")) {
                    JsonObject tab = e.getAsJsonObject();
                    if (VisionTripServer.string(tab, "userId").equals(userId)) {
                        JsonObject copy = tab.deepCopy();
                        copy.remove("userId");
                        tabs.add(copy);
                    }
                }
                return tabs;
            }
            case "/gs/user/userData":
                return mediaUser(VisionTripServer.string(body, "userId"), me);
            default:
                break;
        }
        // The rest act for the logged-in user.
        if (me == null) return NOT_LOGGED_IN;
        String userId = VisionTripServer.string(me, "userId");
        switch (path) {
            case "/gs/signin/checkTodaySignedIn":
                return new JsonPrimitive(signedOn(userId, LocalDate.now()));
            case "/gs/signin/getSignInRecords":
                return signInRecords(userId);
            case "/gs/signin/signIn": {
                LocalDate today = LocalDate.now();
                if (signedOn(userId, today)) return new Refusal("400", "今日已签到");
                int day = streak(userId, today.minusDays(1)) % 7;
                JsonObject record = new JsonObject();
                record.addProperty("userId", userId);
                record.addProperty("date", today.toString());
                if (!server.state().has("signIns")) server.state().add("signIns", new JsonArray());
                server.state().getAsJsonArray("signIns").add(record);
                int score = server.array("signInScores").get(day).getAsInt();
                me.addProperty("experience", String.valueOf(parse(VisionTripServer.string(me, "experience")) + score));
                return new JsonPrimitive(true);
            }
            case "/gs/user/collections/memberCollections": {
                String type = body.has("params") && body.get("params").isJsonObject()
                        ? VisionTripServer.string(body.getAsJsonObject("params"), "favoritesType") : "";
                JsonArray mine = new JsonArray();
                for (JsonElement e : server.array("memberCollections")) {
                    JsonObject c = e.getAsJsonObject();
                    if (VisionTripServer.string(c, "userId").equals(userId)
                            && VisionTripServer.string(c, "contentShowType").equals(type)) {
                        JsonObject copy = c.deepCopy();
                        copy.remove("userId");
                        mine.add(copy);
                    }
                }
                return page(newestFirst(mine), body);
            }
            case "/gs/user/watchHistory/addWatchHistory":
                return addHistory(userId, body);
            case "/gs/user/watchHistory/queryUserWatchHistory": {
                JsonArray mine = new JsonArray();
                for (JsonElement e : server.array("watchHistory")) {
                    if (VisionTripServer.string(e.getAsJsonObject(), "userId").equals(userId)) mine.add(e);
                }
                return page(newestFirst(mine), body);
            }
            case "/gs/order/create":
                return createOrder(me, body);
            case "/gs/pay/wechat/app": {
                JsonObject order = null;
                for (JsonElement e : server.array("orders")) {
                    JsonObject o = e.getAsJsonObject();
                    if (VisionTripServer.string(o, "orderId").equals(VisionTripServer.string(body, "orderId"))
                            && VisionTripServer.string(o, "userId").equals(userId)) order = o;
                }
                if (order == null) return new Refusal("400", "订单不存在");
                if (VisionTripServer.integer(order, "orderStatus") != 0) return new Refusal("400", "订单状态不可支付");
                // Builds the fields the WeChat Pay app SDK takes (appid, partnerid, prepayid,
                // package "Sign=WXPay", noncestr, timestamp, sign), but they are made up here. In
                // WeChat Pay, the prepay id comes from its order API and sign is a signature over
                // these fields made with the merchant key. Here appid and partnerid are fixed,
                // prepayid is only "wx" plus the orderId, and sign is Java's String.hashCode of
                // orderId plus userId, written in hex.
                JsonObject pay = new JsonObject();
                pay.addProperty("appid", "wx-stand-in-app");
                pay.addProperty("partnerid", "1900000109");
                pay.addProperty("prepayid", "wx" + VisionTripServer.string(order, "orderId"));
                pay.addProperty("packageValue", "Sign=WXPay");
                pay.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
                pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                pay.addProperty("sign", Integer.toHexString((VisionTripServer.string(order, "orderId") + userId).hashCode()));
                return pay;
            }
            default:
                throw new IllegalStateException(path);
        }
    }

    /**
     * loginType 1: phone + the code sent to it (an unknown phone is registered); 5: account (phone
     * or name) + password; 6: phone + verifyNo from mobileSms/verify, which sets the new password;
     * 2: the carrier's one-key token; 3/4: WeChat/QQ openId (an unknown one is registered without
     * a phone).
     */
    private Object login(JsonObject body) {
        String phone = VisionTripServer.string(body, "phone");
        JsonObject user;
        switch (VisionTripServer.integer(body, "loginType")) {
            case 1:
                if (!takeCode(phone, VisionTripServer.string(body, "verifyCode"))) return new Refusal("400", "验证码错误");
                user = userByMobile(phone);
                if (user == null) user = register(phone, "");
                break;
            case 5:
                user = userByMobile(phone);
                if (user == null) user = find("users", "name", phone);
                if (user == null || VisionTripServer.string(user, "password").isEmpty()
                        || !VisionTripServer.string(user, "password").equals(VisionTripServer.string(body, "password"))) {
                    return new Refusal("400", "账号或密码错误");
                }
                break;
            case 6: {
                String verified = verifyNos.remove(VisionTripServer.string(body, "verifyNo"));
                if (verified == null || !verified.equals(phone)) return new Refusal("400", "验证信息已失效，请重新获取验证码");
                user = userByMobile(phone);
                if (user == null) return new Refusal("400", "该手机号未注册账号");
                if (VisionTripServer.string(body, "password").isEmpty()) return new Refusal("400", "请输入新密码");
                user.addProperty("password", VisionTripServer.string(body, "password"));
                break;
            }
            // Every one-key login is refused here: the body's carrier token is never read or
            // checked with the carrier, so no account can log in this way.
            case 2:
                return new Refusal("400", "一键登录认证失败");
            case 3:
            case 4: {
                String key = VisionTripServer.integer(body, "loginType") == 3 ? "wechatOpenid" : "qqOpenid";
                String openId = VisionTripServer.string(body, "openId");
                if (openId.isEmpty()) return new Refusal("400", "授权信息缺失");
                user = find("users", key, openId);
                if (user == null) {
                    user = register("", VisionTripServer.string(body, "nickname"));
                    user.addProperty(key, openId);
                }
                break;
            }
            default:
                return new Refusal("400", "不支持的登录方式");
        }
        String token = "vt-" + UUID.randomUUID();
        user.addProperty("token", token);
        JsonObject reply = new JsonObject();
        reply.addProperty("token", token);
        // The AI assistant needs a bound phone: an account without one gets no assistant token.
        reply.addProperty("aiAgentToken", VisionTripServer.string(user, "mobile").isEmpty() ? "" : "ai-" + token);
        reply.addProperty("userId", VisionTripServer.string(user, "userId"));
        reply.addProperty("phone", VisionTripServer.string(user, "mobile"));
        reply.addProperty("expirationTimestamp", String.valueOf(System.currentTimeMillis() + 7L * 24 * 3600 * 1000));
        return reply;
    }

    private boolean takeCode(String phone, String code) {
        if (phone.isEmpty() || code.isEmpty() || !code.equals(codes.get(phone))) return false;
        codes.remove(phone);
        return true;
    }

    private JsonObject register(String phone, String nickname) {
        int next = 10001;
        for (JsonElement e : server.array("users")) {
            next = Math.max(next, parse(VisionTripServer.string(e.getAsJsonObject(), "userId")) + 1);
        }
        JsonObject user = new JsonObject();
        user.addProperty("userId", String.valueOf(next));
        user.addProperty("name", "vt" + next);
        user.addProperty("nickname", nickname.isEmpty() ? "用户" + next : nickname);
        user.addProperty("mobile", phone);
        user.addProperty("avatar", "");
        user.addProperty("isVip", 0);
        user.addProperty("memberLevel", 1);
        user.addProperty("vipDeadTime", "");
        user.addProperty("experience", "0");
        user.addProperty("nextExperience", "500");
        for (String count : new String[] {"publishedCount", "likeCount", "followingCount", "followerCount"}) {
            user.addProperty(count, "0");
        }
        if (!server.state().has("users")) server.state().add("users", new JsonArray());
        server.state().getAsJsonArray("users").add(user);
        return user;
    }

    private JsonObject userByMobile(String phone) {
        return phone.isEmpty() ? null : find("users", "mobile", phone);
    }

    private JsonObject find(String key, String field, String value) {
        for (JsonElement e : server.array(key)) {
            if (VisionTripServer.string(e.getAsJsonObject(), field).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The user as others may see it: without token, password and login bindings. */
    private static JsonObject profile(JsonObject user) {
        JsonObject copy = user.deepCopy();
        for (String secret : new String[] {"token", "password", "wechatOpenid", "qqOpenid"}) copy.remove(secret);
        return copy;
    }

    /**
     * MediaUserInfoResponse: the account's profile (a user, or a seeded media account), its follower
     * count and whether me follows it.
     */
    private Object mediaUser(String userId, JsonObject me) {
        JsonObject user = find("users", "userId", userId);
        JsonObject reply;
        if (user != null) {
            reply = profile(user);
        } else {
            JsonObject account = find("mediaAccounts", "mediaUserId", userId);
            if (account == null) return new Refusal("400", "用户不存在");
            reply = account.deepCopy();
            reply.remove("mediaUserId");
            reply.addProperty("userId", userId);
            reply.addProperty("mediumFlag", 1);
            for (String count : new String[] {"followingCount", "likeCount"}) {
                if (!reply.has(count)) reply.addProperty(count, "0");
            }
        }
        reply.addProperty("id", userId);
        int followers = 0;
        boolean followed = false;
        String myId = me == null ? "" : VisionTripServer.string(me, "userId");
        for (JsonElement e : server.array("follows")) {
            JsonObject f = e.getAsJsonObject();
            if (!VisionTripServer.string(f, "followUserId").equals(userId)) continue;
            followers++;
            if (VisionTripServer.string(f, "userId").equals(myId)) followed = true;
        }
        reply.addProperty("followerCount", String.valueOf(followers));
        reply.addProperty("followFlag", followed);
        return reply;
    }

    private JsonObject catalogue(String resourceId) {
        for (Map.Entry<String, JsonElement> list : server.state().entrySet()) {
            if (!list.getValue().isJsonArray() || list.getKey().equals("watchHistory")) continue;
            for (JsonElement e : list.getValue().getAsJsonArray()) {
                if (e.isJsonObject() && VisionTripServer.string(e.getAsJsonObject(), "resourceId").equals(resourceId)
                        && !VisionTripServer.string(e.getAsJsonObject(), "title").isEmpty()) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private boolean signedOn(String userId, LocalDate day) {
        for (JsonElement e : server.array("signIns")) {
            JsonObject r = e.getAsJsonObject();
            if (VisionTripServer.string(r, "userId").equals(userId) && VisionTripServer.string(r, "date").equals(day.toString())) {
                return true;
            }
        }
        return false;
    }

    /** Days signed in a row up to and including last. */
    private int streak(String userId, LocalDate last) {
        int days = 0;
        while (signedOn(userId, last.minusDays(days))) days++;
        return days;
    }

    /**
     * The seven days of the current round (a round is seven days signed in a row): "第N天", its
     * score from signInScores, and whether it is signed.
     */
    private JsonArray signInRecords(String userId) {
        LocalDate today = LocalDate.now();
        int signed = signedOn(userId, today) ? (streak(userId, today) - 1) % 7 + 1 : streak(userId, today.minusDays(1)) % 7;
        JsonArray scores = server.array("signInScores");
        JsonArray reply = new JsonArray();
        for (int i = 0; i < scores.size(); i++) {
            JsonObject day = new JsonObject();
            day.addProperty("title", "第" + (i + 1) + "天");
            day.addProperty("score", scores.get(i).getAsInt());
            day.addProperty("signed", i < signed);
            reply.add(day);
        }
        return reply;
    }

    /**
     * Records one viewing: an earlier record of the same resource is replaced. Title and covers come
     * from any seeded list's entry of that resourceId that has a title, else stay empty.
     */
    private Object addHistory(String userId, JsonObject body) {
        String resourceId = VisionTripServer.string(body, "resourceId");
        if (resourceId.isEmpty()) return new Refusal("400", "resourceId不能为空");
        JsonArray all = server.array("watchHistory");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject r = all.get(i).getAsJsonObject();
            if (VisionTripServer.string(r, "userId").equals(userId) && VisionTripServer.string(r, "resourceId").equals(resourceId)) {
                all.remove(i);
            }
        }
        JsonObject item = catalogue(resourceId);
        JsonObject record = new JsonObject();
        record.addProperty("userId", userId);
        record.addProperty("resourceId", resourceId);
        record.addProperty("contentShowType", VisionTripServer.string(body, "contentShowType"));
        record.addProperty("resourceType", item == null ? 0 : VisionTripServer.integer(item, "resourceType"));
        record.addProperty("title", item == null ? "" : VisionTripServer.string(item, "title"));
        record.addProperty("thumb", item == null ? "" : VisionTripServer.string(item, "thumb"));
        record.addProperty("wideThumb", item == null ? "" : VisionTripServer.string(item, "wideThumb"));
        record.addProperty("subContentId", VisionTripServer.string(body, "subContentId"));
        record.addProperty("subContentNumber", VisionTripServer.string(body, "subContentNumber"));
        record.addProperty("watchProgress", VisionTripServer.string(body, "watchProgress"));
        record.addProperty("currentContentDuration", VisionTripServer.string(body, "watchProgress"));
        record.addProperty("gmtCreate", LocalDateTime.now().format(TIME));
        if (!server.state().has("watchHistory")) server.state().add("watchHistory", all);
        all.add(record);
        return new JsonPrimitive(true);
    }

    /** An unpaid order of the listed products; the front's total must match the listed prices. */
    private Object createOrder(JsonObject me, JsonObject body) {
        JsonArray items = body.has("items") && body.get("items").isJsonArray() ? body.getAsJsonArray("items") : new JsonArray();
        if (items.size() == 0) return new Refusal("400", "请选择商品");
        long totalCents = 0;
        JsonArray orderItems = new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            JsonObject product = find("vipProducts", "id", VisionTripServer.string(item, "productId"));
            int quantity = VisionTripServer.integer(item, "quantity");
            if (product == null || quantity <= 0) return new Refusal("400", "商品不存在");
            if (VisionTripServer.integer(product, "canPay") != 1) return new Refusal("400", "商品暂不可购买");
            totalCents += cents(VisionTripServer.string(product, "priceCashRMB")) * quantity;
            JsonObject orderItem = new JsonObject();
            orderItem.addProperty("productId", VisionTripServer.string(product, "id"));
            orderItem.addProperty("productName", VisionTripServer.string(product, "name"));
            orderItem.addProperty("productImage", "");
            orderItem.addProperty("pointsPerUnit", "0");
            orderItem.addProperty("quantity", quantity);
            orderItems.add(orderItem);
        }
        if (cents(VisionTripServer.string(body, "frontTotalCash")) != totalCents) return new Refusal("400", "订单金额已变化，请刷新后重试");
        JsonObject order = new JsonObject();
        order.addProperty("orderId", "VT" + System.currentTimeMillis() + (server.array("orders").size() + 1));
        order.addProperty("userId", VisionTripServer.string(me, "userId"));
        order.addProperty("requestId", VisionTripServer.string(body, "requestId"));
        order.addProperty("orderStatus", 0);
        order.addProperty("orderStatusName", "待支付");
        order.addProperty("orderType", 2);
        order.addProperty("createTime", LocalDateTime.now().format(TIME));
        order.add("payTime", JsonNull.INSTANCE);
        order.addProperty("totalActualCash", String.format("%d.%02d", totalCents / 100, totalCents % 100));
        order.addProperty("totalActualPoints", "0");
        order.addProperty("totalPoints", "0");
        order.add("items", orderItems);
        if (!server.state().has("orders")) server.state().add("orders", new JsonArray());
        server.state().getAsJsonArray("orders").add(order);
        return order;
    }

    private static long cents(String amount) {
        try {
            return new java.math.BigDecimal(amount.trim()).movePointRight(2).longValueExact();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static JsonArray newestFirst(JsonArray records) {
        JsonArray reply = new JsonArray();
        for (int i = records.size() - 1; i >= 0; i--) reply.add(records.get(i));
        return reply;
    }

    /** A cursor page {records, nextCursor, size}: the cursor is the index to go on from, null at the end. */
    private static JsonObject page(JsonArray records, JsonObject body) {
        int from = parse(VisionTripServer.string(body, "cursor"));
        int size = VisionTripServer.integer(body, "limitSize");
        if (size <= 0) size = 20;
        JsonArray slice = new JsonArray();
        for (int i = from; i < Math.min(records.size(), from + size); i++) slice.add(records.get(i));
        JsonObject reply = new JsonObject();
        reply.add("records", slice);
        reply.addProperty("size", slice.size());
        reply.addProperty("nextCursor", from + size < records.size() ? String.valueOf(from + size) : null);
        return reply;
    }

    private static int parse(String number) {
        try {
            return Integer.parseInt(number.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
