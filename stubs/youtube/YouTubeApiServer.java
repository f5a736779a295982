/*
 * Stand-in for the YouTube Data API, which can't be reached here: a small server (the JDK's
 * HttpServer on 127.0.0.1) that answers GET /playlistItems for the playlists in a data file
 * (stubs/youtube/playlists.json), maxResults items a page, with a nextPageToken on every page but
 * the last. An unknown playlist gets 404, a bad page token 400.
 * Start it with: mvn -B -q compile exec:java -Dexec.mainClass=youtube.YouTubeApiServer [-Dexec.args=PORT]
 * and point the app at the address it prints with -Dyoutube.api.url=...
 */
package youtube;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class YouTubeApiServer {

    public static final File DATA = new File("stubs/youtube/playlists.json");

    private final HttpServer server;
    private final JsonObject playlists;

    private YouTubeApiServer(File data, int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(data.toPath(), StandardCharsets.UTF_8)) {
            playlists = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/playlistItems", this::handle);
        server.start();
    }

    public static YouTubeApiServer start(File data, int port) throws IOException {
        return new YouTubeApiServer(data, port);
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        // A missing or unknown playlistId answers 404 playlistNotFound; no key or part parameter
        // is checked, though the real API requires part and an API key or OAuth token.
        JsonElement playlist = playlists.get(query.getOrDefault("playlistId", ""));
        if (playlist == null) {
            send(exchange, 404, error(404, "playlistNotFound"));
            return;
        }
        JsonArray videos = playlist.getAsJsonArray();
        int pageSize = Math.max(0, Math.min(50, Integer.parseInt(query.getOrDefault("maxResults", "5"))));
        int offset;
        try {
            String token = query.get("pageToken");
            // Tokens are "page" followed by the item offset, so page10 starts at the eleventh
            // video; the real API's tokens are opaque strings.
            offset = token == null ? 0 : Integer.parseInt(token.substring("page".length()));
        } catch (RuntimeException e) {
            offset = -1;
        }
        if (offset < 0 || offset > videos.size()) {
            send(exchange, 400, error(400, "invalidPageToken"));
            return;
        }

        // Items hold only a snippet with title, description, publishedAt and resourceId, and the
        // page has no pageInfo; real responses also carry kind, etag, id, thumbnails and
        // totalResults.
        JsonObject page = new JsonObject();
        JsonArray items = new JsonArray();
        for (int i = offset; i < Math.min(videos.size(), offset + pageSize); i++) {
            JsonObject video = videos.get(i).getAsJsonObject();
            JsonObject snippet = new JsonObject();
            snippet.addProperty("title", video.get("title").getAsString());
            snippet.addProperty("description", video.get("description").getAsString());
            snippet.addProperty("publishedAt", video.get("publishedAt").getAsString());
            JsonObject resourceId = new JsonObject();
            resourceId.addProperty("kind", "youtube#video");
            resourceId.addProperty("videoId", video.get("videoId").getAsString());
            snippet.add("resourceId", resourceId);
            JsonObject item = new JsonObject();
            item.add("snippet", snippet);
            items.add(item);
        }
        page.add("items", items);
        if (offset + pageSize < videos.size()) page.addProperty("nextPageToken", "page" + (offset + pageSize));
        send(exchange, 200, page);
    }

    private static JsonObject error(int code, String reason) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", reason);
        JsonObject body = new JsonObject();
        body.add("error", error);
        return body;
    }

    private static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        YouTubeApiServer server = start(DATA, args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("YouTube Data API stand-in at " + server.getBaseUrl());
    }
}
