/*
 * Stand-in for app A's ("VisionTrip") backend: the user actions of the app's CommonViewModel
 * (like, collect, follow, comments), for every content the seed holds. A content is any object of
 * a top-level array of seed.json (or an episode of its "resourceInfo") whose "resourceId" is the
 * one asked for; its totalLikes /
 * totalCollections / totalComments follow the actions. Each action needs the signed-in user's
 * token ("Authorization: Bearer ..."); it is kept in the state's "likes", "memberCollections",
 * "follows" and "comments".
 */
package com.belnolio.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class CommonEndpoints {

    /** The state's arrays of users' records, which name a resourceId but are no content. */
    private static final List<String> USER_RECORDS = List.of("likes", "memberCollections", "follows", "comments", "watchHistory");

    private final VisionTripServer server;
    private int nextCommentId = 1;

    CommonEndpoints(VisionTripServer server) {
        this.server = server;
    }

    /** Answers the request when it is one of these endpoints; false leaves it to the others. */
    boolean handle(HttpExchange exchange, String method, String path) throws IOException {
        if (!"POST".equals(method)) return false;
        switch (path) {
            case "/gs/user/likes/like":
                return toggle(exchange, "likes", "resourceId", true, "totalLikes", "已点赞");
            case "/gs/user/likes/cancelLike":
                return toggle(exchange, "likes", "resourceId", false, "totalLikes", "未点赞");
            case "/gs/user/collections/add":
                return toggle(exchange, "memberCollections", "resourceId", true, "totalCollections", "已收藏");
            case "/gs/user/collections/cancel":
                return toggle(exchange, "memberCollections", "resourceId", false, "totalCollections", "未收藏");
            case "/gs/user/addFollow":
                return toggle(exchange, "follows", "followUserId", true, null, "已关注");
            case "/gs/user/cancelFollow":
                return toggle(exchange, "follows", "followUserId", false, null, "未关注");
            case "/gs/comment/queryCommentList":
                server.reply(exchange, 200, "200", "success", true, comments(VisionTripServer.body(exchange), userId(exchange)));
                return true;
            case "/gs/comment/publish":
                return publish(exchange);
            default:
                return false;
        }
    }

    /** The signed-in user's id, or null without a valid token. */
    String userId(HttpExchange exchange) {
        JsonObject user = server.userForToken(exchange);
        return user == null ? null : VisionTripServer.string(user, "userId");
    }

    /** Replies "please sign in" (code 600, as the app's other calls get it) when there is no user. */
    String requireUser(HttpExchange exchange) throws IOException {
        String userId = userId(exchange);
        if (userId == null) server.reply(exchange, 200, "600", "请先登录", false, JsonNull.INSTANCE);
        return userId;
    }

    /**
     * Adds (or removes) the record {userId, [key]: the request's resourceId or userId} of the
     * state's [records] ("likes", "memberCollections" with the content's title and cover,
     * "follows"); a repeated action is refused with [refusal], a missing id with code 400. The
     * contents with that resourceId count it in [countField].
     */
    private boolean toggle(HttpExchange exchange, String records, String key, boolean add, String countField,
                           String refusal) throws IOException {
        JsonObject request = VisionTripServer.body(exchange);
        String userId = requireUser(exchange);
        if (userId == null) return true;
        String requestKey = "followUserId".equals(key) ? "userId" : "resourceId";
        String id = VisionTripServer.string(request, requestKey);
        if (id.isEmpty()) {
            server.reply(exchange, 200, "400", requestKey + "不能为空", false, JsonNull.INSTANCE);
            return true;
        }
        JsonObject record = record(records, key, userId, id);
        if (add == (record != null)) {
            server.reply(exchange, 200, "400", refusal, false, JsonNull.INSTANCE);
            return true;
        }
        if (!server.state().has(records)) server.state().add(records, new JsonArray());
        if (add) {
            record = new JsonObject();
            record.addProperty("userId", userId);
            record.addProperty(key, id);
            if ("memberCollections".equals(records)) {
                for (JsonObject content : resources(id)) {
                    if (!content.has("title")) continue;
                    for (String field : new String[] {"contentShowType", "resourceType", "source", "title", "thumb"}) {
                        record.addProperty(field, VisionTripServer.string(content, field));
                    }
                    break;
                }
                record.addProperty("dateStr", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            }
            server.state().getAsJsonArray(records).add(record);
        } else {
            server.state().getAsJsonArray(records).remove(record);
        }
        if (countField != null) {
            for (JsonObject content : resources(id)) {
                if (!content.has(countField)) continue;
                content.addProperty(countField, Math.max(0, VisionTripServer.integer(content, countField) + (add ? 1 : -1)));
            }
        }
        server.reply(exchange, 200, "200", "success", true, new JsonPrimitive(true));
        return true;
    }

    /** The record of [records] whose userId is [userId] and [key] is [id], or null. */
    private JsonObject record(String records, String key, String userId, String id) {
        if (userId == null) return null;
        for (JsonElement e : server.array(records)) {
            JsonObject r = e.getAsJsonObject();
            if (VisionTripServer.string(r, "userId").equals(userId) && VisionTripServer.string(r, key).equals(id)) return r;
        }
        return null;
    }

    /**
     * Every content (object of a top-level seeded array, not a user's record, or an episode in
     * such an object's resourceInfo) whose resourceId is [id].
     */
    List<JsonObject> resources(String id) {
        List<JsonObject> found = new ArrayList<>();
        for (Map.Entry<String, JsonElement> entry : server.state().entrySet()) {
            if (!entry.getValue().isJsonArray() || USER_RECORDS.contains(entry.getKey())) continue;
            for (JsonElement e : entry.getValue().getAsJsonArray()) {
                if (!e.isJsonObject()) continue;
                if (id.equals(VisionTripServer.string(e.getAsJsonObject(), "resourceId"))) found.add(e.getAsJsonObject());
                JsonElement episodes = e.getAsJsonObject().get("resourceInfo");
                if (episodes == null || !episodes.isJsonArray()) continue;
                for (JsonElement episode : episodes.getAsJsonArray()) {
                    if (episode.isJsonObject() && id.equals(VisionTripServer.string(episode.getAsJsonObject(), "resourceId"))) {
                        found.add(episode.getAsJsonObject());
                    }
                }
            }
        }
        return found;
    }

    /** A copy of [content] with the flags isLike / isCollect / isFollow of [userId] (all false without one). */
    JsonObject withUserFlags(JsonObject content, String userId) {
        JsonObject copy = content.deepCopy();
        copy.addProperty("isLike", record("likes", "resourceId", userId, VisionTripServer.string(content, "resourceId")) != null);
        copy.addProperty("isCollect", record("memberCollections", "resourceId", userId, VisionTripServer.string(content, "resourceId")) != null);
        copy.addProperty("isFollow", isFollowing(userId, VisionTripServer.string(content, "userId")));
        return copy;
    }

    boolean isFollowing(String userId, String mediaUserId) {
        return record("follows", "followUserId", userId, mediaUserId) != null;
    }

    /**
     * QueryCommentRequest: without rootCommentId the root comments of resourceId (each with its
     * replies), with it the replies under that root; after lastCommentId when given, at most
     * limitSize (default 10).
     */
    private JsonElement comments(JsonObject request, String userId) {
        String resourceId = VisionTripServer.string(request, "resourceId");
        String root = VisionTripServer.string(request, "rootCommentId");
        String last = VisionTripServer.string(request, "lastCommentId");
        String limitText = VisionTripServer.string(request, "limitSize");
        int limit = limitText.matches("\\d+") ? Integer.parseInt(limitText) : 10;
        JsonArray reply = new JsonArray();
        boolean afterLast = last.isEmpty();
        for (JsonElement e : server.array("comments")) {
            JsonObject comment = e.getAsJsonObject();
            if (!VisionTripServer.string(comment, "resourceId").equals(resourceId)) continue;
            if (!VisionTripServer.string(comment, "rootCommentId").equals(root)) continue;
            if (!afterLast) {
                afterLast = VisionTripServer.string(comment, "commentId").equals(last);
                continue;
            }
            if (reply.size() >= limit) break;
            JsonObject copy = comment.deepCopy();
            copy.addProperty("selfFlag", userId != null && userId.equals(VisionTripServer.string(comment, "userId")));
            if (root.isEmpty()) {
                JsonArray replies = new JsonArray();
                for (JsonElement r : server.array("comments")) {
                    if (VisionTripServer.string(r.getAsJsonObject(), "rootCommentId").equals(VisionTripServer.string(comment, "commentId"))) {
                        replies.add(r);
                    }
                }
                copy.addProperty("replyCount", replies.size());
                copy.add("replyList", replies);
            }
            reply.add(copy);
        }
        return reply;
    }

    /** SendCommentRequest: stores the comment (a reply when parentCommentId names one) and counts it. */
    private boolean publish(HttpExchange exchange) throws IOException {
        JsonObject request = VisionTripServer.body(exchange);
        JsonObject user = server.userForToken(exchange);
        if (requireUser(exchange) == null) return true;
        String resourceId = VisionTripServer.string(request, "resourceId");
        String text = VisionTripServer.string(request, "contentText").trim();
        if (resourceId.isEmpty() || text.isEmpty()) {
            server.reply(exchange, 200, "400", "评论内容不能为空", false, JsonNull.INSTANCE);
            return true;
        }
        String parentId = VisionTripServer.string(request, "parentCommentId");
        JsonObject parent = null;
        for (JsonElement e : server.array("comments")) {
            if (!parentId.isEmpty() && VisionTripServer.string(e.getAsJsonObject(), "commentId").equals(parentId)) parent = e.getAsJsonObject();
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("commentId", "cm-new-" + nextCommentId++);
        comment.addProperty("contentText", text);
        comment.addProperty("dateStr", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        comment.addProperty("ipProvince", "甘肃");
        comment.addProperty("isTop", 0);
        comment.addProperty("likeCount", 0);
        comment.addProperty("parentCommentId", parent == null ? "" : parentId);
        comment.addProperty("replyCount", 0);
        comment.addProperty("replyUserAvatar", parent == null ? "" : VisionTripServer.string(parent, "userAvatar"));
        comment.addProperty("replyUserId", parent == null ? "" : VisionTripServer.string(parent, "userId"));
        comment.addProperty("replyUserName", parent == null ? "" : VisionTripServer.string(parent, "userName"));
        comment.addProperty("resourceId", resourceId);
        String root = parent == null ? "" : VisionTripServer.string(parent, "rootCommentId");
        comment.addProperty("rootCommentId", parent == null ? "" : root.isEmpty() ? parentId : root);
        comment.addProperty("sort", 0);
        comment.addProperty("status", 1);
        comment.addProperty("userAvatar", VisionTripServer.string(user, "avatar"));
        comment.addProperty("userId", VisionTripServer.string(user, "userId"));
        comment.addProperty("userName", VisionTripServer.string(user, "nickname"));
        if (!server.state().has("comments")) server.state().add("comments", new JsonArray());
        server.state().getAsJsonArray("comments").add(comment);
        for (JsonObject content : resources(resourceId)) {
            if (!content.has("totalComments")) continue;
            content.addProperty("totalComments", VisionTripServer.integer(content, "totalComments") + 1);
        }
        JsonObject data = new JsonObject();
        data.addProperty("commentId", VisionTripServer.string(comment, "commentId"));
        server.reply(exchange, 200, "200", "success", true, data);
        return true;
    }
}
