/*
 * Stand-in for app A's ("VisionTrip") backend: the home tab (channel settings, channel cards and
 * their next pages, live reservations from a card, the 24-hour timeline, the media-account feed),
 * subject details and search. Answers are computed from the request and the seeded "contents"
 * (server-own field "channels": the navigation ids a content shows in), "homeComponents",
 * "mediaAccounts", "subjects", "searchKeywords" and "searchRecommendations" of seed.json.
 */
package com.belnolio.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Routes each request first to its own CommonEndpoints, then to a GET subject path or one of the
 * POST paths in the switch; false means none matched, so the caller can try other handlers. This
 * class's methods only read the seeded arrays through server.array. The per-user navigation order
 * and live reservations live only in this object's two maps. Most content replies pass through
 * contentData, which adds the caller's like, collect and follow flags from CommonEndpoints and,
 * for lives, a reservation flag. List replies are cut to one page by page.
 */
class HomeEndpoints {

    /**
     * contentData fills each of these with an empty string when the seeded content lacks it, so
     * the client finds every one of them.
     */
    private static final String[] CONTENT_STRINGS = {"avatar", "contentShowType", "dateStr", "timeStr", "desc",
            "mediaUrl", "resourceId", "source", "thumb", "wideThumb", "title", "userId", "userName"};
    /**
     * The contentShowTypes that the code "VIDEO" of mediaContents lets through.
     */
    private static final List<String> VIDEO_TYPES = List.of("SHORT_VIDEO", "SERIES", "LIVE", "LIVE_HIS");
    /**
     * contentData sets each of these counters to 0 when the seeded content lacks it.
     */
    private static final String[] CONTENT_COUNTS = {"totalCollections", "totalComments", "totalLikes", "totalShares"};

    private final VisionTripServer server;
    final CommonEndpoints common;
    /**
     * Keyed by userId; a save replaces the user's whole list, and it is kept in memory only.
     */
    private final Map<String, List<String>> navigationSettings = new HashMap<>();
    /**
     * Keyed by userId; the LinkedHashSet keeps lives in the order they were reserved.
     */
    private final Map<String, Set<String>> reservations = new HashMap<>();
    /**
     * Counts searchKeywords calls; taken modulo the number of batches, it picks the next six
     * words.
     */
    private int keywordBatch;

    HomeEndpoints(VisionTripServer server) {
        this.server = server;
        // The CommonEndpoints is created here, so its comment id counter belongs to this instance.
        this.common = new CommonEndpoints(server);
    }

    /** Answers the request when it is one of these endpoints (or CommonEndpoints'); false leaves it to the others. */
    boolean handle(HttpExchange exchange, String method, String path) throws IOException {
        // CommonEndpoints goes first, so its POST paths win over any same path in the switch
        // below.
        if (common.handle(exchange, method, path)) return true;
        // The subject id is the rest of the path after the prefix: /gs/subject/detail/s1 gives s1.
        if ("GET".equals(method) && path.startsWith("/gs/subject/detail/")) {
            return subject(exchange, path.substring("/gs/subject/detail/".length()));
        }
        // Every path below is POST only; a GET to one of them falls through as unhandled.
        if (!"POST".equals(method)) return false;
        switch (path) {
            case "/gs/user/setting/updateUserNavigationSettings":
                return saveNavigations(exchange);
            case "/gs/appnavigation/queryByCode":
                return channel(exchange);
            case "/gs/appnavigation/pageQueryTemplateContent":
                return channelPage(exchange);
            case "/gs/live/addReservation":
                return reserve(exchange, true);
            case "/gs/live/cancelReservation":
                return reserve(exchange, false);
            case "/gs/appnavigation/pageTimeAxis":
                return timeAxis(exchange);
            case "/gs/mideaAccount/contentListNew":
                return mediaContents(exchange);
            case "/gs/mideaAccount/recommendlist":
                return mediaRecommendations(exchange);
            case "/gs/content/searchKeywords":
                return ok(exchange, searchKeywords());
            case "/gs/algorithm/prompt/recommendations":
                return ok(exchange, searchRecommendations());
            case "/gs/content/topSearchNew":
                return search(exchange);
            default:
                return false;
        }
    }

