/*
 * Stand-in for app B's ("MaAnShan") backend: the calls of the news pages (comments, the action log,
 * article details, regions, the linked broadcast, topics). Part of MaAnShanServer, whose in-memory
 * state (seeded from seed.json) it reads and changes; each answer is computed from the request and
 * that state.
 */
package com.zenbefen.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class NewsEndpoints {

    /** OnAirConsts.COMMENT_HOST + pathCommonParam(): "/fabu/{companyId}/{productId}/v2/comment/..." */
    private static final Pattern COMMENT_HOST = Pattern.compile("/fabu/[^/]+/[^/]+(/v\\d/\\w+/\\w+)");
    private static final String LOG = "/logs/v1/actionLog/";
    private static final String APP = "/api/xy/app/v1/";
    private static final String TOC = "/api/xy/toc/v1/";

    private interface Endpoint {
        JsonElement answer(String path, Map<String, String> query, JsonObject body);
    }

    private final MaAnShanServer server;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private int nextId = 1;

    NewsEndpoints(MaAnShanServer server) {
        this.server = server;
        endpoints.put("POST /v1/comment/queryTreeComment", (p, q, b) -> treeComments(b));
        endpoints.put("GET /v2/comment/queryCommentSize", (p, q, b) -> commentSize(q.get("docId")));
        endpoints.put("POST " + TOC + "createComment", (p, q, b) -> createComment(q, b));
        endpoints.put("POST " + TOC + "deleteComment", (p, q, b) -> deleteComment(q, b));
        endpoints.put("POST " + LOG, (p, q, b) -> log(p.substring(LOG.length()), b));
        endpoints.put("GET " + APP + "getTopContent", (p, q, b) -> topContent());
        endpoints.put("POST " + APP + "queryContentByDocId", (p, q, b) -> contentDetail(MaAnShanServer.string(b, "docid")));
        endpoints.put("GET " + APP + "queryRecommend", (p, q, b) -> recommend(q.get("docId")));
        endpoints.put("GET " + APP + "queryPvUv", (p, q, b) -> pvUv(q.get("beCountId")));
        endpoints.put("GET " + APP + "queryPvUvNumBatch", (p, q, b) -> pvUvBatch(q.getOrDefault("beCountIds", "")));
        endpoints.put("POST " + APP + "queryArticleIsNoComment", (p, q, b) -> noComment(b));
        endpoints.put("POST " + APP + "broadcastContent", (p, q, b) -> broadcast(MaAnShanServer.string(b, "docid")));
        endpoints.put("POST " + APP + "getYunnanModelsConfig", (p, q, b) -> lianboSpecials(q.get("companyId")));
        endpoints.put("POST " + APP + "getYunnanModelsData", (p, q, b) -> lianboLabels(b));
        endpoints.put("GET " + APP + "getContentByZtId", (p, q, b) -> lianboItems("lianboContents", q.get("ztid")));
        endpoints.put("GET " + APP + "getYunnanLiveData", (p, q, b) -> lianboItems("lianboLives", q.get("labelId")));
        endpoints.put("GET " + APP + "getTopicContent", (p, q, b) -> topic("topics", q.get("id")));
        endpoints.put("GET " + APP + "getWordMarkContent", (p, q, b) -> topic("wordMarks", q.get("id")));
    }

    /** Whether the call is one of these endpoints. */
    boolean handles(String method, String path) {
        return endpoints.containsKey(key(method, path));
    }

    /** The data of the reply; null answers "not found" (code 1). */
    JsonElement answer(String method, String path, Map<String, String> query, JsonObject body) {
        return endpoints.get(key(method, path)).answer(path, query, body);
    }

    private static String key(String method, String path) {
        Matcher comment = COMMENT_HOST.matcher(path);
        if (comment.matches()) {
            path = comment.group(1);
        } else if (path.startsWith(LOG)) {
            path = LOG;
        }
        return method + " " + path;
    }

    // ---- comments: CommentInfo objects under "comments"; a first-level comment has pid = the
    // document (sid) and scid = its own commentId, a reply has pid = the comment it answers and
    // scid = the first-level comment of its thread.

    /**
     * {results, total}: the document's first-level comments (pid = sid), or the replies of the
     * first-level comment named by pid; newest first. Later pages continue after
     * commentTimeStamp (the last shown comment's ctime_Long) on the level of that comment.
     */
    private JsonElement treeComments(JsonObject body) {
        String sid = MaAnShanServer.string(body, "sid");
        String pid = MaAnShanServer.string(body, "pid");
        if (sid.isEmpty()) throw new MaAnShanServer.Refused(1, "sid is required");
        int page = Math.max(1, MaAnShanServer.number(MaAnShanServer.string(body, "currentPage"), 1));
        int size = Math.max(1, MaAnShanServer.number(MaAnShanServer.string(body, "pageNum"), 10));
        String cursor = MaAnShanServer.string(body, "commentTimeStamp");
        JsonObject named = comment(pid);
        if (named != null && !cursor.isEmpty() && page > 1) {
            // the cursor comment's own level
            pid = MaAnShanServer.string(named, "pid").equals(sid) ? sid : MaAnShanServer.string(named, "scid");
        }
        List<JsonObject> level = new ArrayList<>();
        for (JsonElement e : server.array("comments")) {
            JsonObject c = e.getAsJsonObject();
            if (!MaAnShanServer.string(c, "sid").equals(sid)) continue;
            boolean firstLevel = MaAnShanServer.string(c, "pid").equals(sid);
            if (pid.equals(sid) ? firstLevel
                    : !firstLevel && MaAnShanServer.string(c, "scid").equals(pid)) {
                level.add(c);
            }
        }
        level.sort(Comparator.comparingLong((JsonObject c) -> c.get("ctime_Long").getAsLong()).reversed());
        List<JsonObject> shown = new ArrayList<>();
        if (!cursor.isEmpty() && page > 1) {
            long before = Long.parseLong(cursor.trim());
            for (JsonObject c : level) {
                if (c.get("ctime_Long").getAsLong() < before && shown.size() < size) shown.add(c);
            }
        } else {
            shown.addAll(level.subList(Math.min((page - 1) * size, level.size()), Math.min(page * size, level.size())));
        }
        JsonArray results = new JsonArray();
        for (JsonObject c : shown) {
            JsonObject copy = c.deepCopy();
            int replies = replies(MaAnShanServer.string(c, "commentId")).size();
            copy.addProperty("subordinateNum", replies);
            copy.addProperty("subordinateQualifiedNum", replies);
            results.add(copy);
        }
        JsonObject reply = new JsonObject();
        reply.add("results", results);
        reply.addProperty("total", level.size());
        return reply;
    }

    /** {num}: all comments of the document, replies included. */
    private JsonElement commentSize(String docId) {
        int num = 0;
        for (JsonElement e : server.array("comments")) {
            if (MaAnShanServer.string(e.getAsJsonObject(), "sid").equals(docId)) num++;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("num", num);
        return reply;
    }

    /**
     * A new comment from the comment box: on the document sid, or (with commentId) a reply to
     * that comment. Needs the user (userId) and the text; answers the stored comment.
     */
    private JsonElement createComment(Map<String, String> query, JsonObject body) {
        String userId = MaAnShanServer.string(body, "userId");
        if (userId.isEmpty()) userId = query.getOrDefault("userId", "");
        if (userId.isEmpty()) throw new MaAnShanServer.Refused(401, "请先登录");
        String sid = MaAnShanServer.string(body, "sid");
        String content = MaAnShanServer.string(body, "content").trim();
        if (sid.isEmpty()) throw new MaAnShanServer.Refused(1, "sid is required");
        if (content.isEmpty()) throw new MaAnShanServer.Refused(1, "评论内容不能为空");
        String id = "cmt-new-" + nextId++;
        JsonObject answered = comment(MaAnShanServer.string(body, "commentId"));
        long now = System.currentTimeMillis();
        JsonObject c = new JsonObject();
        c.addProperty("_id", id);
        c.addProperty("commentId", id);
        c.addProperty("sid", sid);
        c.addProperty("pid", answered == null ? sid : MaAnShanServer.string(answered, "commentId"));
        c.addProperty("scid", answered == null ? id : MaAnShanServer.string(answered, "scid"));
        c.addProperty("stype", MaAnShanServer.string(body, "stype"));
        c.addProperty("companyId", query.getOrDefault("companyId", ""));
        c.addProperty("content", content);
        c.addProperty("userId", userId);
        c.addProperty("doCommentId", userId);
        c.addProperty("doCommentName", MaAnShanServer.string(body, "userName"));
        c.addProperty("doCommentPortrait", MaAnShanServer.string(body, "portrait"));
        c.addProperty("beCommentedId", MaAnShanServer.string(body, "beCommentedId"));
        c.addProperty("beCommentedName", MaAnShanServer.string(body, "beCommentedName"));
        c.addProperty("status", 1);
        c.addProperty("ctime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(now)));
        c.addProperty("ctime_Long", now);
        server.array("comments").add(c);
        return c;
    }

    /** Deletes the user's own comment (sid, commentId) with its replies; answers how many went. */
    private JsonElement deleteComment(Map<String, String> query, JsonObject body) {
        JsonObject c = comment(MaAnShanServer.string(body, "commentId"));
        if (c == null || !MaAnShanServer.string(c, "sid").equals(MaAnShanServer.string(body, "sid"))) {
            throw new MaAnShanServer.Refused(1, "评论不存在");
        }
        String userId = query.getOrDefault("userId", "");
        if (userId.isEmpty()) throw new MaAnShanServer.Refused(401, "请先登录");
        if (!MaAnShanServer.string(c, "doCommentId").equals(userId)) {
            throw new MaAnShanServer.Refused(403, "只能删除自己的评论");
        }
        List<JsonObject> gone = replies(MaAnShanServer.string(c, "commentId"));
        gone.add(c);
        JsonArray comments = server.array("comments");
        for (JsonObject g : gone) comments.remove(g);
        return new JsonPrimitive(gone.size());
    }

    private JsonObject comment(String commentId) {
        if (commentId == null || commentId.isEmpty()) return null;
        for (JsonElement e : server.array("comments")) {
            if (MaAnShanServer.string(e.getAsJsonObject(), "commentId").equals(commentId)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The comments below a comment: each comment whose pid chain reaches it. */
    private List<JsonObject> replies(String commentId) {
        List<JsonObject> found = new ArrayList<>();
        List<String> parents = new ArrayList<>(List.of(commentId));
        for (int i = 0; i < parents.size(); i++) {
            for (JsonElement e : server.array("comments")) {
                JsonObject c = e.getAsJsonObject();
                if (MaAnShanServer.string(c, "pid").equals(parents.get(i)) && !found.contains(c)) {
                    found.add(c);
                    parents.add(MaAnShanServer.string(c, "commentId"));
                }
            }
        }
        return found;
    }

    // ---- the action log (ILog): each posted entry is kept under "actionLogs" with its kind.

    private JsonElement log(String action, JsonObject body) {
        if (action.isEmpty()) throw new MaAnShanServer.Refused(1, "action is required");
        JsonObject entry = body.deepCopy();
        entry.addProperty("action", action);
        server.array("actionLogs").add(entry);
        return new JsonPrimitive(server.array("actionLogs").size());
    }

    // ---- articles: the shared "articles" with their page details under "articleDetails" (docid: {...}).

    private JsonObject article(String docId) {
        for (JsonElement e : server.array("articles")) {
            if (MaAnShanServer.string(e.getAsJsonObject(), "docid").equals(docId)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject details(String docId) {
        if (docId == null) return new JsonObject();
        JsonObject all = server.state.has("articleDetails") ? server.state.getAsJsonObject("articleDetails") : new JsonObject();
        return all.has(docId) ? all.getAsJsonObject(docId) : new JsonObject();
    }

    /** The search page's top news: the articles named under "topContent", as SearchTopNewsModels. */
    private JsonElement topContent() {
        JsonArray reply = new JsonArray();
        for (JsonElement id : server.array("topContent")) {
            JsonObject a = article(id.getAsString());
            if (a == null) continue;
            JsonObject top = new JsonObject();
            top.addProperty("docId", MaAnShanServer.string(a, "docid"));
            top.addProperty("title", MaAnShanServer.string(a, "title"));
            top.addProperty("author", MaAnShanServer.string(a, "source"));
            top.addProperty("companyId", MaAnShanServer.string(a, "companyid"));
            top.addProperty("srclink", MaAnShanServer.string(details(MaAnShanServer.string(a, "docid")), "srclink"));
            reply.add(top);
        }
        return reply;
    }

    /** The ContentDetailModel of an article (or a replay, or a media account's post): its list fields, both id spellings, its author's followers now and its page details. */
    private JsonElement contentDetail(String docId) {
        JsonObject a = article(docId);
        for (String kept : List.of("liveReplays", "dynamics")) {
            for (JsonElement e : server.array(kept)) {
                if (a == null && MaAnShanServer.string(e.getAsJsonObject(), "docid").equals(docId)) a = e.getAsJsonObject();
            }
        }
        if (a == null) throw new MaAnShanServer.Refused(1, "稿件不存在");
        JsonObject d = a.deepCopy();
        d.remove("moduleId");
        d.addProperty("docId", docId);
        d.addProperty("companyId", MaAnShanServer.string(a, "companyid"));
        d.addProperty("pushtime", MaAnShanServer.string(a, "ctime"));
        d.addProperty("hasVoice", -1);
        if (!MaAnShanServer.string(a, "userid").isEmpty()) d.addProperty("volumeOfFollowed", server.media.followers(MaAnShanServer.string(a, "userid")));
        details(docId).entrySet().forEach(e -> d.add(e.getKey(), e.getValue().deepCopy()));
        return d;
    }

    /** Related reading: the other articles of the article's module, newest first, at most three. */
    private JsonElement recommend(String docId) {
        JsonObject a = article(docId);
        if (a == null) throw new MaAnShanServer.Refused(1, "稿件不存在");
        List<JsonObject> related = new ArrayList<>();
        for (JsonElement e : server.array("articles")) {
            JsonObject o = e.getAsJsonObject();
            if (MaAnShanServer.string(o, "moduleId").equals(MaAnShanServer.string(a, "moduleId"))
                    && !MaAnShanServer.string(o, "docid").equals(docId)) related.add(o);
        }
        related.sort(Comparator.comparing((JsonObject o) -> MaAnShanServer.string(o, "ctime")).reversed());
        return MaAnShanServer.sorted(related.subList(0, Math.min(3, related.size())), "moduleId");
    }

    private int pv(String id) {
        if (id == null) return 0;
        JsonObject counters = server.state.has("counters") ? server.state.getAsJsonObject("counters") : new JsonObject();
        JsonObject of = counters.has(id) ? counters.getAsJsonObject(id) : new JsonObject();
        JsonElement seeded = details(id).get("pv");
        int logged = 0;
        for (JsonElement e : server.array("actionLogs")) {
            JsonObject entry = e.getAsJsonObject();
            if ("pv".equals(MaAnShanServer.string(entry, "action")) && id.equals(MaAnShanServer.string(entry, "docId"))) logged++;
        }
        return logged + (of.has("pv") ? of.get("pv").getAsInt() : 0) + (seeded == null ? 0 : seeded.getAsInt());
    }

    /** {pv}: the document's views (seeded plus those the app has counted or logged). */
    private JsonElement pvUv(String id) {
        if (id == null || id.isEmpty()) throw new MaAnShanServer.Refused(1, "beCountId is required");
        JsonObject reply = new JsonObject();
        reply.addProperty("pv", pv(id));
        return reply;
    }

    /** {pvResults: {id: views}} for the comma-joined ids. */
    private JsonElement pvUvBatch(String ids) {
        JsonObject pv = new JsonObject();
        for (String id : ids.split(",")) {
            if (!id.isEmpty()) pv.addProperty(id, pv(id));
        }
        JsonObject reply = new JsonObject();
        reply.add("pvResults", pv);
        return reply;
    }

    /** The docids (of those asked) whose comments are closed. */
    private JsonElement noComment(JsonObject body) {
        JsonArray closed = new JsonArray();
        JsonArray asked = body.has("docids") && body.get("docids").isJsonArray() ? body.getAsJsonArray("docids") : new JsonArray();
        for (JsonElement id : asked) {
            JsonElement flag = details(id.getAsString()).get("noComment");
            if (flag != null && flag.getAsBoolean()) closed.add(id.getAsString());
        }
        return closed;
    }

    /** {url}: the spoken version of the article, empty when it has none. */
    private JsonElement broadcast(String docId) {
        if (article(docId) == null) throw new MaAnShanServer.Refused(1, "稿件不存在");
        JsonObject reply = new JsonObject();
        reply.addProperty("url", MaAnShanServer.string(details(docId), "voiceUrl"));
        return reply;
    }

    // ---- the linked broadcast (联播): specials, their labels, and each label's articles or lives.

    private static JsonElement results(JsonArray items) {
        JsonObject reply = new JsonObject();
        reply.add("results", items.deepCopy());
        return reply;
    }

    /** The specials of the place asked (companyId). */
    private JsonElement lianboSpecials(String companyId) {
        JsonArray specials = new JsonArray();
        for (JsonElement e : server.array("lianboSpecials")) {
            if (MaAnShanServer.string(e.getAsJsonObject(), "companyId").equals(companyId)) specials.add(e);
        }
        return results(specials);
    }

    /** The labels of the special named by conditionParam.moduleId. */
    private JsonElement lianboLabels(JsonObject body) {
        JsonObject condition = body.has("conditionParam") ? body.getAsJsonObject("conditionParam") : new JsonObject();
        String special = MaAnShanServer.string(condition, "moduleId");
        if (special.isEmpty()) throw new MaAnShanServer.Refused(1, "moduleId is required");
        JsonArray labels = new JsonArray();
        for (JsonElement e : server.array("lianboLabels")) {
            if (MaAnShanServer.string(e.getAsJsonObject(), "specialId").equals(special)) labels.add(e);
        }
        return results(labels);
    }

    /** The items (articles or lives) seeded under key for the label. */
    private JsonElement lianboItems(String key, String labelId) {
        if (labelId == null || labelId.isEmpty()) throw new MaAnShanServer.Refused(1, "label is required");
        JsonObject all = server.state.has(key) ? server.state.getAsJsonObject(key) : new JsonObject();
        return results(all.has(labelId) ? all.getAsJsonArray(labelId) : new JsonArray());
    }

    // ---- topics: TopicInfoModels under "topics" (specials) and "wordMarks" (word marks), by _id.

    private JsonElement topic(String key, String id) {
        for (JsonElement e : server.array(key)) {
            if (MaAnShanServer.string(e.getAsJsonObject(), "_id").equals(id)) return e;
        }
        return null;
    }
}
