/*
 * Stand-in for app B's ("MaAnShan") web and picture hosts: the pages the app loads from the server
 * (the agreements, the article template the app hands the article to, the advert, site and live
 * room pages), held as small files in web/ beside this class, and the pictures its state names
 * ("/static/....png" or ".jpg"), each answered with one plain one-colour placeholder. Part of
 * MaAnShanServer.
 */
package com.zenbefen.stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

final class StaticFiles {

    private static final String PLACEHOLDER = "web/placeholder.png";

    private final MaAnShanServer server;

    StaticFiles(MaAnShanServer server) {
        this.server = server;
    }

    /** Answers a GET of a page held in web/ or of a picture the state names; false for any other call. */
    boolean serves(HttpExchange exchange, String method, String path) throws IOException {
        if (!"GET".equals(method) || path.contains("..")) return false;
        String file = "web" + path;
        String type = "text/html; charset=utf-8";
        if (path.matches("/static/.+\\.(png|jpg|jpeg)") && server.state.toString().contains(path)) {
            file = PLACEHOLDER;
            type = "image/png";
        }
        try (InputStream in = StaticFiles.class.getResourceAsStream(file)) {
            if (in == null || !file.endsWith(".html") && !file.equals(PLACEHOLDER)) return false;
            byte[] bytes = in.readAllBytes();
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
            return true;
        }
    }
}