    /** The navigation ids the user saved, in order; null when none is signed in or nothing was saved. */
    List<String> savedNavigationIds(JsonObject user) {
        // This returns the stored list itself, so changing it changes the saved setting.
        return user == null ? null : navigationSettings.get(VisionTripServer.string(user, "userId"));
    }

    /** The live ids [userId] reserved. */
    Set<String> reservedLives(String userId) {
        // The default set is a fresh one that is not stored, so adding to it records nothing;
        // reserve uses computeIfAbsent for that.
        return reservations.getOrDefault(userId, new LinkedHashSet<>());
    }

    private boolean ok(HttpExchange exchange, JsonElement data) throws IOException {
        server.reply(exchange, 200, "200", "success", true, data);
        return true;
    }

    /**
     * Both ok and refuse send HTTP 200; success and failure differ only in the body's code ("200"
     * or "400") and success flag.
     */
    private boolean refuse(HttpExchange exchange, String message) throws IOException {
        server.reply(exchange, 200, "400", message, false, JsonNull.INSTANCE);
        return true;
    }

    /** ChangeMainTabRequest: the signed-in user's subscribed navigation ids, in their order. */
    private boolean saveNavigations(HttpExchange exchange) throws IOException {
        JsonObject request = VisionTripServer.body(exchange);
        String userId = common.requireUser(exchange);
        // requireUser has already replied with code 600 when it gives null, so returning true only
        // ends the exchange.
        if (userId == null) return true;
        if (!request.has("navigationIds") || !request.get("navigationIds").isJsonArray()) {
            return refuse(exchange, "navigationIds不能为空");
        }
        List<String> ids = new ArrayList<>();
        // getAsString turns numeric ids into strings too, so 3 is saved as "3".
        for (JsonElement e : request.getAsJsonArray("navigationIds")) ids.add(e.getAsString());
        navigationSettings.put(userId, ids);
        return ok(exchange, new JsonPrimitive(true));
    }

    /** The navigation whose id or navigationCode is [code], or null. */
    private JsonObject navigation(String code) {
        for (JsonElement e : server.array("navigations")) {
            JsonObject nav = e.getAsJsonObject();
            // An empty code matches no navigation; when several match, the first in seed order
            // wins.
            if (!code.isEmpty() && (code.equals(VisionTripServer.string(nav, "id"))
                    || code.equals(VisionTripServer.string(nav, "navigationCode")))) return nav;
        }
        return null;
    }

    /** The seeded content with this resourceId, or null. */
    private JsonObject content(String resourceId) {
        for (JsonElement e : server.array("contents")) {
            // When resourceIds repeat, the first seeded content wins.
            if (VisionTripServer.string(e.getAsJsonObject(), "resourceId").equals(resourceId)) return e.getAsJsonObject();
        }
        return null;
    }

    /** ContentDataResponse of a seeded content for [userId]: its flags, its reservation, no server-own fields. */
    private JsonObject contentData(JsonObject content, String userId) {
        JsonObject data = common.withUserFlags(content, userId);
        // channels is this server's own field and is kept out of the reply.
        data.remove("channels");
        for (String key : CONTENT_STRINGS) if (!data.has(key)) data.addProperty(key, "");
        for (String key : CONTENT_COUNTS) if (!data.has(key)) data.addProperty(key, 0);
        // Only LIVE contents get isReservation (1 or 0); signed-out callers have no reservations,
        // so they see 0.
        if ("LIVE".equals(VisionTripServer.string(content, "contentShowType"))) {
            data.addProperty("isReservation", reservedLives(userId).contains(VisionTripServer.string(content, "resourceId")) ? 1 : 0);
        }
        return data;
    }

