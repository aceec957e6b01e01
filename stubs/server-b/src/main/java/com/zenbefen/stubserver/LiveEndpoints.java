/*
 * Stand-in for app B's ("MaAnShan") backend: the calls of the audio-visual tab and the live rooms
 * (TV and radio channels, their topics and columns with the replays, live events with their
 * picture-and-text feed, notices, review videos and goods, the vertical rooms with their chat and
 * muted viewers, the anchor's rooms and goods) and the stream playlists the players are pointed
 * at. Part of MaAnShanServer, whose in-memory state (seeded from seed.json, keys "live...") it
 * reads and changes; each answer is computed from the request and that state.
 */
package com.zenbefen.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

final class LiveEndpoints {

    private static final String APP = "/api/xy/app/v1/";
    /** The playlists of the seeded streams: "/static/live/NAME.m3u8". */
    private static final String STREAMS = "/static/live/";

    private final MaAnShanServer server;
    private final Map<String, Function<Map<String, String>, JsonElement>> endpoints = new HashMap<>();
    private int nextId = 1;

    LiveEndpoints(MaAnShanServer server) {
        this.server = server;
        // the audio-visual tab
        endpoints.put("queryTvRadioList", p -> page("liveChannels", p, c -> is(c, "tab", p.get("tabName")), "tab"));
        endpoints.put("queryTvRadioSpecial", p -> page("liveTopics", p, t -> is(t, "channelId", p.get("id")), "channelId"));
        endpoints.put("queryColumnDocList", p -> page("liveReplays", p, r -> is(r, "columnId", p.get("cbid")), "columnId", "topicId"));
        endpoints.put("querySpecialDocList", p -> page("liveReplays", p, r -> is(r, "topicId", p.get("id")), "columnId", "topicId"));
        // a live event's detail and its tabs
        endpoints.put("getLiveById", p -> find("liveEvents", "_id", required(p, "id")));
        endpoints.put("queryPictextList", p -> pictexts(p, true));
        endpoints.put("queryPictext4PageAsc", p -> pictexts(p, false));
        endpoints.put("queryNoticeByRoomId", p -> page("liveNotices", p, n -> is(n, "liveRoomId", required(p, "liveRoomId"))));
        endpoints.put("queryMaterialByRoomId", p -> all("liveMaterials", m -> is(m, "liveRoomId", required(p, "liveRoomId")), "liveRoomId"));
        endpoints.put("queryHotSellList", p -> page("liveGoods", p, g -> is(g, "liveId", required(p, "liveId"))));
        // the vertical rooms
        endpoints.put("getRoomDetails", p -> room(required(p, "roomId")));
        endpoints.put("queryLiveRoomList", p -> page("liveRooms", p, r -> is(r, "listType", p.get("type")), "listType", "streamUrl"));
        endpoints.put("queryChatMsgList", p -> all("liveChats", c -> is(c, "roomId", required(p, "roomId")), "roomId", "fansId"));
        endpoints.put("sendChatMsg", this::sendChatMsg);
        endpoints.put("queryForbiddenList", this::forbiddenList);
        // the anchor
        endpoints.put("createLiveRoom", this::createLiveRoom);
        endpoints.put("startLive", p -> setStatus(required(p, "roomId"), "live"));
        endpoints.put("closeLive", p -> setStatus(required(p, "roomId"), "end"));
        endpoints.put("queryMyCommoditys", this::myGoods);
        // the news tab's 在现场 channel
        endpoints.put("getModelsConfigByZhiBo", this::placeRooms);
    }

    /** Whether the call is one of these endpoints (any method: the app asks some by GET, some by a JSON POST). */
    boolean handles(String path) {
        return path.startsWith(APP) && endpoints.containsKey(path.substring(APP.length()));
    }

