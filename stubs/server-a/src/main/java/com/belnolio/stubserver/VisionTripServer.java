/*
 * Stand-in for app A's ("VisionTrip") backend server, for Robolectric tests and the start example.
 * A loopback-only HTTP server on the JDK's com.sun.net.httpserver. Its state is held in memory,
 * seeded from seed.json beside this class; every answer is computed from the request and that
 * state, wrapped as the app's ApiResponse: {"code":"200","message":...,"success":true,"data":...}.
 */
package com.belnolio.stubserver;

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
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VisionTripServer {

    private static final String SEED = "seed.json";
    private static final String STATIC_PREFIX = "/static/";

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final int port;
    private HttpServer server;
    private volatile String baseUrl;
    private JsonObject state;
    private WebEndpoints web;
    private AccountEndpoints account;
    HomeEndpoints home;
    private MediaEndpoints media;

    /** @param port the port to bind on 127.0.0.1; 0 picks a free one */
    public VisionTripServer(int port) {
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
        try (InputStream in = VisionTripServer.class.getResourceAsStream(SEED)) {
            if (in == null) throw new IOException(SEED + " not found beside " + VisionTripServer.class.getName());
            state = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        if (web != null) web.stop();
        web = new WebEndpoints(this);
        account = new AccountEndpoints(this);
        home = new HomeEndpoints(this);
        media = new MediaEndpoints(this, state, home.common);
    }

    /** The base URL the app's Retrofit is pointed at, e.g. "http://127.0.0.1:PORT/". */
    public String getBaseUrl() {
        if (baseUrl == null) throw new IllegalStateException("server not started");
        return baseUrl;
    }

    /** The verify code last sent to phone and not used yet (the SMS a user would read), else null. */
    public String sentCode(String phone) {
        return account.sentCode(phone);
    }

    /** Stops serving. Not synchronized: HttpServer.stop waits for a handler that may hold the lock. */
    public void stop() {
        HttpServer running;
        synchronized (this) {
            running = server;
            server = null;
        }
        if (running != null) running.stop(0);
        try {
            if (web != null) web.stop();
        } catch (IOException e) {
            // already closed
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            JsonElement data;
            if (web.handle(exchange, method, path)) {
                return;
            } else if ("GET".equals(method) && path.equals("/gs/splash/active")) {
                data = activeSplash();
            } else if ("GET".equals(method) && path.equals("/gs/appVersion/check")) {
                Map<String, String> query = query(exchange);
                data = versionCheck(query.get("osType"), query.get("currentVersion"));
            } else if ("GET".equals(method) && path.equals("/gs/appnavigation/getNavigationGray")) {
                data = new JsonPrimitive(state.has("navigationGray") && state.get("navigationGray").getAsBoolean());
            } else if ("GET".equals(method) && path.equals("/gs/appTheme/getActiveTheme")) {
                data = activeTheme();
            } else if ("POST".equals(method) && path.equals("/gs/appnavigation/queryAllAppNavigation")) {
                data = navigations(body(exchange), home.savedNavigationIds(userForToken(exchange)));
            } else if ("GET".equals(method) && path.startsWith("/gs/pageSettings/queryConfig/")) {
                data = pageSettings(path.substring("/gs/pageSettings/queryConfig/".length()));
            } else if (media.handle(exchange, method, path)) {
                return;
            } else if (home.handle(exchange, method, path)) {
                return;
            } else if ("POST".equals(method) && path.equals("/gs/user/userInfo")) {
                JsonObject user = userForToken(exchange);
                if (user == null) {
                    reply(exchange, 200, "600", "请先登录", false, JsonNull.INSTANCE);
                    return;
                }
                data = user;
            } else if (account.handle(exchange, method, path)) {
                return;
            } else {
                reply(exchange, 404, "404", "Not Found: " + method + " " + path, false, JsonNull.INSTANCE);
                return;
            }
            reply(exchange, 200, "200", "success", true, data);
        } catch (RuntimeException e) {
            reply(exchange, 500, "500", "Server error: " + e, false, JsonNull.INSTANCE);
        }
    }

    /** The first enabled seeded advert, without the server's own "enabled" flag; null when none is. */
    private JsonElement activeSplash() {
        for (JsonElement e : array("splashAdverts")) {
            JsonObject advert = e.getAsJsonObject();
            if (advert.has("enabled") && advert.get("enabled").getAsBoolean()) {
                JsonObject copy = advert.deepCopy();
                copy.remove("enabled");
                return copy;
            }
        }
        return JsonNull.INSTANCE;
    }

    /**
     * VersionGsModel for the seeded release of osType: an update when currentVersion is below
     * latestVersion, forced when it is also below minSupportedVersion. An unknown osType has none.
     */
    private JsonElement versionCheck(String osType, String currentVersion) {
        JsonObject reply = new JsonObject();
        reply.addProperty("hasUpdate", false);
        reply.addProperty("forceUpdate", false);
        for (JsonElement e : array("appVersions")) {
            JsonObject release = e.getAsJsonObject();
            if (!string(release, "osType").equals(osType)) continue;
            String latest = string(release, "latestVersion");
            boolean hasUpdate = compareVersions(currentVersion, latest) < 0;
            reply.addProperty("hasUpdate", hasUpdate);
            reply.addProperty("forceUpdate",
                    hasUpdate && compareVersions(currentVersion, string(release, "minSupportedVersion")) < 0);
            reply.addProperty("latestVersion", latest);
            for (String key : new String[] {"changelog", "packageUrl", "packageFileName", "packageSize", "storeUrl"}) {
                if (release.has(key)) reply.add(key, release.get(key));
            }
            // The package is served here: its address is absolute, as the app downloads it as given.
            if (string(release, "packageUrl").startsWith("/")) {
                reply.addProperty("packageUrl", web.packageBase() + string(release, "packageUrl"));
            }
            break;
        }
        return reply;
    }

    /** Compares dotted versions part by part as numbers; a missing or non-numeric part counts as 0. */
    static int compareVersions(String a, String b) {
        String[] pa = a == null ? new String[0] : a.trim().split("\\.");
        String[] pb = b == null ? new String[0] : b.trim().split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int c = Integer.compare(number(pa, i), number(pb, i));
            if (c != 0) return c;
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        if (i >= parts.length) return 0;
        try {
            return Integer.parseInt(parts[i].replaceAll("\\D.*$", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The first seeded theme with status 1 (ActiveThemeBean), else null. */
    private JsonElement activeTheme() {
        for (JsonElement e : array("themes")) {
            JsonObject theme = e.getAsJsonObject();
            if (theme.has("status") && theme.get("status").getAsInt() == 1) return theme;
        }
        return JsonNull.INSTANCE;
    }

    /**
     * The enabled (status 1) navigation tabs sorted by sort. MainTabRequest.subscribeFlag 1 keeps
     * the subscribed ones (subscribed, or defaultSubscribeFlag 1), 0 the others; no flag keeps all.
     * A signed-in user who saved a set (updateUserNavigationSettings) has those ids subscribed, in
     * the saved order, instead of the seeded flags.
     */
    private JsonElement navigations(JsonObject request, List<String> saved) {
        Integer flag = request.has("subscribeFlag") && !request.get("subscribeFlag").isJsonNull()
                ? request.get("subscribeFlag").getAsInt() : null;
        List<JsonObject> tabs = new ArrayList<>();
        for (JsonElement e : array("navigations")) {
            JsonObject tab = e.getAsJsonObject();
            if (integer(tab, "status") != 1) continue;
            boolean subscribed = integer(tab, "defaultSubscribeFlag") == 1 || (saved != null
                    ? saved.contains(string(tab, "id")) : tab.has("subscribed") && tab.get("subscribed").getAsBoolean());
            if (flag != null && subscribed != (flag == 1)) continue;
            JsonObject copy = tab.deepCopy();
            copy.remove("subscribed");
            tabs.add(copy);
        }
        tabs.sort(Comparator.comparingInt(t -> integer(t, "sort")));
        if (saved != null) tabs.sort(Comparator.comparingInt(t -> {
            int at = saved.indexOf(string(t, "id"));
            return at < 0 ? Integer.MAX_VALUE : at;
        }));
        JsonArray reply = new JsonArray();
        tabs.forEach(reply::add);
        return reply;
    }

    /**
     * The seeded items of pageCode grouped into HomeServiceResponse {groupName, value}, groups by
     * groupSort and items by sort; an unknown pageCode gives an empty list.
     */
    private JsonElement pageSettings(String pageCode) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : array("pageSettings")) {
            JsonObject item = e.getAsJsonObject();
            if (string(item, "pageCode").equals(pageCode)) items.add(item);
        }
        items.sort(Comparator.<JsonObject>comparingInt(i -> integer(i, "groupSort")).thenComparingInt(i -> integer(i, "sort")));
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject item : items) {
            groups.computeIfAbsent(string(item, "groupName"), g -> new JsonArray()).add(item);
        }
        JsonArray reply = new JsonArray();
        groups.forEach((name, value) -> {
            JsonObject group = new JsonObject();
            group.addProperty("groupName", name);
            group.add("value", value);
            reply.add(group);
        });
        return reply;
    }

    /**
     * The seeded user whose token is the request's "Authorization: Bearer ..." header (as
     * MyHeadInterceptor sends it), without the token; null when there is no such header or user.
     */
    JsonObject userForToken(HttpExchange exchange) {
        JsonObject user = userRecord(exchange);
        if (user == null) return null;
        JsonObject copy = user.deepCopy();
        copy.remove("token");
        copy.remove("password");
        return copy;
    }

    /** The seeded user record (not a copy) whose token the request carries, else null. */
    JsonObject userRecord(HttpExchange exchange) {
        List<String> headers = exchange.getRequestHeaders().get("Authorization");
        if (headers == null) return null;
        for (String header : headers) {
            if (!header.startsWith("Bearer ")) continue;
            String token = header.substring("Bearer ".length()).trim();
            for (JsonElement e : array("users")) {
                JsonObject user = e.getAsJsonObject();
                if (!token.isEmpty() && string(user, "token").equals(token)) return user;
            }
        }
        return null;
    }

    JsonObject state() {
        return state;
    }

    JsonArray array(String key) {
        return state.has(key) ? state.getAsJsonArray(key) : new JsonArray();
    }

    static String string(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static int integer(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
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

    /**
     * The request's JSON object body; read once and kept (with its exchange: the JDK's attributes
     * are the context's), so every handler can read it.
     */
    static JsonObject body(HttpExchange exchange) throws IOException {
        Object[] kept = (Object[]) exchange.getAttribute("body");
        if (kept == null || kept[0] != exchange) {
            kept = new Object[] {exchange, new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)};
            exchange.setAttribute("body", kept);
        }
        String text = ((String) kept[1]).trim();
        if (text.isEmpty()) return new JsonObject();
        JsonElement parsed = JsonParser.parseString(text);
        return parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
    }

    void reply(HttpExchange exchange, int status, String code, String message, boolean success,
                       JsonElement data) throws IOException {
        JsonObject response = new JsonObject();
        response.addProperty("code", code);
        response.addProperty("message", message);
        response.addProperty("success", success);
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

    /** A copy of what the server holds under key (e.g. what the app sent it), for the tests. */
    /** Test side: puts value under key of the state (null removes it); returns what was there, to put back. */
    public synchronized JsonElement replace(String key, JsonElement value) {
        JsonElement old = state.remove(key);
        if (value != null) state.add(key, value);
        return old;
    }

    public synchronized JsonArray records(String key) {
        return array(key).deepCopy();
    }

    /** The state kept under key, created empty when absent. */
    JsonArray records(String key, boolean create) {
        if (!state.has(key)) state.add(key, new JsonArray());
        return state.getAsJsonArray(key);
    }

    /** Runs the server on the port given as the first argument (default 0, a free port) until killed. */
    public static void main(String[] args) throws IOException {
        VisionTripServer server = new VisionTripServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        server.start();
        System.out.println("VisionTrip stand-in backend at " + server.getBaseUrl());
    }
}