    /** A HomeLongResponse.Item: the seeded item with its content's data (null without a resourceId). */
    private JsonObject item(JsonObject seeded, String userId) {
        JsonObject item = seeded.deepCopy();
        JsonObject content = content(VisionTripServer.string(seeded, "resourceId"));
        // The item's resourceId is dropped here; the content it named travels as
        // contentDataResponse instead.
        item.remove("resourceId");
        item.add("contentDataResponse", content == null ? JsonNull.INSTANCE : contentData(content, userId));
        // displayPic prefers the content's wideThumb, falls back to thumb, and is empty when there
        // is no content; a seeded displayPic is kept.
        String pic = content == null ? "" : VisionTripServer.string(content, "wideThumb").isEmpty()
                ? VisionTripServer.string(content, "thumb") : VisionTripServer.string(content, "wideThumb");
        if (!item.has("displayPic")) item.addProperty("displayPic", pic);
        for (String key : new String[] {"bannerTitle", "jumpName", "jumpValue", "jumpTypeValue"}) {
            if (!item.has(key)) item.addProperty(key, "");
        }
        if (!item.has("jumpType")) item.addProperty("jumpType", 0);
        // jumpAllowFlag defaults to the string "1", while jumpType and sort default to numbers.
        if (!item.has("jumpAllowFlag")) item.addProperty("jumpAllowFlag", "1");
        if (!item.has("sort")) item.addProperty("sort", 0);
        return item;
    }

    /** HomeLongRequest: the navigation (by id or code) with its seeded components, sorted by sort. */
    private boolean channel(HttpExchange exchange) throws IOException {
        JsonObject request = VisionTripServer.body(exchange);
        String userId = common.userId(exchange);
        // The request's navigationCode may carry the navigation's id or its code, since
        // navigation() checks both.
        JsonObject nav = navigation(VisionTripServer.string(request, "navigationCode"));
        if (nav == null) return refuse(exchange, "频道不存在");
        JsonObject reply = nav.deepCopy();
        // The seeded subscribed flag is not sent in this reply.
        reply.remove("subscribed");
        for (String key : new String[] {"creatorId", "description", "gmtCreate", "gmtModified", "headPic", "namePic", "placementGrade", "updaterId"}) {
            if (!reply.has(key)) reply.addProperty(key, "");
        }
        List<JsonObject> components = new ArrayList<>();
        for (JsonElement e : server.array("homeComponents")) {
            JsonObject component = e.getAsJsonObject();
            // Components are matched by the navigation's id, even when the request named it by its
            // code.
            if (VisionTripServer.string(component, "navigationId").equals(VisionTripServer.string(nav, "id"))) components.add(component);
        }
        // List.sort is stable, so components with equal sort keep their seed order.
        components.sort(Comparator.comparingInt(c -> VisionTripServer.integer(c, "sort")));
        JsonArray data = new JsonArray();
        for (JsonObject seeded : components) {
            JsonObject component = seeded.deepCopy();
            component.remove("navigationId");
            JsonArray items = new JsonArray();
            // Each seeded component needs an items array for this loop.
            for (JsonElement i : seeded.getAsJsonArray("items")) items.add(item(i.getAsJsonObject(), userId));
            component.add("items", items);
            if (!component.has("componentPic")) component.addProperty("componentPic", "");
            if (!component.has("title")) component.addProperty("title", "");
            if (!component.has("placementGradeList")) component.add("placementGradeList", new JsonArray());
            data.add(component);
        }
        reply.add("componentItemData", data);
        return ok(exchange, reply);
    }

