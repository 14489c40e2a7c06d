// Part of the backend replacement (see MarryServer): stands in for the two Weibo open API routes
// that commons/ShareHelper.postWeibo posts to once the setting weibo.api.url points it here:
// POST /2/statuses/update.json (source, access_token, status, visible, lat?, long?) and
// /2/statuses/upload_url_text.json (the same with url, a picture the API fetches). A status gets
// an id, goes to the server's log and is answered as the new status object (id, text,
// original_pic); a request without a token or text, or whose picture can't be fetched, gets
// HTTP 400 with an error object.
package com.prilavia.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

final class WeiboStatuses {

    private final MarryServer server;

    WeiboStatuses(MarryServer server) {
        this.server = server;
    }

    void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Request form = Request.read(exchange);
            Object reply;
            int status = 400;
            String token = form.fields.getOrDefault("access_token", "");
            String text = form.fields.getOrDefault("status", "").trim();
            String picture = form.fields.getOrDefault("url", "");
            boolean upload = path.equals("/2/statuses/upload_url_text.json");
            if (!"POST".equals(exchange.getRequestMethod()) || !(upload || path.equals("/2/statuses/update.json"))) {
                reply = error("not found", path);
                status = 404;
            } else if (token.isEmpty()) {
                reply = error("access_token is missing", path);
            } else if (text.isEmpty()) {
                reply = error("status is empty", path);
            } else if (upload && !fetched(picture)) {
                reply = error("the picture at url can't be fetched", path);
            } else {
                String id;
                synchronized (server.store) {
                    id = server.store.nextId();
                }
                reply = MarryServer.reply("id", id, "created_at", Store.now(), "text", text, "original_pic", upload ? picture : "");
                status = 200;
            }
            String body = MarryServer.GSON.toJson(reply);
            server.log("weibo " + path + " " + text + (picture.isEmpty() ? "" : " [" + picture + "]") + " -> " + body);
            MarryServer.send(exchange, status, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static Map<String, Object> error(String message, String path) {
        return MarryServer.reply("error", message, "request", path);
    }

    /** Whether the picture at the URL can be read, as the API reads it before posting. */
    private static boolean fetched(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                return connection.getResponseCode() == 200 && in.readAllBytes().length > 0;
            }
        } catch (IOException | IllegalArgumentException e) {
            return false;
        }
    }
}
