/*
 * Stand-in for app A's media endpoints (part of the VisionTrip backend stand-in): the short-video
 * feed and detail, a video's products, TV series and their episodes, the live lists, bookings and
 * live rooms, the TV and radio channels with their programme guides, and the radio streams.
 * State is VisionTripServer's, seeded under the "media*" keys of seed.json; the like, collect
 * and follow flags are CommonEndpoints' (whose actions also count in these items); "bookedBy" (who
 * booked a live) is the server's own and never answered.
 */
package com.belnolio.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class MediaEndpoints {

    /** Live states as the live lists use them: upcoming, live now, over (replay). */
    static final int LIVE_UPCOMING = 1, LIVE_NOW = 2, LIVE_OVER = 5;

    private final VisionTripServer server;
    private final JsonObject state;
    private final CommonEndpoints common;

    MediaEndpoints(VisionTripServer server, JsonObject state, CommonEndpoints common) {
        this.server = server;
        this.state = state;
        this.common = common;
    }

    /** Answers a media call; false when the path is none of them. */
    boolean handle(HttpExchange ex, String method, String path) throws IOException {
        if ("GET".equals(method) && path.startsWith("/static/radio/")) {
            stream(ex, path.substring("/static/radio/".length()));
            return true;
        }
        if ("GET".equals(method) && path.startsWith("/gs/shortVideo/detail/")) {
            String id = path.substring("/gs/shortVideo/detail/".length());
            JsonObject video = find("mediaShortVideos", "resourceId", id);
            // A short video the home feed links to (seed.json "contents") has its detail too.
            if (video == null) video = find("contents", "resourceId", id);
            if (video == null) return refuse(ex, "404", "短视频不存在");
            return ok(ex, forUser(video, user(ex)));
        }
        if (!"POST".equals(method)) return false;
        switch (path) {
            case "/gs/appnavigation/shortVideoNew":
                return ok(ex, shortVideos(VisionTripServer.body(ex), user(ex)));
            case "/gs/product/resource/queryByResourceId":
                return ok(ex, products(VisionTripServer.body(ex)));
            case "/gs/content/episodeContentQuery":
            case "/gs/live/getNormalTvHightList": {
                JsonObject body = VisionTripServer.body(ex);
                JsonObject series = find("mediaSeries", "resourceId", VisionTripServer.string(body, "resourceId"));
                if (series == null) return refuse(ex, "404", "剧集不存在");
                return ok(ex, series(series, body, user(ex)));
            }
            case "/gs/content/episodeRecommendContentList":
                return ok(ex, guessLike(VisionTripServer.body(ex)));
            case "/gs/live/getLiveList":
                return ok(ex, lives(VisionTripServer.body(ex), LIVE_NOW, user(ex)));
            case "/gs/live/getLiveReviewList":
                return ok(ex, lives(VisionTripServer.body(ex), LIVE_OVER, user(ex)));
            case "/gs/live/getReservationLiveList":
                return ok(ex, lives(VisionTripServer.body(ex), LIVE_UPCOMING, user(ex)));
            case "/gs/live/addReservation":
            case "/gs/live/cancelReservation":
                return book(ex, path.endsWith("addReservation"));
            case "/gs/live/getLiveDetail":
            case "/gs/live/getLiveReplayDetail": {
                JsonObject live = live(VisionTripServer.string(VisionTripServer.body(ex), "liveId"));
                if (live == null) return refuse(ex, "404", "直播不存在");
                return ok(ex, liveRecord(live, user(ex)));
            }
            case "/gs/live/loopLiveStatus": {
                JsonObject live = live(VisionTripServer.string(VisionTripServer.body(ex), "liveId"));
                if (live == null) return refuse(ex, "404", "直播不存在");
                return ok(ex, liveStatus(live));
            }
            case "/gs/live/getLiveTextGraphicAllList":
                return ok(ex, graphics(VisionTripServer.string(VisionTripServer.body(ex), "liveRoomId")));
            case "/gs/live/addLikes":
                return addLiveLikes(ex, VisionTripServer.body(ex));
            case "/gs/liveRoomConfig/getTvBroadcastLiveList":
                return ok(ex, broadcasts(VisionTripServer.integer(VisionTripServer.body(ex), "type")));
            case "/gs/liveRoomConfig/getTvProgramList":
                return ok(ex, programmes(VisionTripServer.string(VisionTripServer.body(ex), "tvLiveId")));
            default:
                return false;
        }
    }

    // ---- short video ----

    /**
     * ShortVideoNewRequest: the videos newest first (sortRule 2: most liked first), a page of
     * pageSize after params.lastResourceId when it is one of them, else page pageNo.
     */
    private JsonElement shortVideos(JsonObject request, JsonObject user) {
        JsonObject params = request.has("params") && request.get("params").isJsonObject()
                ? request.getAsJsonObject("params") : new JsonObject();
        List<JsonObject> videos = objects("mediaShortVideos");
        Comparator<JsonObject> order = VisionTripServer.integer(params, "sortRule") == 2
                ? Comparator.comparingInt((JsonObject v) -> VisionTripServer.integer(v, "totalLikes")).reversed()
                : Comparator.comparing((JsonObject v) -> VisionTripServer.string(v, "dateStr")).reversed();
        videos.sort(order);
        int size = Math.max(1, VisionTripServer.integer(request, "pageSize"));
        int from = Math.max(0, VisionTripServer.integer(request, "pageNo") - 1) * size;
        String last = VisionTripServer.string(params, "lastResourceId");
        for (int i = 0; i < videos.size() && !last.isEmpty(); i++) {
            if (VisionTripServer.string(videos.get(i), "resourceId").equals(last)) from = i + 1;
        }
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(videos.size(), from + size); i++) page.add(forUser(videos.get(i), user));
        return page;
    }

    /** QueryShopResponse: the products bound to the resource; none bound gives null. */
    private JsonElement products(JsonObject request) {
        JsonObject bound = find("mediaProducts", "resourceId", VisionTripServer.string(request, "resourceId"));
        return bound == null ? JsonNull.INSTANCE : bound;
    }

    // ---- TV series ----

    /**
     * QueryTvContentResponse of a series with its episodes (resourceInfo); a channel's series
     * (getNormalTvHightList) gives only the episodes of contentBsId's broadcast when that is set.
     */
    private JsonElement series(JsonObject series, JsonObject request, JsonObject user) {
        JsonObject reply = forUser(series, user);
        String bsId = VisionTripServer.string(request, "contentBsId");
        JsonArray episodes = new JsonArray();
        for (JsonElement e : reply.getAsJsonArray("resourceInfo")) {
            JsonObject episode = e.getAsJsonObject();
            if (bsId.isEmpty() || bsId.equals(VisionTripServer.string(episode, "contentBsId"))) episodes.add(forUser(episode, user));
        }
        reply.add("resourceInfo", episodes);
        reply.addProperty("totalCollections", String.valueOf(VisionTripServer.integer(series, "totalCollections")));
        reply.addProperty("totalLikes", String.valueOf(VisionTripServer.integer(series, "totalLikes")));
        return reply;
    }

    /** QueryTvGuessLikeResponse: the other series of the channel, not the one asked about. */
    private JsonElement guessLike(JsonObject request) {
        String id = VisionTripServer.string(request, "resourceId");
        String channel = VisionTripServer.string(request, "channelCode");
        JsonArray records = new JsonArray();
        for (JsonObject s : objects("mediaSeries")) {
            if (VisionTripServer.string(s, "resourceId").equals(id)) continue;
            if (!channel.isEmpty() && !channel.equals(VisionTripServer.string(s, "channelCode"))) continue;
            JsonObject r = new JsonObject();
            for (String key : new String[] {"contentShowType", "resourceId", "source", "thumb", "wideThumb", "title", "vipOnly"}) {
                if (s.has(key)) r.add(key, s.get(key));
            }
            r.addProperty("dateStr", VisionTripServer.string(s, "date"));
            r.addProperty("resourceType", VisionTripServer.string(s, "resourceType"));
            r.addProperty("isCollect", false);
            int episodes = s.getAsJsonArray("resourceInfo").size();
            r.addProperty("subTotal", String.valueOf(episodes));
            r.addProperty("subTotalStr", "全" + episodes + "集");
            records.add(r);
        }
        JsonObject reply = new JsonObject();
        reply.add("lastRelId", JsonNull.INSTANCE);
        reply.add("records", records);
        reply.addProperty("size", records.size());
        return reply;
    }

    // ---- live ----

    /**
     * LiveCommonResponse: the lives of params.type in the given state, paged by pageNo/pageSize;
     * isReservation tells whether the caller booked it.
     */
    private JsonElement lives(JsonObject request, int liveState, JsonObject user) {
        JsonObject params = request.has("params") && request.get("params").isJsonObject()
                ? request.getAsJsonObject("params") : new JsonObject();
        String type = VisionTripServer.string(params, "type");
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject live : objects("mediaLives")) {
            if (VisionTripServer.integer(live, "state") != liveState) continue;
            if (!type.isEmpty() && !type.equals(String.valueOf(VisionTripServer.integer(live, "liveCate")))) continue;
            matches.add(live);
        }
        matches.sort(Comparator.comparing((JsonObject l) -> VisionTripServer.string(l, "scheduledStartTime")));
        if (liveState == LIVE_OVER) matches.sort(Comparator.comparing((JsonObject l) -> VisionTripServer.string(l, "scheduledStartTime")).reversed());
        int size = Math.max(1, VisionTripServer.integer(request, "pageSize"));
        int page = Math.max(1, VisionTripServer.integer(request, "pageNo"));
        JsonArray records = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(matches.size(), page * size); i++) {
            records.add(liveRecord(matches.get(i), user));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("current", String.valueOf(page));
        reply.add("records", records);
        reply.addProperty("size", String.valueOf(size));
        reply.addProperty("total", String.valueOf(matches.size()));
        return reply;
    }

    /**
     * Books or unbooks an upcoming live of the live lists for the signed-in user; needs a token.
     * Another liveId (a home card's) is left to the other endpoints.
     */
    private boolean book(HttpExchange ex, boolean add) throws IOException {
        JsonObject live = find("mediaLives", "liveId", VisionTripServer.string(VisionTripServer.body(ex), "liveId"));
        if (live == null) return false;
        JsonObject user = user(ex);
        if (user == null) return refuse(ex, "600", "请先登录");
        if (add && VisionTripServer.integer(live, "state") != LIVE_UPCOMING) return refuse(ex, "400", "直播已开始，无需预约");
        JsonArray booked = own(live, "bookedBy");
        JsonPrimitive id = new JsonPrimitive(VisionTripServer.string(user, "userId"));
        if (add && !booked.contains(id)) booked.add(id);
        if (!add) booked.remove(id);
        return ok(ex, new JsonPrimitive(true));
    }

    /** A live of the live lists, else one the home feed links to (seed.json "contents", with its room's fields). */
    private JsonObject live(String liveId) {
        JsonObject live = find("mediaLives", "liveId", liveId);
        return live != null ? live : find("contents", "liveId", liveId);
    }

    /** LiveCommonResponse.Record of a live, with the caller's booking and like flags. */
    private JsonObject liveRecord(JsonObject live, JsonObject user) {
        JsonObject record = forUser(live, user);
        record.addProperty("isReservation", has(live, "bookedBy", user) ? 1 : 0);
        record.addProperty("totalLikes", String.valueOf(VisionTripServer.integer(live, "totalLikes")));
        if (VisionTripServer.integer(live, "state") == LIVE_UPCOMING) {
            record.addProperty("showCountdown", 1);
        }
        return record;
    }

    /** LiveStatusResponse: the live's state, cameras and counters as they are now. */
    private JsonElement liveStatus(JsonObject live) {
        JsonObject status = new JsonObject();
        status.addProperty("errorMsg", "");
        status.addProperty("liveId", VisionTripServer.string(live, "liveId"));
        for (String key : new String[] {"liveCameraPosition", "state", "remainingLiveSecond", "liveDesc", "productFlag"}) {
            if (live.has(key)) status.add(key, live.get(key));
        }
        status.addProperty("showCountdown", VisionTripServer.integer(live, "state") == LIVE_UPCOMING ? 1 : 0);
        status.addProperty("totalLikes", String.valueOf(VisionTripServer.integer(live, "totalLikes")));
        status.addProperty("totalPlays", VisionTripServer.string(live, "totalPlays"));
        return status;
    }

    /** The text-and-picture posts of a live room, newest first. */
    private JsonElement graphics(String liveRoomId) {
        List<JsonObject> posts = new ArrayList<>();
        for (JsonObject post : objects("mediaLiveGraphics")) {
            if (VisionTripServer.string(post, "liveRoomId").equals(liveRoomId)) posts.add(post);
        }
        posts.sort(Comparator.comparing((JsonObject p) -> VisionTripServer.string(p, "publishTime")).reversed());
        JsonArray reply = new JsonArray();
        // The room is the one asked for; it is left out of each post, since the app reads it as a
        // number (LiveGraphicModel.liveRoomId) and this seed's live ids are names ("lv-4001").
        for (JsonObject post : posts) {
            JsonObject copy = post.deepCopy();
            copy.remove("liveRoomId");
            reply.add(copy);
        }
        return reply;
    }

    /** Adds AppLikesRequest.likes (at least one) to a live's like count; anyone may like a live. */
    private boolean addLiveLikes(HttpExchange ex, JsonObject request) throws IOException {
        JsonObject live = live(VisionTripServer.string(request, "liveId"));
        if (live == null) return refuse(ex, "404", "直播不存在");
        int likes = Math.max(1, VisionTripServer.integer(request, "likes"));
        live.addProperty("totalLikes", VisionTripServer.integer(live, "totalLikes") + likes);
        return ok(ex, new JsonPrimitive(true));
    }

    // ---- TV and radio channels ----

    /** TvBroadcastLiveResponse list of one type (1 TV, 2 radio), shelved ones left out, by sort. */
    private JsonElement broadcasts(int type) {
        List<JsonObject> channels = new ArrayList<>();
        for (JsonObject c : objects("mediaBroadcasts")) {
            if (VisionTripServer.integer(c, "type") == type && VisionTripServer.integer(c, "shelfStatus") == 1) channels.add(c);
        }
        channels.sort(Comparator.comparingInt(c -> VisionTripServer.integer(c, "sort")));
        JsonArray reply = new JsonArray();
        channels.forEach(reply::add);
        return reply;
    }

    /** TvProgramListResponse list of a channel, by sort. */
    private JsonElement programmes(String tvLiveId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : objects("mediaTvPrograms")) {
            if (VisionTripServer.string(p, "tvLiveId").equals(tvLiveId)) list.add(p);
        }
        list.sort(Comparator.comparingInt(p -> VisionTripServer.integer(p, "sort")));
        JsonArray reply = new JsonArray();
        list.forEach(reply::add);
        return reply;
    }

    /**
     * A radio channel's stream: a short MPEG audio stream of silent frames (MPEG-1 layer III,
     * 44.1 kHz, 128 kbit/s), for a channel whose liveUrl names it; others are not found.
     */
    private void stream(HttpExchange ex, String name) throws IOException {
        boolean known = false;
        for (JsonObject c : objects("mediaBroadcasts")) {
            known |= VisionTripServer.string(c, "liveUrl").equals("/static/radio/" + name);
        }
        if (!known) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] frame = new byte[417];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x90;
        frame[3] = (byte) 0x44;
        ex.getResponseHeaders().set("Content-Type", "audio/mpeg");
        ex.sendResponseHeaders(200, (long) frame.length * 200);
        try (OutputStream out = ex.getResponseBody()) {
            for (int i = 0; i < 200; i++) out.write(frame);
        }
    }

    // ---- helpers ----

    /** A copy of the item with the caller's like/collect/follow flags, without the server's own field. */
    private JsonObject forUser(JsonObject item, JsonObject user) {
        JsonObject copy = common.withUserFlags(item, user == null ? null : VisionTripServer.string(user, "userId"));
        copy.remove("bookedBy");
        return copy;
    }

    private static boolean has(JsonObject item, String own, JsonObject user) {
        return user != null && item.has(own)
                && item.getAsJsonArray(own).contains(new JsonPrimitive(VisionTripServer.string(user, "userId")));
    }

    private static JsonArray own(JsonObject item, String key) {
        if (!item.has(key)) item.add(key, new JsonArray());
        return item.getAsJsonArray(key);
    }

    private JsonObject user(HttpExchange ex) {
        return server.userForToken(ex);
    }

    private List<JsonObject> objects(String key) {
        List<JsonObject> list = new ArrayList<>();
        if (state.has(key)) state.getAsJsonArray(key).forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    JsonObject find(String key, String field, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonObject o : objects(key)) {
            if (VisionTripServer.string(o, field).equals(value)) return o;
        }
        return null;
    }

    private boolean ok(HttpExchange ex, JsonElement data) throws IOException {
        server.reply(ex, 200, "200", "success", true, data);
        return true;
    }

    private boolean refuse(HttpExchange ex, String code, String message) throws IOException {
        server.reply(ex, 200, code, message, false, JsonNull.INSTANCE);
        return true;
    }
}
