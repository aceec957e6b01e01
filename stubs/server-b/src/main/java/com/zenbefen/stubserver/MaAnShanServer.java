/*
 * Stand-in for app B's ("MaAnShan") backend server, for Robolectric tests and the start example.
 * A loopback-only HTTP server on the JDK's com.sun.net.httpserver, answering the paths that
 * OnAirConsts.publicUrl() + "api/xy/..." builds. Its state is held in memory, seeded from
 * seed.json beside this class; every answer is computed from the request and that state, wrapped
 * as the app's BaseBodyDataModel: {"code":0,"message":...,"data":...} (code 0 is success).
 */
package com.zenbefen.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MaAnShanServer {

    private static final String SEED = "seed.json";
    private static final String STATIC_PREFIX = "/static/";
    private static final String APP = "/api/xy/app/v1/";

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final int port;
    private HttpServer server;
    private UserEndpoints users;
    private volatile String baseUrl;
    JsonObject state;
    private NewsEndpoints news;
    private LiveEndpoints live;
    MediaEndpoints media;
    private final StaticFiles statics = new StaticFiles(this);

    /** @param port the port to bind on 127.0.0.1; 0 picks a free one */
    public MaAnShanServer(int port) {
        this.port = port;
    }

    public synchronized void start() throws IOException {
        if (server != null) return;
        reset();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Back to the seed's data with no codes, sign-ins or uploads: the state the server starts in. */
    public synchronized void reset() throws IOException {
        try (InputStream in = MaAnShanServer.class.getResourceAsStream(SEED)) {
            if (in == null) throw new IOException(SEED + " not found beside " + MaAnShanServer.class.getName());
            state = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        users = new UserEndpoints(this);
        news = new NewsEndpoints(this);
        live = new LiveEndpoints(this);
        media = new MediaEndpoints(this);
        media.seed();
    }

    /** The base URL for the system property "onair.host" that OnAirConsts reads, e.g. "http://127.0.0.1:PORT/". */
    public String getBaseUrl() {
        if (baseUrl == null) throw new IllegalStateException("server not started");
        return baseUrl;
    }

    /** The last verification code sent to the phone (what its owner reads in the text message), or null. */
    public String sentCode(String phone) {
        return users.sentCode(phone);
    }

    /** Whether the user of this id is signed in (holds a token). */
    boolean signedIn(String userId) {
        return users.signedIn(userId) != null;
    }

    /** A copy of the state held under the seed's top-level key (e.g. what the app has posted since the start). */
    public synchronized JsonArray state(String key) {
        return array(key).deepCopy();
    }

    /** Stops serving. Not synchronized: HttpServer.stop waits for a handler that may hold the lock. */
    public void stop() {
        HttpServer running;
        synchronized (this) {
            running = server;
            server = null;
        }
        if (running != null) running.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange);
            users.heard(query);
            JsonElement data = null;
            if ("GET".equals(method) && path.equals("/api/xy/toc/v1/queryConfig")) {
                data = config(query.get("companyId"), query.get("productId"));
            } else if ("GET".equals(method) && path.equals("/api/xy/appGlobalConfig/v1/queryByProductId")) {
                data = config(null, query.get("productId"));
            } else if ("GET".equals(method) && path.equals(APP + "queryMenusBaseInfoByProductId")) {
                data = menus(query.get("productId"));
            } else if ("GET".equals(method) && path.equals(APP + "getModelsAdv")) {
                data = adverts(query.get("putPlaceRouterId"));
            } else if ("GET".equals(method) && path.equals(APP + "queryRegion")) {
                data = page(array("regions"), query, "currentPage", "pageNum").getAsJsonArray("results");
            } else if ("GET".equals(method) && path.equals(APP + "queryCompanyGroup")) {
                data = companyGroup(page(array("regions"), query, "currentPage", "pageNum").getAsJsonArray("results"));
            } else if ("POST".equals(method) && path.equals(APP + "getSubscribe")) {
                data = channels(body(exchange));
            } else if ("GET".equals(method) && (path.equals(APP + "queryModelsConfig") || path.equals(APP + "queryMenuModelsConfig"))) {
                JsonObject channel = channel(query.get("pageId"));
                data = channel == null ? null : channel.getAsJsonArray("modules");
            } else if ("GET".equals(method) && (path.equals(APP + "queryDatas") || path.equals(APP + "queryMenuDatas"))) {
                JsonObject channel = channel(query.get("pageId"));
                data = channel == null ? null : moduleDatas(channel, query.get("modules"));
            } else if ("GET".equals(method) && path.equals(APP + "search")) {
                data = page(search(query.get("keywords")), query, "currentPage", "pageNum");
            } else if (live.stream(exchange, path)) {
                return;
            } else if (live.handles(path)) {
                data = live.answer(path, query, body(exchange));
            } else if (news.handles(method, path)) {
                data = news.answer(method, path, query, body(exchange));
            } else if (media.serves(exchange, method, path)) {
                return;
            } else if (media.handles(method, path)) {
                data = media.answer(method, path, query, body(exchange));
            } else if (users.handle(exchange, method, path.replaceAll("/+", "/"), query)) {
                return;
            } else if (statics.serves(exchange, method, path)) {
                return;
            } else {
                reply(exchange, 404, 404, "Not Found: " + method + " " + path, JsonNull.INSTANCE);
                return;
            }
            if (data == null) {
                reply(exchange, 200, 1, "not found: " + exchange.getRequestURI().getRawQuery(), JsonNull.INSTANCE);
            } else {
                reply(exchange, 200, 0, "success", data);
            }
        } catch (Refused e) {
            reply(exchange, 200, e.code, e.getMessage(), JsonNull.INSTANCE);
        } catch (RuntimeException e) {
            reply(exchange, 500, 500, "Server error: " + e, JsonNull.INSTANCE);
        }
    }

    /** An endpoint's refusal (a missing field, a wrong id): answered as {"code": code, "message": message, "data": null}. */
    static final class Refused extends RuntimeException {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** The ConfigModel of the seeded place with this productId (and companyId, when given); null when none. */
    private JsonElement config(String companyId, String productId) {
        for (JsonElement e : array("configs")) {
            JsonObject config = e.getAsJsonObject();
            if (string(config, "productId").equals(productId)
                    && (companyId == null || string(config, "companyId").equals(companyId))) {
                return config;
            }
        }
        return null;
    }

    /** The BottomMenuInfo list of the product, by sort; a product without menus has an empty list. */
    private JsonElement menus(String productId) {
        List<JsonObject> menus = new ArrayList<>();
        for (JsonElement e : array("menus")) {
            if (string(e.getAsJsonObject(), "productId").equals(productId)) menus.add(e.getAsJsonObject());
        }
        return sorted(menus, "productId");
    }

    /** The enabled CustomAdvModels put on any of the comma-joined places asked (e.g. "startPage"). */
    private JsonElement adverts(String places) {
        List<String> asked = places == null ? List.of() : Arrays.asList(places.split(","));
        JsonArray reply = new JsonArray();
        for (JsonElement e : array("adverts")) {
            JsonObject advert = e.getAsJsonObject();
            if (advert.has("enabled") && advert.get("enabled").getAsBoolean() && asked.contains(string(advert, "putPlaceRouterId"))) {
                JsonObject copy = advert.deepCopy();
                copy.remove("enabled");
                reply.add(copy);
            }
        }
        return reply;
    }

    /**
     * The regions for the place chooser: grouped by labelName under companyMap ("containLabel":
     * "yes") when they carry labels, else as a flat companyList.
     */
    private JsonElement companyGroup(JsonArray regions) {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonElement e : regions) {
            String label = string(e.getAsJsonObject(), "labelName");
            if (!label.isEmpty()) groups.computeIfAbsent(label, l -> new JsonArray()).add(e);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("containLabel", groups.isEmpty() ? "no" : "yes");
        if (groups.isEmpty()) {
            reply.add("companyList", regions);
        } else {
            JsonObject map = new JsonObject();
            groups.forEach(map::add);
            reply.add("companyMap", map);
        }
        return reply;
    }

    /** {pages}: the ChannelItems of the body's menuId and companyId, by sort. */
    private JsonElement channels(JsonObject request) {
        List<JsonObject> pages = new ArrayList<>();
        for (JsonElement e : array("channels")) {
            JsonObject channel = e.getAsJsonObject();
            if (string(channel, "menuId").equals(string(request, "menuId"))
                    && string(channel, "companyId").equals(string(request, "companyId"))) {
                pages.add(channel);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("pages", sorted(pages, "menuId", "modules"));
        return reply;
    }

    JsonObject channel(String pageId) {
        for (JsonElement e : array("channels")) {
            if (string(e.getAsJsonObject(), "pageId").equals(pageId)) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * For each "moduleId_pNo_pageCount" entry of modules that names a module of the channel:
     * {moduleId: {code, docs: that page of the module's articles, newest first}}.
     */
    private JsonElement moduleDatas(JsonObject channel, String modules) {
        JsonObject reply = new JsonObject();
        for (String entry : modules == null ? new String[0] : modules.split(",")) {
            String[] parts = entry.split("_");
            if (parts.length < 3) continue;
            String moduleId = String.join("_", Arrays.copyOf(parts, parts.length - 2));
            boolean known = false;
            for (JsonElement m : channel.getAsJsonArray("modules")) {
                known |= string(m.getAsJsonObject(), "_id").equals(moduleId);
            }
            if (!known) continue;
            List<JsonObject> articles = new ArrayList<>();
            for (JsonElement e : array("articles")) {
                if (string(e.getAsJsonObject(), "moduleId").equals(moduleId)) articles.add(e.getAsJsonObject());
            }
            articles.sort(Comparator.comparing((JsonObject a) -> string(a, "ctime")).reversed());
            Map<String, String> paging = Map.of("p", parts[parts.length - 2], "n", parts[parts.length - 1]);
            JsonObject result = new JsonObject();
            result.addProperty("code", 0);
            result.add("docs", page(articles, paging, "p", "n"));
            reply.add(moduleId, result);
        }
        return reply;
    }

    /** The articles whose title or source holds the keywords (ignoring case), newest first. */
    private List<JsonObject> search(String keywords) {
        String needle = keywords == null ? "" : keywords.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : array("articles")) {
            JsonObject article = e.getAsJsonObject();
            if (!needle.isEmpty() && (string(article, "title") + " " + string(article, "source"))
                    .toLowerCase(Locale.ROOT).contains(needle)) {
                found.add(article);
            }
        }
        found.sort(Comparator.comparing((JsonObject a) -> string(a, "ctime")).reversed());
        return found;
    }

    /**
     * A page as the app's BaseDoc reads it: {currentPage, pageNum, totalRecord, results}, for the
     * 1-based page and page size named in params (defaults 1 and 10), without the server's own fields.
     */
    JsonObject page(Iterable<? extends JsonElement> all, Map<String, String> params, String pageKey, String sizeKey) {
        int current = Math.max(1, number(params.get(pageKey), 1));
        int size = Math.max(1, number(params.get(sizeKey), 10));
        List<JsonObject> items = new ArrayList<>();
        all.forEach(e -> items.add(e.getAsJsonObject()));
        JsonObject reply = new JsonObject();
        reply.addProperty("currentPage", current);
        reply.addProperty("pageNum", size);
        reply.addProperty("totalRecord", items.size());
        int from = (int) Math.min((long) (current - 1) * size, items.size());
        reply.add("results", sorted(items.subList(from, Math.min(from + size, items.size())), "moduleId"));
        return reply;
    }

    /** Copies of the items in seed order by "sort" (when they have one), without sort and the keys given. */
    static JsonArray sorted(List<JsonObject> items, String... drop) {
        List<JsonObject> copy = new ArrayList<>(items);
        copy.sort(Comparator.comparingInt(o -> o.has("sort") ? o.get("sort").getAsInt() : 0));
        JsonArray reply = new JsonArray();
        for (JsonObject item : copy) {
            JsonObject c = item.deepCopy();
            c.remove("sort");
            for (String key : drop) c.remove(key);
            reply.add(c);
        }
        return reply;
    }

    /** The list held under key, made (empty) first when the seed has none. */
    void ensure(String key) {
        if (!state.has(key)) state.add(key, new JsonArray());
    }

    JsonArray array(String key) {
        return state.has(key) ? state.getAsJsonArray(key) : new JsonArray();
    }

    static String string(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static int number(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return params;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    static JsonObject body(HttpExchange exchange) throws IOException {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        JsonElement parsed = JsonParser.parseString(text);
        return parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
    }

    void reply(HttpExchange exchange, int status, int code, String message, JsonElement data) throws IOException {
        JsonObject response = new JsonObject();
        response.addProperty("code", code);
        response.addProperty("message", message);
        response.add("data", withBaseUrl(data));
        byte[] bytes = gson.toJson(response).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A copy of the element with each "/static/..." string made absolute on this server's base URL. */
    private JsonElement withBaseUrl(JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith(STATIC_PREFIX)) {
            return new JsonPrimitive(baseUrl + e.getAsString().substring(1));
        }
        if (e.isJsonArray()) {
            JsonArray copy = new JsonArray();
            e.getAsJsonArray().forEach(item -> copy.add(withBaseUrl(item)));
            return copy;
        }
        if (e.isJsonObject()) {
            JsonObject copy = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(entry -> copy.add(entry.getKey(), withBaseUrl(entry.getValue())));
            return copy;
        }
        return e;
    }

    /** Runs the server on the port given as the first argument (default 8090, OnAirConsts' default host) until killed. */
    public static void main(String[] args) throws IOException {
        MaAnShanServer server = new MaAnShanServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        server.start();
        System.out.println("MaAnShan stand-in backend at " + server.getBaseUrl());
    }
}