    /**
     * HomeLongNextPageRequest: page pageNo (from 1) of the contents shown in params.navigationId
     * that none of its components places, newest first, as HomeLongResponse.Items.
     */
    private boolean channelPage(HttpExchange exchange) throws IOException {
        JsonObject request = VisionTripServer.body(exchange);
        String userId = common.userId(exchange);
        // When params is missing, an empty object stands in, so the lookups below still run.
        JsonObject params = request.has("params") ? request.getAsJsonObject("params") : new JsonObject();
        String navigationId = VisionTripServer.string(params, "navigationId");
        // Resource ids already placed by this navigation's components, so the extra pages do not
        // repeat them.
        Set<String> placed = new LinkedHashSet<>();
        for (JsonElement e : server.array("homeComponents")) {
            if (!VisionTripServer.string(e.getAsJsonObject(), "navigationId").equals(navigationId)) continue;
            for (JsonElement i : e.getAsJsonObject().getAsJsonArray("items")) placed.add(VisionTripServer.string(i.getAsJsonObject(), "resourceId"));
        }
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject content : contentsIn(navigationId, false)) {
            if (placed.contains(VisionTripServer.string(content, "resourceId"))) continue;
            JsonObject seeded = new JsonObject();
            seeded.addProperty("resourceId", VisionTripServer.string(content, "resourceId"));
            // sort is the rank in the whole filtered list, not within the page: with pageSize 20,
            // the first item of page 2 has sort 21.
            seeded.addProperty("sort", records.size() + 1);
            records.add(item(seeded, userId));
        }
        // stringCounters is true here, so current, size and total go out as strings such as "2".
        return ok(exchange, page(records, request, true));
    }

    /** The contents whose channels hold [navigationId] (all contents for an empty one), newest first or oldest first. */
    private List<JsonObject> contentsIn(String navigationId, boolean oldestFirst) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.array("contents")) {
            JsonObject content = e.getAsJsonObject();
            // An empty navigationId takes every content; otherwise a content without a channels
            // array never qualifies.
            boolean in = navigationId.isEmpty();
            if (content.has("channels")) {
                // The |= keeps in true once any one channel matches.
                for (JsonElement c : content.getAsJsonArray("channels")) in |= c.getAsString().equals(navigationId);
            }
            if (in) found.add(content);
        }
        // dateStr is compared as text, which follows time order only for a fixed-width layout such
        // as yyyy-MM-dd HH:mm:ss; ties keep seed order because the sort is stable.
        Comparator<JsonObject> byDate = Comparator.comparing(c -> VisionTripServer.string(c, "dateStr"));
        found.sort(oldestFirst ? byDate : byDate.reversed());
        return found;
    }

    /** Page pageNo (from 1, pageSize long) of [all] as {current, records, size, total}; counters as strings when asked. */
    private static JsonObject page(List<JsonObject> all, JsonObject request, boolean stringCounters) {
        // A pageNo below 1, or none, counts as 1; a pageSize of 0 or less falls back to 20.
        int pageNo = Math.max(1, VisionTripServer.integer(request, "pageNo"));
        int pageSize = VisionTripServer.integer(request, "pageSize") > 0 ? VisionTripServer.integer(request, "pageSize") : 20;
        JsonArray records = new JsonArray();
        // Example: 45 items, pageNo 3, pageSize 20 give indexes 40 to 44; a page past the end
        // gives empty records while total stays 45.
        for (int i = (pageNo - 1) * pageSize; i < Math.min(all.size(), pageNo * pageSize); i++) records.add(all.get(i));
        JsonObject reply = new JsonObject();
        reply.add("current", stringCounters ? new JsonPrimitive(String.valueOf(pageNo)) : new JsonPrimitive(pageNo));
        reply.add("records", records);
        reply.add("size", stringCounters ? new JsonPrimitive(String.valueOf(pageSize)) : new JsonPrimitive(pageSize));
        reply.add("total", stringCounters ? new JsonPrimitive(String.valueOf(all.size())) : new JsonPrimitive(all.size()));
        return reply;
    }

    /** LiveBookRequest: reserves (or cancels) a seeded live that has not started (liveState 1) for the signed-in user. */
    private boolean reserve(HttpExchange exchange, boolean add) throws IOException {
        JsonObject request = VisionTripServer.body(exchange);
        String userId = common.requireUser(exchange);
        if (userId == null) return true;
        String liveId = VisionTripServer.string(request, "liveId");
        // The liveId is looked up among the seeded contents, so only a content of type LIVE counts
        // as a live.
        JsonObject live = content(liveId);
        if (live == null || !"LIVE".equals(VisionTripServer.string(live, "contentShowType"))) return refuse(exchange, "直播不存在");
        // computeIfAbsent stores the user's set in the map, so the add or remove below lasts.
        Set<String> reserved = reservations.computeIfAbsent(userId, u -> new LinkedHashSet<>());
        // Only reserving checks liveState; a cancel works whatever state the live is in.
        if (add && !"1".equals(VisionTripServer.string(live, "liveState"))) return refuse(exchange, "直播已开始，无需预约");
        // Set.add and remove report whether anything changed, so reserving twice, or cancelling a
        // live not reserved, is refused with code 400.
        if (add ? !reserved.add(liveId) : !reserved.remove(liveId)) return refuse(exchange, add ? "已预约" : "未预约");
        return ok(exchange, new JsonPrimitive(true));
    }

    /**
     * HourContentQueryNewRequest: the contents of params.navigationId published on params.date
     * (yyyy-MM-dd; any day without one), newest first (params.sort 1: oldest first), page pageNo.
     */
    private boolean timeAxis(HttpExchange exchange) throws IOException {
        JsonObject request = VisionTripServer.body(exchange);
        JsonObject params = request.has("params") ? request.getAsJsonObject("params") : new JsonObject();
        String date = VisionTripServer.string(params, "date");
        List<JsonObject> records = new ArrayList<>();
        // params.sort 1 asks for oldest first; any other value, or none, gives newest first.
        for (JsonObject content : contentsIn(VisionTripServer.string(params, "navigationId"), VisionTripServer.integer(params, "sort") == 1)) {
            String dateStr = VisionTripServer.string(content, "dateStr");
            // The date filter is a prefix test on dateStr, so a shorter value such as yyyy-MM
            // matches a whole month.
            if (!date.isEmpty() && !dateStr.startsWith(date)) continue;
            JsonObject record = new JsonObject();
            for (String key : new String[] {"contentShowType", "dateStr", "resourceId", "source", "thumb", "wideThumb", "timeStr", "userName", "title"}) {
                record.addProperty(key, VisionTripServer.string(content, key));
            }
            // dateSplitStr is the first seven characters of dateStr, the year and month for a
            // yyyy-MM-dd layout; shorter strings pass whole.
            record.addProperty("dateSplitStr", dateStr.length() >= 7 ? dateStr.substring(0, 7) : dateStr);
            // vipOnly is copied unchanged, and only when the content was seeded with it.
            if (content.has("vipOnly")) record.add("vipOnly", content.get("vipOnly"));
            records.add(record);
        }
        // Here the page counters stay numbers, unlike channelPage and mediaContents.
        return ok(exchange, page(records, request, false));
    }

    /**
     * MediaContentRequest: the posts of the seeded media accounts (params.userId: that account's;
     * params.code: that contentShowType, "VIDEO" the video ones, "ALL" any), newest first, with
     * the user's flags, page pageNo.
     */
    private boolean mediaContents(HttpExchange exchange) throws IOException {
        JsonObject request = VisionTripServer.body(exchange);
        String userId = common.userId(exchange);
        JsonObject params = request.has("params") ? request.getAsJsonObject("params") : new JsonObject();
        String account = VisionTripServer.string(params, "userId");
        String code = VisionTripServer.string(params, "code");
        Set<String> accounts = new LinkedHashSet<>();
        // A post qualifies only when its userId is the mediaUserId of a seeded media account.
        for (JsonElement e : server.array("mediaAccounts")) accounts.add(VisionTripServer.string(e.getAsJsonObject(), "mediaUserId"));
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject content : contentsIn("", false)) {
            String owner = VisionTripServer.string(content, "userId");
            if (!accounts.contains(owner) || (!account.isEmpty() && !account.equals(owner))) continue;
            String type = VisionTripServer.string(content, "contentShowType");
            // Example: code VIDEO passes SHORT_VIDEO, SERIES, LIVE and LIVE_HIS; code LIVE passes
            // only LIVE; an empty code or ALL passes every type.
            if (!code.isEmpty() && !code.equals("ALL") && !code.equals(type)
                    && !(code.equals("VIDEO") && VIDEO_TYPES.contains(type))) continue;
            records.add(contentData(content, userId));
        }
        return ok(exchange, page(records, request, true));
    }

    /** The seeded media accounts as MediaRecommendResponse, followFlag for the signed-in user. */
    private boolean mediaRecommendations(HttpExchange exchange) throws IOException {
        String userId = common.userId(exchange);
        JsonArray reply = new JsonArray();
        for (JsonElement e : server.array("mediaAccounts")) {
            JsonObject account = e.getAsJsonObject().deepCopy();
            // followFlag is false for signed-out callers, since no follow record has a null user.
            account.addProperty("followFlag", common.isFollowing(userId, VisionTripServer.string(account, "mediaUserId")));
            reply.add(account);
        }
        return ok(exchange, reply);
    }

    /** SubjectDetailsBean of the seeded subject [subjectId]: its contents in the seeded order. */
    private boolean subject(HttpExchange exchange, String subjectId) throws IOException {
        String userId = common.userId(exchange);
        for (JsonElement e : server.array("subjects")) {
            JsonObject seeded = e.getAsJsonObject();
            // The path's subject id is matched against the seeded subject's resourceId.
            if (!VisionTripServer.string(seeded, "resourceId").equals(subjectId)) continue;
            JsonObject reply = seeded.deepCopy();
            reply.remove("items");
            JsonArray list = new JsonArray();
            for (JsonElement id : seeded.getAsJsonArray("items")) {
                JsonObject content = content(id.getAsString());
                // Item ids without a seeded content are skipped, so the list can be shorter than
                // items.
                if (content != null) list.add(contentData(content, userId));
            }
            reply.add("contentResponseList", list);
            return ok(exchange, reply);
        }
        // Reached only when no seeded subject has this id.
        return refuse(exchange, "专题不存在");
    }

    /** The next six of the seeded hot words (the batch moves on with each call: "换一换"). */
    private JsonElement searchKeywords() {
        JsonArray words = server.array("searchKeywords");
        JsonArray reply = new JsonArray();
        if (words.isEmpty()) return reply;
        // Ceiling division: 14 words make 3 batches, served as words 0-5, then 6-11, then 12-13,
        // then 0-5 again.
        int batches = (words.size() + 5) / 6;
        int start = (keywordBatch++ % batches) * 6;
        for (int i = start; i < Math.min(words.size(), start + 6); i++) reply.add(words.get(i));
        return reply;
    }

    /** The seeded AI prompt recommendations with status "1", pinned ones first, then by order. */
    private JsonElement searchRecommendations() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.array("searchRecommendations")) {
            if ("1".equals(VisionTripServer.string(e.getAsJsonObject(), "status"))) list.add(e.getAsJsonObject());
        }
        // The key !pinned is false for pinned entries, and false sorts before true, so pinned ones
        // come first; each entry needs a boolean pinned and a numeric order.
        list.sort(Comparator.<JsonObject, Boolean>comparing(r -> !r.get("pinned").getAsBoolean())
                .thenComparingInt(r -> Integer.parseInt(VisionTripServer.string(r, "order"))));
        JsonArray reply = new JsonArray();
        list.forEach(reply::add);
        return reply;
    }

    /** SearchRequest: the contents whose title, desc or userName holds the keyword (any case), newest first, page pageNo. */
    private boolean search(HttpExchange exchange) throws IOException {
        JsonObject request = VisionTripServer.body(exchange);
        String userId = common.userId(exchange);
        // The keyword and the searched text are both lowercased with Locale.ROOT, so the match
        // ignores case the same way in every locale.
        String keyword = VisionTripServer.string(request, "keyword").trim().toLowerCase(Locale.ROOT);
        if (keyword.isEmpty()) return refuse(exchange, "请输入关键字");
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject content : contentsIn("", false)) {
            // Joining with newlines keeps a keyword from matching across the end of one field and
            // the start of the next, unless the keyword holds a newline itself.
            String text = (VisionTripServer.string(content, "title") + "\n" + VisionTripServer.string(content, "desc") + "\n"
                    + VisionTripServer.string(content, "userName")).toLowerCase(Locale.ROOT);
            if (text.contains(keyword)) records.add(contentData(content, userId));
        }
        // Counters stay numbers here; search results come newest first because contentsIn sorts
        // them so.
        return ok(exchange, page(records, request, false));
    }
}
