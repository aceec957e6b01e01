/*
 * Stand-in for app B's ("MaAnShan") backend: the calls of the media accounts (融媒号, follow), the
 * tip-offs (爆料, UGC posts and their file uploads; the user's feedback, key feedbacks), the circles and masters, and the
 * civilisation-practice centre (tabs, service orders, teams, recruiting activities, ranking). Part of MaAnShanServer, whose
 * in-memory state (seeded from seed.json) it reads and changes; each answer is computed from the
 * request and that state. The calling user is the query's userId (OnAirConsts.faBuAppCode); a call
 * that needs one refuses an empty id.
 */
package com.zenbefen.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class MediaEndpoints {

    private static final String APP = "/api/xy/app/v1/";
    private static final String TOC = "/api/xy/toc/v1/";
    private static final String FANS = "/api/xy/fans/v2/";
    private static final String UPLOAD = TOC + "uploadFile";
    private static final String UPLOADS = "/uploads/";

    private interface Endpoint {
        JsonElement answer(Map<String, String> query, JsonObject body);
    }

    private final MaAnShanServer server;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int nextId = 1;

    MediaEndpoints(MaAnShanServer server) {
        this.server = server;
        // media accounts and follows
        endpoints.put("POST " + TOC + "queryAttentionBloggerList", (q, b) -> followedAccounts(q, b));
        endpoints.put("POST " + APP + "getContentByUserId", (q, b) -> followedContent(q, b));
        endpoints.put("POST " + APP + "queryColorfulFansDetail", (q, b) -> accountDetail(q, b));
        endpoints.put("POST " + APP + "queryMediaNumContent", (q, b) -> accountContent(b));
        endpoints.put("POST " + TOC + "attention", (q, b) -> follow(user(q), str(b, "attentionFansId"), true));
        endpoints.put("POST " + TOC + "unsubscribe", (q, b) -> follow(user(q), str(b, "attentionFansId"), false));
        endpoints.put("POST " + APP + "queryColorfulFansAttentionStatus", (q, b) -> followOf(user(q), target(b)));
        endpoints.put("POST " + FANS + "attention", (q, b) -> follow(user(q), target(b), true));
        endpoints.put("POST " + FANS + "unsubscribe", (q, b) -> follow(user(q), target(b), false));
        // tip-offs
        endpoints.put("GET " + APP + "queryUgcList", (q, b) -> ugcList(q));
        endpoints.put("GET " + APP + "queryMyUgc", (q, b) -> myUgc(q));
        endpoints.put("POST " + APP + "queryToBUerId", (q, b) -> ugcSource(q, b));
        endpoints.put("POST " + TOC + "createUgc", (q, b) -> createUgc(q, b));
        endpoints.put("POST " + TOC + "trashContent", (q, b) -> trash(q, b));
        // circles
        endpoints.put("POST " + APP + "getCirclesByFansId", (q, b) -> myCircles(b));
        endpoints.put("GET " + APP + "queryAllCircle", (q, b) -> allCircles(q));
        endpoints.put("POST " + APP + "getCircleById", (q, b) -> circle(str(b, "circleId")));
        endpoints.put("POST " + APP + "querySpeakStatus", (q, b) -> speakStatus(b));
        endpoints.put("POST " + APP + "applyCircleMember", (q, b) -> join(b, true));
        endpoints.put("POST " + APP + "exitCircleMember", (q, b) -> join(b, false));
        endpoints.put("POST " + APP + "listCircleMember", (q, b) -> members(b));
        endpoints.put("POST " + APP + "getDynamicsOfCircleByOrder", (q, b) -> circlePosts(b));
        // masters
        endpoints.put("POST " + APP + "queryModuleLabel4Page", (q, b) -> masters(b));
        endpoints.put("POST " + APP + "queryPost4page", (q, b) -> masterPosts(b));
        endpoints.put("GET " + APP + "querySupportNumBatch", (q, b) -> supports(q.getOrDefault("beCountIds", "")));
        // civilisation-practice centre
        endpoints.put("GET " + APP + "getNewTimesTabs", (q, b) -> server.array("newTimesTabs").deepCopy());
        endpoints.put("GET " + APP + "getSortList", (q, b) -> sortList(q));
        endpoints.put("POST " + APP + "insertDemands", (q, b) -> insertDemand(q, b));
        endpoints.put("POST " + APP + "queryDemands", (q, b) -> demands(b));
        endpoints.put("POST " + APP + "queryTeamsByUserId", (q, b) -> teams(q, b));
        endpoints.put("POST " + APP + "queryVolunteerTeams", (q, b) -> volunteerTeams(q, b));
        endpoints.put("POST " + APP + "queryVolunteerTeam", (q, b) -> volunteerTeam(str(b, "teamId")));
        endpoints.put("POST " + APP + "queryRecruitActivities", (q, b) -> recruitActivities(b));
        endpoints.put("POST " + APP + "queryVolunteerRanking", (q, b) -> ranking(b));
    }

    /** Whether the call is one of these endpoints (the JSON ones). */
    boolean handles(String method, String path) {
        return endpoints.containsKey(method + " " + path);
    }

    /** The data of the reply; null answers "not found" (code 1). */
    JsonElement answer(String method, String path, Map<String, String> query, JsonObject body) {
        return endpoints.get(method + " " + path).answer(query, body);
    }

    /**
     * The file calls, which answer in their own form: an upload (multipart "file") is stored and
     * answered {"status": true, "url": its address} as UploadUtils' callers read it; a GET of that
     * address gives the stored bytes back. False when the call is neither.
     */
    boolean serves(HttpExchange exchange, String method, String path) throws IOException {
        if ("POST".equals(method) && path.equals(UPLOAD)) {
            JsonObject reply = new JsonObject();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = exchange.getRequestBody().readAllBytes();
            Part part = type == null || !type.contains("boundary=") ? null
                    : filePart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            if (part == null) {
                reply.addProperty("status", false);
                reply.addProperty("message", "no file");
            } else {
                String name = (nextId++) + "-" + part.name.replaceAll("[^\\w.-]", "_");
                files.put(name, part.bytes);
                reply.addProperty("status", true);
                reply.addProperty("url", server.getBaseUrl() + UPLOADS.substring(1) + name);
            }
            write(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            return true;
        }
        if ("GET".equals(method) && path.startsWith(UPLOADS)) {
            byte[] file = files.get(path.substring(UPLOADS.length()));
            if (file == null) {
                write(exchange, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            } else {
                write(exchange, 200, "application/octet-stream", file);
            }
            return true;
        }
        return false;
    }

    /**
     * At the start: the seed's extra channels (civilisation centre, circles, "关注") and their
     * articles join the channel and article lists, the follows of media accounts join the follows
     * (UserEndpoints' list), the comments on posts join the comments (NewsEndpoints' list), and
     * the lists that calls add to exist.
     */
    void seed() {
        server.array("channels").addAll(server.array("mediaChannels"));
        server.array("articles").addAll(server.array("mediaArticles"));
        for (String key : Arrays.asList("follows", "circleMembers", "dynamics", "ugcPosts", "demands")) server.ensure(key);
        server.array("follows").addAll(server.array("mediaFollows"));
        server.ensure("comments");
        server.array("comments").addAll(server.array("mediaComments"));
    }

    // ---- media accounts: "mediaAccounts" {_id, fansId, colorfulCloudName, ...}; a follow is an
    // entry of "follows" {userId, beFollowedId: the account's fansId, beFollowedType "fans"} (the
    // list UserEndpoints' checkFollow/createFollowByApp keep); an account's content is the
    // "dynamics" whose userid is its fansId.

    /** The page of accounts the user (conditionParam.fansId) follows, most followed first, each with focus = true. */
    private JsonElement followedAccounts(Map<String, String> query, JsonObject body) {
        String fan = body.has("conditionParam") ? str(body.getAsJsonObject("conditionParam"), "fansId") : str(body, "userId");
        if (fan.isEmpty()) throw new MaAnShanServer.Refused(1, "请先登录");
        List<JsonObject> accounts = new ArrayList<>();
        for (JsonElement e : server.array("mediaAccounts")) {
            if (follows(fan, str(e.getAsJsonObject(), "fansId"))) accounts.add(account(e.getAsJsonObject(), fan));
        }
        accounts.sort(Comparator.comparingInt((JsonObject a) -> a.get("volumeOfFollowed").getAsInt()).reversed());
        return pageOf(accounts, body);
    }

    /** A page of the content of the accounts the user (body userId) follows, newest first, as a list. */
    private JsonElement followedContent(Map<String, String> query, JsonObject body) {
        String fan = str(body, "userId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.array("dynamics")) {
            if (follows(fan, str(e.getAsJsonObject(), "userid"))) found.add(e.getAsJsonObject());
        }
        return newestFirst(found, body).getAsJsonArray("results");
    }

    /**
     * The account of body fansId (or of body _id) with its counts: followers, followed, content;
     * for a user's _id, the user's counts.
     */
    private JsonElement accountDetail(Map<String, String> query, JsonObject body) {
        JsonObject account = account(str(body, "fansId"), str(body, "_id"));
        if (account != null) return account(account, user(query));
        for (JsonElement e : server.array("users")) {
            JsonObject u = e.getAsJsonObject();
            if (!str(body, "_id").isEmpty() && str(u, "_id").equals(str(body, "_id"))) {
                JsonObject counts = new JsonObject();
                counts.addProperty("likeNum", u.has("likeNum") ? u.get("likeNum").getAsInt() : 0);
                counts.addProperty("contentNum", u.has("contentNum") ? u.get("contentNum").getAsInt() : 0);
                counts.addProperty("volumeOfFollowed", followers(str(u, "_id")));
                return counts;
            }
        }
        return null;
    }

    /** The followed account of a follow call: attentionFansId (the caller being fansId), else fansId. */
    private static String target(JsonObject body) {
        return body.has("attentionFansId") ? str(body, "attentionFansId") : str(body, "fansId");
    }

    /** The user's follow of the account, or null data when none. */
    private JsonElement followOf(String user, String fansId) {
        for (JsonElement e : server.array("follows")) {
            if (isFollow(e.getAsJsonObject(), user, fansId)) return e.deepCopy();
        }
        return JsonNull.INSTANCE;
    }

    /** A page of the content of the account body fansId, newest first. */
    private JsonElement accountContent(JsonObject body) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.array("dynamics")) {
            if (str(e.getAsJsonObject(), "userid").equals(str(body, "fansId"))) found.add(e.getAsJsonObject());
        }
        return newestFirst(found, body);
    }

    private JsonObject account(String fansId, String id) {
        for (JsonElement e : server.array("mediaAccounts")) {
            JsonObject a = e.getAsJsonObject();
            if ((!fansId.isEmpty() && str(a, "fansId").equals(fansId)) || (fansId.isEmpty() && str(a, "_id").equals(id))) return a;
        }
        return null;
    }

    /** A copy of the account with its counts and whether the user follows it. */
    private JsonObject account(JsonObject account, String user) {
        JsonObject copy = account.deepCopy();
        String fansId = str(account, "fansId");
        int content = 0;
        for (JsonElement e : server.array("dynamics")) {
            if (str(e.getAsJsonObject(), "userid").equals(fansId)) content++;
        }
        copy.addProperty("volumeOfFollowed", followers(fansId));
        copy.addProperty("contentNum", content);
        copy.addProperty("focus", follows(user, fansId));
        return copy;
    }

    private static boolean isFollow(JsonObject f, String fan, String fansId) {
        return "fans".equals(str(f, "beFollowedType")) && str(f, "beFollowedId").equals(fansId)
                && (fan == null || str(f, "userId").equals(fan));
    }

    /** How many follow the account (or user) now. */
    int followers(String fansId) {
        int followers = 0;
        for (JsonElement e : server.array("follows")) {
            if (isFollow(e.getAsJsonObject(), null, fansId)) followers++;
        }
        return followers;
    }

    boolean follows(String fan, String fansId) {
        for (JsonElement e : server.array("follows")) {
            if (isFollow(e.getAsJsonObject(), fan, fansId)) return true;
        }
        return false;
    }

    /** Follows (or unfollows) the account; 1 when the state changed. Needs a known user and account. */
    private JsonElement follow(String user, String fansId, boolean on) {
        if (!known(user)) throw new MaAnShanServer.Refused(10001, "请先登录");
        JsonObject account = account(fansId, "");
        if (account == null) throw new MaAnShanServer.Refused(1, "没有这个账号");
        if (follows(user, fansId) == on) return new JsonPrimitive(0);
        JsonArray follows = server.array("follows");
        if (on) {
            JsonObject f = new JsonObject();
            f.addProperty("userId", user);
            f.addProperty("beFollowedId", fansId);
            f.addProperty("beFollowedType", "fans");
            f.addProperty("beFollowedName", str(account, "colorfulCloudName"));
            f.addProperty("ctime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
            follows.add(f);
        } else {
            for (int i = follows.size() - 1; i >= 0; i--) {
                if (isFollow(follows.get(i).getAsJsonObject(), user, fansId)) follows.remove(i);
            }
        }
        return new JsonPrimitive(1);
    }

    /** A user of the seed or signed up since ("users"). */
    private boolean known(String user) {
        for (JsonElement e : server.array("users")) {
            if (!user.isEmpty() && str(e.getAsJsonObject(), "_id").equals(user)) return true;
        }
        return false;
    }

    // ---- tip-offs: "ugcPosts" (UgcModel: _id, docid, srcontent, ugc_userId, src, pageType,
    // images [{iurl}], videos [{vh5url}], ctime ...); "ugcTypes" {pageType, src}: the source id
    // (WordKeyTypeManger) that the posts of a list's page type carry.

    /** A page (pageNo) of the posts of query pageType, newest first. */
    private JsonElement ugcList(Map<String, String> query) {
        String pageType = query.getOrDefault("pageType", "");
        String src = pageType;
        for (JsonElement e : server.array("ugcTypes")) {
            if (str(e.getAsJsonObject(), "pageType").equals(pageType)) src = str(e.getAsJsonObject(), "src");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.array("ugcPosts")) {
            JsonObject post = e.getAsJsonObject();
            if (str(post, "pageType").equals(pageType) || str(post, "src").equals(src)) found.add(post);
        }
        return newestFirst(found, query);
    }

    /** A page (pageNo) of the user's own posts, newest first. */
    private JsonElement myUgc(Map<String, String> query) {
        String user = query.getOrDefault("userId", "");
        if (user.isEmpty()) throw new MaAnShanServer.Refused(1, "请先登录");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.array("ugcPosts")) {
            if (str(e.getAsJsonObject(), "ugc_userId").equals(user)) found.add(e.getAsJsonObject());
        }
        return newestFirst(found, query);
    }

    /** The account under which the tip-offs of body actionId are filed, and its source name. */
    private JsonElement ugcSource(Map<String, String> query, JsonObject body) {
        for (JsonElement e : server.array("ugcSources")) {
            if (str(e.getAsJsonObject(), "actionId").equals(str(body, "actionId"))) return e.getAsJsonObject().deepCopy();
        }
        return null;
    }

    /**
     * Files a post from PublishInfo (content, src/pageType, the uploaded urls; publishType 3 with
     * id: a post in that circle; publishType 4: a feedback with its tag and phone, kept under
     * "feedbacks" and listed nowhere). Needs the user and some content.
     */
    private JsonElement createUgc(Map<String, String> query, JsonObject info) {
        String user = query.getOrDefault("userId", "");
        if (user.isEmpty()) throw new MaAnShanServer.Refused(1, "请先登录");
        if (str(info, "content").trim().isEmpty()) throw new MaAnShanServer.Refused(1, "内容不能为空");
        String id = "ugc-new-" + (nextId++);
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
        JsonArray images = new JsonArray();
        JsonArray videos = new JsonArray();
        if (info.has("urls")) {
            for (JsonElement url : info.getAsJsonArray("urls")) {
                JsonObject media = new JsonObject();
                boolean video = url.getAsString().toLowerCase(Locale.ROOT).endsWith("mp4");
                media.addProperty(video ? "vh5url" : "iurl", url.getAsString());
                (video ? videos : images).add(media);
            }
        }
        if (info.has("publishType") && info.get("publishType").getAsInt() == 4) {
            JsonObject feedback = new JsonObject();
            feedback.addProperty("_id", id);
            feedback.addProperty("userId", user);
            feedback.addProperty("content", str(info, "content"));
            feedback.addProperty("feedbackTag", str(info, "feedbackTag"));
            feedback.addProperty("feedbackPhone", str(info, "feedbackPhone"));
            feedback.add("images", images);
            feedback.addProperty("ctime", now);
            add("feedbacks", feedback);
            return new JsonPrimitive(id);
        }
        if (info.has("publishType") && info.get("publishType").getAsInt() == 3) {
            JsonObject dynamic = new JsonObject();
            dynamic.addProperty("docid", id);
            dynamic.addProperty("docId", id);
            dynamic.addProperty("circleId", str(info, "id"));
            dynamic.addProperty("companyId", str(info, "companyId"));
            dynamic.addProperty("title", str(info, "content"));
            dynamic.addProperty("srcontent", str(info, "content"));
            dynamic.addProperty("author", str(info, "title"));
            dynamic.addProperty("userid", user);
            dynamic.addProperty("articleType", 0);
            dynamic.addProperty("pushtime", now);
            dynamic.addProperty("ctime", now);
            dynamic.add("images", images);
            add("dynamics", dynamic);
            return new JsonPrimitive(id);
        }
        JsonObject post = new JsonObject();
        post.addProperty("_id", id);
        post.addProperty("docid", id);
        post.addProperty("docId", id);
        post.addProperty("title", str(info, "title"));
        post.addProperty("srcontent", str(info, "content"));
        post.addProperty("summary", str(info, "content"));
        post.addProperty("ugc_userId", user);
        post.addProperty("ugc_name", str(info, "title"));
        post.addProperty("ugc_headimgurl", str(info, "imgPath"));
        post.addProperty("src", str(info, "src"));
        post.addProperty("pageType", str(info, "pageType"));
        post.addProperty("companyId", query.getOrDefault("companyId", ""));
        post.addProperty("companyid", query.getOrDefault("companyId", ""));
        post.addProperty("ctime", now);
        post.addProperty("likeNum", 0);
        post.addProperty("commentNum", 0);
        post.add("images", images);
        post.add("videos", videos);
        add("ugcPosts", post);
        return new JsonPrimitive(id);
    }

    /**
     * Removes the user's own post (or circle post) named by body docid, or by body id (which may
     * hold {"docid": ...} as text); 1 when removed.
     */
    private JsonElement trash(Map<String, String> query, JsonObject body) {
        String user = query.getOrDefault("userId", "");
        if (!known(user)) throw new MaAnShanServer.Refused(10001, "请先登录");
        String docid = str(body, "docid");
        String id = str(body, "id");
        if (docid.isEmpty() && id.startsWith("{")) docid = str(JsonParser.parseString(id).getAsJsonObject(), "docid");
        if (docid.isEmpty()) docid = id;
        for (String[] list : new String[][]{{"ugcPosts", "ugc_userId"}, {"dynamics", "userid"}}) {
            JsonArray items = server.array(list[0]);
            for (int i = 0; i < items.size(); i++) {
                JsonObject item = items.get(i).getAsJsonObject();
                if (str(item, "docid").equals(docid)) {
                    if (!str(item, list[1]).equals(user)) throw new MaAnShanServer.Refused(1, "只能删除自己的内容");
                    items.remove(i);
                    return new JsonPrimitive(1);
                }
            }
        }
        throw new MaAnShanServer.Refused(1, "内容不存在");
    }

    // ---- circles: "circles" (CircleListInfo: _id, circleName, coverPhoto, companyId); a member is
    // an entry of "circleMembers" {circleId, memberId, isManager, status "1": joined} (the list
    // UserEndpoints keeps).

    /** A page of the circles conditionParam.memberId joined (isManager "1": manages), as CircleListInfo with the posts' count. */
    private JsonElement myCircles(JsonObject body) {
        JsonObject condition = body.has("conditionParam") ? body.getAsJsonObject("conditionParam") : new JsonObject();
        String member = str(condition, "memberId");
        if (member.isEmpty()) throw new MaAnShanServer.Refused(1, "请先登录");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.array("circleMembers")) {
            JsonObject m = e.getAsJsonObject();
            if (!str(m, "memberId").equals(member) || !"1".equals(str(m, "status")) || (condition.has("isManager") && !str(m, "isManager").equals(str(condition, "isManager")))) continue;
            JsonObject circle = circle(str(m, "circleId"));
            if (circle == null) continue;
            JsonObject c = circle.deepCopy();
            c.addProperty("circleId", str(circle, "_id"));
            int sum = 0;
            for (JsonElement d : server.array("dynamics")) {
                if (str(d.getAsJsonObject(), "circleId").equals(str(circle, "_id"))) sum++;
            }
            c.addProperty("sum", sum);
            found.add(c);
        }
        return pageOf(found, body);
    }

    /** A page of the circles whose name holds keyValue (all when empty). */
    private JsonElement allCircles(Map<String, String> query) {
        String needle = query.getOrDefault("keyValue", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.array("circles")) {
            if (str(e.getAsJsonObject(), "circleName").contains(needle)) found.add(e.getAsJsonObject());
        }
        return server.page(found, query, "currentPage", "pageNum");
    }

    /** The member entry of body memberId in body circleId (joined or invited), or null. */
    private JsonObject membership(JsonObject body) {
        for (JsonElement e : server.array("circleMembers")) {
            JsonObject m = e.getAsJsonObject();
            if (str(m, "memberId").equals(str(body, "memberId")) && str(m, "circleId").equals(str(body, "circleId"))) return m;
        }
        return null;
    }

    /** {speak: a joined member, stick: a manager, status: 1 (0 would be muted)}. */
    private JsonElement speakStatus(JsonObject body) {
        JsonObject m = membership(body);
        boolean joined = m != null && "1".equals(str(m, "status"));
        JsonObject status = new JsonObject();
        status.addProperty("speak", joined);
        status.addProperty("stick", joined && "1".equals(str(m, "isManager")));
        status.addProperty("status", 1);
        return status;
    }

    /** Joins (or leaves) the circle; 1 when done. Needs a known user and circle. */
    private JsonElement join(JsonObject body, boolean on) {
        if (!known(str(body, "memberId"))) throw new MaAnShanServer.Refused(10001, "请先登录");
        JsonObject circle = circle(str(body, "circleId"));
        if (circle == null) throw new MaAnShanServer.Refused(1, "没有这个圈子");
        JsonObject m = membership(body);
        if (on) {
            if (m == null) {
                m = new JsonObject();
                m.addProperty("memberId", str(body, "memberId"));
                m.addProperty("circleId", str(circle, "_id"));
                m.addProperty("circleName", str(circle, "circleName"));
                m.addProperty("coverPhoto", str(circle, "coverPhoto"));
                m.addProperty("isManager", "0");
                m.addProperty("sum", 0);
                add("circleMembers", m);
            }
            m.addProperty("status", "1");
        } else if (m != null) {
            server.array("circleMembers").remove(m);
        }
        return new JsonPrimitive(1);
    }

    /** {results: MemberModel} of the circle's joined members, managers first. */
    private JsonElement members(JsonObject body) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.array("circleMembers")) {
            JsonObject m = e.getAsJsonObject();
            if (!str(m, "circleId").equals(str(body, "circleId")) || !"1".equals(str(m, "status"))) continue;
            JsonObject member = new JsonObject();
            member.addProperty("memberId", str(m, "memberId"));
            member.addProperty("isManager", str(m, "isManager"));
            for (JsonElement u : server.array("users")) {
                if (str(u.getAsJsonObject(), "_id").equals(str(m, "memberId"))) {
                    member.addProperty("nickName", str(u.getAsJsonObject(), "nickName"));
                    member.addProperty("thumbnail", str(u.getAsJsonObject(), "thumbnail"));
                }
            }
            found.add(member);
        }
        found.sort(Comparator.comparing((JsonObject m) -> str(m, "isManager")).reversed());
        JsonObject reply = new JsonObject();
        JsonArray results = new JsonArray();
        found.forEach(results::add);
        reply.add("results", results);
        return reply;
    }

    /** A page of the circle's posts (all circles' when no circleId), newest first. */
    private JsonElement circlePosts(JsonObject body) {
        String circleId = str(body, "circleId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.array("dynamics")) {
            String of = str(e.getAsJsonObject(), "circleId");
            if (!of.isEmpty() && (circleId.isEmpty() || of.equals(circleId))) found.add(e.getAsJsonObject());
        }
        return newestFirst(found, body);
    }

    JsonObject circle(String id) {
        for (JsonElement e : server.array("circles")) {
            if (str(e.getAsJsonObject(), "_id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    // ---- masters: "masterLabels" (LabelModel: labelId, labelName, labelUrl, befollowNum, pv,
    // moduleName, order); "masterPosts" (PostModel + labelId, status, isTop, ctime_Long).

    /** A page of the masters of conditionParam.moduleName (all when none), by order, highest first. */
    private JsonElement masters(JsonObject body) {
        String module = body.has("conditionParam") ? str(body.getAsJsonObject("conditionParam"), "moduleName") : "";
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.array("masterLabels")) {
            if (module.isEmpty() || str(e.getAsJsonObject(), "moduleName").equals(module)) found.add(e.getAsJsonObject());
        }
        found.sort(Comparator.comparingInt((JsonObject l) -> l.has("order") ? l.get("order").getAsInt() : 0).reversed());
        return pageOf(found, body);
    }

    /** A page (as a list) of the shown (status 1) notes of body labelId: pinned first, then newest. */
    private JsonElement masterPosts(JsonObject body) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.array("masterPosts")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "labelId").equals(str(body, "labelId")) && "1".equals(str(p, "status"))) found.add(p);
        }
        found.sort(Comparator.comparingInt((JsonObject p) -> p.has("isTop") ? p.get("isTop").getAsInt() : 0)
                .thenComparingLong(p -> p.has("ctime_Long") ? p.get("ctime_Long").getAsLong() : 0).reversed());
        return pageOf(found, body).getAsJsonArray("results");
    }

    /**
     * {id: likes} for the comma-joined ids: the post's own count plus the likes given since
     * (UserEndpoints' "counters" support count).
     */
    private JsonElement supports(String ids) {
        JsonObject counts = new JsonObject();
        JsonObject counters = server.state.has("counters") ? server.state.getAsJsonObject("counters") : new JsonObject();
        for (String id : ids.split(",")) {
            if (id.isEmpty()) continue;
            int likes = 0;
            for (JsonElement e : server.array("masterPosts")) {
                JsonObject p = e.getAsJsonObject();
                if (str(p, "postId").equals(id) && p.has("likeNum")) likes = p.get("likeNum").getAsInt();
            }
            JsonObject of = counters.has(id) && counters.get(id).isJsonObject() ? counters.getAsJsonObject(id) : new JsonObject();
            counts.addProperty(id, likes + (of.has("support") ? of.get("support").getAsInt() : 0));
        }
        return counts;
    }

    // ---- civilisation-practice centre: "newTimesTabs" (ChannelItems), "serviceSkills" {type, id,
    // name}, "demands" (DispatchOrderInfo + cuserId), "teams" {teamId, memberId, status, team}.

    private JsonElement sortList(Map<String, String> query) {
        JsonArray found = new JsonArray();
        for (JsonElement e : server.array("serviceSkills")) {
            if (str(e.getAsJsonObject(), "type").equals(query.getOrDefault("type", ""))) found.add(e.deepCopy());
        }
        return found;
    }

    /** Files the user's order; each of the form's fields is needed. */
    private JsonElement insertDemand(Map<String, String> query, JsonObject order) {
        String user = query.getOrDefault("userId", "");
        if (user.isEmpty()) throw new MaAnShanServer.Refused(1, "请先登录");
        for (String field : Arrays.asList("userName", "phone", "locality", "address", "serveType", "details")) {
            if (str(order, field).trim().isEmpty()) throw new MaAnShanServer.Refused(1, "缺少 " + field);
        }
        JsonObject demand = order.deepCopy();
        demand.addProperty("_id", "demand-" + (nextId++));
        demand.addProperty("cuserId", user);
        demand.addProperty("status", "0");
        add("demands", demand);
        return new JsonPrimitive(str(demand, "_id"));
    }

    /** A page of the orders of conditionParam.cuserId, newest first. */
    private JsonElement demands(JsonObject body) {
        String user = body.has("conditionParam") ? str(body.getAsJsonObject("conditionParam"), "cuserId") : "";
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.array("demands")) {
            if (!user.isEmpty() && str(e.getAsJsonObject(), "cuserId").equals(user)) found.add(e.getAsJsonObject());
        }
        found.sort(Comparator.comparing((JsonObject d) -> str(d, "ctime")).reversed());
        return pageOf(found, body);
    }

    /** A page of the teams the user (query userId) belongs to. */
    private JsonElement teams(Map<String, String> query, JsonObject body) {
        String user = query.getOrDefault("userId", "");
        if (user.isEmpty()) throw new MaAnShanServer.Refused(1, "请先登录");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.array("teams")) {
            if (str(e.getAsJsonObject(), "memberId").equals(user)) found.add(e.getAsJsonObject());
        }
        return pageOf(found, body);
    }

    // ---- the centre's grid: "volunteerTeams" (OrganizeInfo.TeamBean), "recruitActivities" {_id,
    // title, time, place, status "recruiting" or "ended"}, "volunteerRanks" {name, points}.

    /** A page of the centre's teams; body mine: only those the user (query userId) has joined ("teams" status 1). */
    private JsonElement volunteerTeams(Map<String, String> query, JsonObject body) {
        boolean mine = body.has("mine") && body.get("mine").getAsBoolean();
        if (mine && user(query).isEmpty()) throw new MaAnShanServer.Refused(1, "请先登录");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.array("volunteerTeams")) {
            boolean joined = false;
            for (JsonElement m : server.array("teams")) {
                JsonObject member = m.getAsJsonObject();
                joined |= str(member, "memberId").equals(user(query)) && "1".equals(str(member, "status"))
                        && str(member, "teamId").equals(str(e.getAsJsonObject(), "teamId"));
            }
            if (!mine || joined) found.add(e.getAsJsonObject());
        }
        return pageOf(found, body);
    }

    /** The team of this id, or null. */
    private JsonElement volunteerTeam(String teamId) {
        for (JsonElement e : server.array("volunteerTeams")) {
            if (str(e.getAsJsonObject(), "teamId").equals(teamId)) return e.deepCopy();
        }
        return null;
    }

    /** A page of the activities still recruiting, soonest first. */
    private JsonElement recruitActivities(JsonObject body) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.array("recruitActivities")) {
            if ("recruiting".equals(str(e.getAsJsonObject(), "status"))) found.add(e.getAsJsonObject());
        }
        found.sort(Comparator.comparing((JsonObject a) -> str(a, "time")));
        return pageOf(found, body);
    }

    /** A page of the volunteers by points, highest first. */
    private JsonElement ranking(JsonObject body) {
        List<JsonObject> found = new ArrayList<>();
        server.array("volunteerRanks").forEach(e -> found.add(e.getAsJsonObject()));
        found.sort(Comparator.comparingInt((JsonObject r) -> r.get("points").getAsInt()).reversed());
        return pageOf(found, body);
    }

    // ---- helpers

    private void add(String key, JsonObject item) {
        server.array(key).add(item);
    }

    /** The caller: the query's userId. */
    private static String user(Map<String, String> query) {
        return query.getOrDefault("userId", "");
    }

    /** A page for body/query currentPage (or pageNo) and pageNum (default 10). */
    private JsonObject pageOf(List<JsonObject> items, JsonObject body) {
        Map<String, String> paging = new HashMap<>();
        paging.put("p", str(body, "currentPage").isEmpty() ? str(body, "pageNo") : str(body, "currentPage"));
        paging.put("n", str(body, "pageNum"));
        return server.page(items, paging, "p", "n");
    }

    private JsonObject newestFirst(List<JsonObject> items, JsonObject body) {
        List<JsonObject> copy = new ArrayList<>(items);
        copy.sort(Comparator.comparing((JsonObject a) -> str(a, "ctime").isEmpty() ? str(a, "pushtime") : str(a, "ctime")).reversed());
        return pageOf(copy, body);
    }

    private JsonObject newestFirst(List<JsonObject> items, Map<String, String> query) {
        JsonObject paging = new JsonObject();
        query.forEach(paging::addProperty);
        return newestFirst(items, paging);
    }

    static String str(JsonObject o, String key) {
        return o == null ? "" : MaAnShanServer.string(o, key);
    }

    private static final class Part {
        final String name;
        final byte[] bytes;

        Part(String name, byte[] bytes) {
            this.name = name;
            this.bytes = bytes;
        }
    }

    /** The multipart body's part with a filename: its name and bytes; null when none. */
    private static Part filePart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, start + delimiter.length);
            if (headersEnd < 0 || next < 0) return null;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int at = headers.indexOf("filename=\"");
            if (at >= 0) {
                String name = headers.substring(at + 10, headers.indexOf('"', at + 10));
                return new Part(name, Arrays.copyOfRange(body, headersEnd + 4, next - 2));
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static void write(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
