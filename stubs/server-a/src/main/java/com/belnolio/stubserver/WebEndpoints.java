/*
 * Part of the stand-in for app A's backend (see VisionTripServer): the endpoints of the web
 * container and its bridge, feedback and UGC (with the object store they upload to), tracking,
 * crash logs and the files the update, the theme and the seed name. Records of what the app sent are kept
 * in the server's state under feedbacks, ugcContents, thirdBinds, trackingEvents
 * and errorLogs; the object store keeps what is put, in memory, and serves it back.
 */
package com.belnolio.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

final class WebEndpoints {

    /** The object store's bucket; the credential reply names it. */
    static final String BUCKET = "visiontrip-upload";

    private final VisionTripServer server;
    private final Map<String, byte[]> objects = new HashMap<>();

    WebEndpoints(VisionTripServer server) {
        this.server = server;
    }

    /** Answers the request when it is one of these endpoints; false leaves it to the server. */
    boolean handle(HttpExchange exchange, String method, String path) throws IOException {
        if (path.startsWith("/" + BUCKET + "/")) {
            objectStore(exchange, method, path.substring(1));
            return true;
        }
        if ("GET".equals(method) && (path.startsWith("/static/apk/") || path.startsWith("/static/theme/") || seedNames(path))) {
            staticFile(exchange, path);
            return true;
        }
        JsonElement data;
        if ("GET".equals(method) && path.equals("/api/file/getZosCredential")) {
            if (server.userForToken(exchange) == null) return notLoggedIn(exchange);
            data = credential();
        } else if ("POST".equals(method) && path.equals("/gs/feedback/save")) {
            JsonObject user = server.userForToken(exchange);
            if (user == null) return notLoggedIn(exchange);
            JsonObject request = VisionTripServer.body(exchange);
            String content = VisionTripServer.string(request, "content");
            if (content.length() < 5 || content.length() > 200) {
                return fail(exchange, "问题描述需5-200个字");
            }
            JsonObject feedback = request.deepCopy();
            feedback.addProperty("userId", VisionTripServer.string(user, "userId"));
            feedback.addProperty("gmtCreate", now());
            server.records("feedbacks", true).add(feedback);
            JsonObject reply = new JsonObject();
            reply.addProperty("gmtCreate", VisionTripServer.string(feedback, "gmtCreate"));
            data = reply;
        } else if ("POST".equals(method) && path.equals("/gs/user/addUgcContent")) {
            JsonObject user = server.userForToken(exchange);
            if (user == null) return notLoggedIn(exchange);
            JsonObject request = VisionTripServer.body(exchange);
            boolean hasImages = request.has("ugcImages") && request.get("ugcImages").isJsonArray()
                    && request.getAsJsonArray("ugcImages").size() > 0;
            if (VisionTripServer.string(request, "ugcText").isEmpty() && !hasImages
                    && VisionTripServer.string(request, "ugcVideo").isEmpty()) {
                return fail(exchange, "请填写内容");
            }
            JsonObject ugc = request.deepCopy();
            ugc.addProperty("userId", VisionTripServer.string(user, "userId"));
            ugc.addProperty("gmtCreate", now());
            server.records("ugcContents", true).add(ugc);
            data = new JsonPrimitive(true);
        } else if ("POST".equals(method) && path.equals("/gs/user/bindThirdInfo")) {
            JsonObject user = server.userForToken(exchange);
            if (user == null) return notLoggedIn(exchange);
            JsonObject bind = VisionTripServer.body(exchange);
            if (VisionTripServer.string(bind, "openId").isEmpty()) return fail(exchange, "缺少openId");
            bind.addProperty("userId", VisionTripServer.string(user, "userId"));
            server.records("thirdBinds", true).add(bind);
            data = new JsonPrimitive(true);
        } else if ("POST".equals(method) && path.equals("/gs/share/qrCode")) {
            data = share(VisionTripServer.body(exchange));
        } else if ("POST".equals(method) && path.equals("/gansu-algorithm/recommend/tracking_new")) {
            JsonObject entity = VisionTripServer.body(exchange);
            if (!entity.has("events") || !entity.get("events").isJsonArray()) return fail(exchange, "events missing");
            for (JsonElement event : entity.getAsJsonArray("events")) {
                JsonObject copy = event.getAsJsonObject().deepCopy();
                if (entity.has("common")) copy.add("common", entity.get("common"));
                server.records("trackingEvents", true).add(copy);
            }
            data = JsonNull.INSTANCE;
        } else if ("POST".equals(method) && path.equals("/node/log/log/writeError")) {
            JsonObject error = VisionTripServer.body(exchange);
            if (VisionTripServer.string(error, "errorInfo").isEmpty()) return fail(exchange, "errorInfo missing");
            server.records("errorLogs", true).add(error);
            data = new JsonPrimitive("ok");
        } else {
            return false;
        }
        server.reply(exchange, 200, "200", "success", true, data);
        return true;
    }