    /** The data of the reply to the query and JSON body merged; null answers "not found" (code 1). */
    JsonElement answer(String path, Map<String, String> query, JsonObject body) {
        Map<String, String> params = new HashMap<>(query);
        body.entrySet().forEach(e -> params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
        return endpoints.get(path.substring(APP.length())).apply(params);
    }

    /**
     * Answers GET /static/live/NAME.m3u8 for a stream a seeded channel, room or event names: a
     * live HLS playlist of its segments (the players here do not decode them). Returns false for
     * any other path.
     */
    boolean stream(HttpExchange exchange, String path) throws IOException {
        if (!path.startsWith(STREAMS) || !path.endsWith(".m3u8") || !server.state.toString().contains("\"" + path + "\"")) {
            return false;
        }
        String name = path.substring(STREAMS.length(), path.length() - ".m3u8".length());
        StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:6\n#EXT-X-MEDIA-SEQUENCE:0\n");
        for (int i = 0; i < 3; i++) {
            playlist.append("#EXTINF:6.0,\n").append(name).append('-').append(i).append(".ts\n");
        }
        byte[] bytes = playlist.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.apple.mpegurl");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        return true;
    }

    // ---- helpers

    private static String required(Map<String, String> p, String key) {
        String value = p.get(key);
        if (value == null || value.trim().isEmpty() || "null".equals(value)) {
            throw new MaAnShanServer.Refused(1, key + "不能为空");
        }
        return value.trim();
    }

    private static boolean is(JsonObject o, String key, String value) {
        return MaAnShanServer.string(o, key).equals(value == null ? "" : value);
    }

    private List<JsonObject> filter(String key, Predicate<JsonObject> keep) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.array(key)) {
            if (keep.test(e.getAsJsonObject())) found.add(e.getAsJsonObject());
        }
        return found;
    }

    /** A page ({currentPage, pageNum, totalRecord, results}) of the items kept, without the server's own keys. */
    private JsonObject page(String key, Map<String, String> p, Predicate<JsonObject> keep, String... drop) {
        return server.page(MaAnShanServer.sorted(filter(key, keep), drop), p, "currentPage", "pageNum");
    }

    /** All items kept, without the server's own keys. */
    private JsonArray all(String key, Predicate<JsonObject> keep, String... drop) {
        return MaAnShanServer.sorted(filter(key, keep), drop);
    }

    private JsonObject find(String key, String idKey, String id) {
        for (JsonElement e : server.array(key)) {
            if (is(e.getAsJsonObject(), idKey, id)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject roomOrRefuse(String roomId) {
        JsonObject room = find("liveRooms", "liveRoomId", roomId);
        if (room == null) throw new MaAnShanServer.Refused(1, "直播间不存在");
        return room;
    }

    // ---- the endpoints

    /** The event's picture-and-text posts (pid = the event): newest first for the running feed, oldest first for a finished one. */
    private JsonElement pictexts(Map<String, String> p, boolean newestFirst) {
        String pid = required(p, "pid");
        List<JsonObject> posts = filter("livePictexts", t -> is(t, "pid", pid));
        Comparator<JsonObject> byTime = Comparator.comparing(t -> MaAnShanServer.string(t, "ctime"));
        posts.sort(newestFirst ? byTime.reversed() : byTime);
        return server.page(MaAnShanServer.sorted(posts, "pid"), p, "currentPage", "pageNum");
    }

    /** The room; each look-up counts a visit. */
    private JsonElement room(String roomId) {
        JsonObject room = roomOrRefuse(roomId);
        room.addProperty("totalVisits", room.get("totalVisits").getAsLong() + 1);
        JsonObject copy = room.deepCopy();
        copy.remove("listType");
        copy.remove("streamUrl");
        return copy;
    }

    /** A signed-in viewer's message to a room; a guest is refused (10001), a muted viewer too. */
    private JsonElement sendChatMsg(Map<String, String> p) {
        String roomId = required(p, "roomId");
        roomOrRefuse(roomId);
        String fansId = p.getOrDefault("fansId", "");
        if (!server.signedIn(fansId)) throw new MaAnShanServer.Refused(10001, "请先登录");
        String content = required(p, "content");
        for (JsonObject muted : filter("liveForbidden", f -> is(f, "liveRoomId", roomId))) {
            if (is(muted, "fansId", fansId)) throw new MaAnShanServer.Refused(1, "您已被禁言");
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("roomId", roomId);
        msg.addProperty("fansId", fansId);
        msg.addProperty("userName", p.getOrDefault("userName", ""));
        msg.addProperty("content", content);
        server.array("liveChats").add(msg);
        return msg;
    }

    /** The room's muted viewers; the app sends the page size as "currentPage" and the page as "pageNum". */
    private JsonElement forbiddenList(Map<String, String> p) {
        String roomId = required(p, "liveRoomId");
        return server.page(MaAnShanServer.sorted(filter("liveForbidden", f -> is(f, "liveRoomId", roomId)), "liveRoomId"), p, "pageNum", "currentPage");
    }

    /** A new vertical stream room of the anchor, waiting to start, with its push and play URLs. */
    private JsonElement createLiveRoom(Map<String, String> p) {
        String roomName = required(p, "roomName");
        String roomId = "room-new-" + nextId++;
        JsonObject room = new JsonObject();
        room.addProperty("liveRoomId", roomId);
        room.addProperty("roomName", roomName);
        room.addProperty("type", "stream");
        room.addProperty("viewType", "verticalScreen");
        room.addProperty("liveTemplate", "black");
        room.addProperty("isOpen", "1");
        room.addProperty("liveStatus", "wait");
        room.addProperty("startTime", "");
        room.addProperty("companyId", p.getOrDefault("companyId", ""));
        room.addProperty("cuserId", p.getOrDefault("cuserId", ""));
        room.addProperty("cuserName", p.getOrDefault("cuserName", ""));
        room.addProperty("liveDuration", 0);
        room.addProperty("totalVisits", 0);
        room.addProperty("playerUrl", STREAMS + roomId + ".m3u8");
        room.addProperty("cover", "");
        room.addProperty("streamUrl", "rtmp://127.0.0.1/live/" + roomId);
        room.addProperty("listType", "1");
        server.array("liveRooms").add(room);
        return room;
    }

    /** The goods of the asker's (userId) own rooms. */
    private JsonElement myGoods(Map<String, String> p) {
        String userId = required(p, "userId");
        return all("liveGoods", g -> !filter("liveRooms", r -> is(r, "cuserId", userId)
                && is(r, "liveRoomId", MaAnShanServer.string(g, "liveId"))).isEmpty(), "liveId");
    }

    private JsonElement setStatus(String roomId, String status) {
        JsonObject room = roomOrRefuse(roomId);
        room.addProperty("liveStatus", status);
        return room;
    }

    /** A page of the rooms of the place asked (companyId), as the news list's LiveInfoModels: the room's id as _id, its cover as listImg. */
    private JsonElement placeRooms(Map<String, String> p) {
        String companyId = required(p, "companyId");
        JsonObject page = page("liveRooms", p, r -> is(r, "companyId", companyId), "listType", "streamUrl");
        for (JsonElement e : page.getAsJsonArray("results")) {
            e.getAsJsonObject().addProperty("_id", MaAnShanServer.string(e.getAsJsonObject(), "liveRoomId"));
            e.getAsJsonObject().addProperty("listImg", MaAnShanServer.string(e.getAsJsonObject(), "cover"));
        }
        return page;
    }
}