    /** The upload credential: the object store of this server, its bucket and a key pair. */
    private JsonElement credential() {
        JsonObject reply = new JsonObject();
        String base = server.getBaseUrl();
        reply.addProperty("endpoint", base.substring(0, base.length() - 1));
        reply.addProperty("bucket", BUCKET);
        reply.addProperty("accessKeyId", "stand-in-access-key");
        reply.addProperty("secretAccessKey", "stand-in-secret-key");
        reply.addProperty("expiration", LocalDateTime.now().plusHours(1).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
        return reply;
    }

    /** ShareResponse for the shared content (ShareRequestBean page + data.resourceId/contentShowType). */
    private JsonElement share(JsonObject request) {
        JsonObject data = request.has("data") && request.get("data").isJsonObject()
                ? request.getAsJsonObject("data") : new JsonObject();
        String resourceId = VisionTripServer.string(data, "resourceId");
        String type = VisionTripServer.string(data, "contentShowType");
        String title = "分享";
        for (JsonObject item : server.home.common.resources(resourceId)) {
            if (VisionTripServer.string(item, "title").isEmpty()) continue;
            title = VisionTripServer.string(item, "title");
            break;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("contentShowType", type);
        reply.addProperty("page", VisionTripServer.string(request, "page") + "?resourceId=" + resourceId);
        reply.addProperty("qrCodeUrl", "/static/theme/qr_" + resourceId + ".png");
        reply.addProperty("thumb", "/static/theme/thumb_" + resourceId + ".png");
        reply.addProperty("title", title);
        reply.addProperty("userName", "gh_visiontrip");
        return reply;
    }

    /**
     * An S3 object store on paths /BUCKET/KEY: PUT stores the body (aws-chunked bodies are
     * unwrapped), GET and HEAD serve it back, anything else or an unknown key is 404.
     */
    private void objectStore(HttpExchange exchange, String method, String key) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        // Any PUT is stored without checking its Authorization header or request signature, unlike
        // S3, which refuses a request whose signature does not match the access key's secret.
        if ("PUT".equals(method)) {
            String encoding = exchange.getRequestHeaders().getFirst("Content-Encoding");
            String sha = exchange.getRequestHeaders().getFirst("x-amz-content-sha256");
            boolean chunked = (encoding != null && encoding.contains("aws-chunked"))
                    || (sha != null && sha.startsWith("STREAMING-"));
            byte[] content = chunked ? unchunk(body) : body;
            objects.put(key, content);
            // The ETag of a single put is the hex MD5 of the content; the client checks it.
            exchange.getResponseHeaders().set("ETag", "\"" + md5Hex(content) + "\"");
            send(exchange, 200, "application/xml", new byte[0]);
            return;
        }
        byte[] stored = objects.get(key);
        // Here DELETE, like every method other than PUT, GET and HEAD, gets 404 even for a stored
        // key, unlike S3, where DELETE removes the object and answers 204.
        if (stored == null || !("GET".equals(method) || "HEAD".equals(method))) {
            send(exchange, 404, "application/xml", "<Error><Code>NoSuchKey</Code></Error>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        // GET and HEAD always answer application/octet-stream with no ETag, unlike S3, which
        // returns the Content-Type given at the PUT and the object's ETag.
        send(exchange, 200, "application/octet-stream", "HEAD".equals(method) ? null : stored);
    }

    /** The payload of an aws-chunked body: "hex-size;chunk-signature=...\r\n" data "\r\n", ending with size 0. */
    private static byte[] unchunk(byte[] body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int i = 0;
        while (i < body.length) {
            int lineEnd = i;
            while (lineEnd + 1 < body.length && !(body[lineEnd] == '\r' && body[lineEnd + 1] == '\n')) lineEnd++;
            String header = new String(body, i, lineEnd - i, StandardCharsets.US_ASCII);
            // The chunk-signature after the semicolon is dropped unchecked, unlike S3, which
            // verifies each chunk's signature as a chain starting from the request's seed
            // signature.
            int size = Integer.parseInt(header.split(";")[0].trim(), 16);
            if (size == 0) break;
            out.write(body, lineEnd + 2, size);
            i = lineEnd + 2 + size + 2;
        }
        return out.toByteArray();
    }

    private ServerSocket packages;

    /**
     * The base address of the update packages, served on a port of their own by hand: this JDK
     * server spells its length header "Content-length", and the app's downloader (Aria) looks
     * "Content-Length" up in the header map by its exact spelling.
     */
    synchronized String packageBase() {
        if (packages == null) {
            try {
                packages = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            Thread thread = new Thread(this::servePackages, "stand-in update packages");
            thread.setDaemon(true);
            thread.start();
        }
        return "http://127.0.0.1:" + packages.getLocalPort();
    }

    /** GET or HEAD /static/apk/NAME.apk (whole or a range), one connection at a time, each closed after its answer. */
    private void servePackages() {
        while (!packages.isClosed()) {
            try (Socket socket = packages.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
                String[] request = String.valueOf(in.readLine()).split(" ");
                String range = null;
                for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                    if (line.toLowerCase().startsWith("range: bytes=")) range = line.substring("range: bytes=".length()).trim();
                }
                String path = request.length > 1 ? request[1] : "";
                boolean found = path.startsWith("/static/apk/") && path.endsWith(".apk");
                byte[] whole = found ? packageBytes(path.substring(path.lastIndexOf('/') + 1)) : new byte[0];
                // A range "FROM-[TO]" gets that part (206), as a download that can resume asks.
                int from = 0, to = whole.length - 1;
                if (found && range != null && range.matches("\\d+-\\d*")) {
                    from = Integer.parseInt(range.substring(0, range.indexOf('-')));
                    String end = range.substring(range.indexOf('-') + 1);
                    if (!end.isEmpty()) to = Math.min(to, Integer.parseInt(end));
                }
                byte[] body = java.util.Arrays.copyOfRange(whole, Math.min(from, whole.length), Math.max(Math.min(from, whole.length), to + 1));
                String status = !found ? "404 Not Found" : range != null ? "206 Partial Content" : "200 OK";
                OutputStream out = socket.getOutputStream();
                out.write(("HTTP/1.1 " + status + "\r\n"
                        + "Content-Type: application/vnd.android.package-archive\r\n"
                        + (range != null && found ? "Content-Range: bytes " + from + "-" + to + "/" + whole.length + "\r\n" : "")
                        + "Content-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                if (!"HEAD".equals(request[0])) out.write(body);
                out.flush();
            } catch (IOException e) {
                // a client that went away; the next one is served
            }
        }
    }

    void stop() throws IOException {
        if (packages != null) packages.close();
    }

    private static byte[] packageBytes(String name) {
        return ("PK stand-in package " + name).getBytes(StandardCharsets.UTF_8);
    }

    /** A page (/static/h5/) or a picture that a seeded record names (an avatar, a cover, an icon ...). */
    private boolean seedNames(String path) {
        return path.matches("/static/(h5/.+\\.html|.+\\.(jpg|png))") && server.state().toString().contains("\"" + path + "\"");
    }

    /**
     * /static/apk/NAME: the release's package bytes; /static/theme/NAME.png and the seed's pictures: a plain
     * one-colour image; the seed's pages: a plain empty page.
     */
    private void staticFile(HttpExchange exchange, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("/static/apk/") && name.endsWith(".apk")) {
            send(exchange, 200, "application/vnd.android.package-archive", packageBytes(name));
        } else if (name.endsWith(".png") || name.endsWith(".jpg")) {
            BufferedImage image = new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB);
            Color color = new Color(name.contains("_on") ? 0x57BDB9 : 0x9E9E9E);
            for (int x = 0; x < 24; x++) for (int y = 0; y < 24; y++) image.setRGB(x, y, color.getRGB());
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            send(exchange, 200, "image/png", png.toByteArray());
        } else if (name.endsWith(".html")) {
            send(exchange, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name
                    + "</title></head><body></body></html>").getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private boolean notLoggedIn(HttpExchange exchange) throws IOException {
        server.reply(exchange, 200, "600", "请先登录", false, JsonNull.INSTANCE);
        return true;
    }

    private boolean fail(HttpExchange exchange, String message) throws IOException {
        server.reply(exchange, 200, "400", message, false, JsonNull.INSTANCE);
        return true;
    }

    private static String md5Hex(byte[] content) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(content)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (bytes != null) out.write(bytes);
        }
    }
}
