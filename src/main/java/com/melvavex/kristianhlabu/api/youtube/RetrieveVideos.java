/*
 * Builds a playlistItems request for one page, sends it, and turns the JSON reply into Video
 * objects plus the token for the following page. A caller walks a playlist by passing null first,
 * then each returned token, until the token comes back null. Any non-200 status or any exception
 * yields a null list. A reply with no items yields an empty list, so failure and an empty page can
 * be told apart.
 */
package com.melvavex.kristianhlabu.api.youtube;

import android.app.Activity;
import android.net.Uri;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvavex.kristianhlabu.helpers.AppLog;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Reads a playlist's videos from the YouTube Data API, a page at a time. The API's base address
 * comes from the system property youtube.api.url, else it is YouTube's own.
 */
public class RetrieveVideos {

    private static final String API_URL = "https://www.googleapis.com/youtube/v3";
    /**
     * Sent as maxResults, so a page holds at most ten videos.
     */
    private static final int PAGE_SIZE = 10;

    private final Activity activity;
    private final String key;

    public RetrieveVideos(Activity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    /**
     * @return the page's videos and the next page's token; the list is null when the request fails
     */
    public ReturnItem getPlaylistVideos(String playlistId, String pageToken) {
        // appendPath keeps the base address's own path, so the default base gives
        // /youtube/v3/playlistItems.
        Uri.Builder uri = Uri.parse(System.getProperty("youtube.api.url", API_URL)).buildUpon()
                .appendPath("playlistItems")
                .appendQueryParameter("part", "snippet")
                .appendQueryParameter("maxResults", String.valueOf(PAGE_SIZE))
                .appendQueryParameter("playlistId", playlistId)
                .appendQueryParameter("key", key);
        // With no token the API returns the first page.
        if (pageToken != null) uri.appendQueryParameter("pageToken", pageToken);

        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.build().toString()).openConnection();
            // The activity is used only for this package name.
            connection.setRequestProperty("X-Android-Package", activity.getPackageName());
            try {
                // Any status but 200, for example 403, returns a null list. The finally block
                // still disconnects.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                    return new ReturnItem(null, null);
                JsonObject page;
                try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                    page = JsonParser.parseReader(reader).getAsJsonObject();
                }
                ArrayList<Video> videos = new ArrayList<>();
                // A reply without items loops over an empty array, which gives an empty list, not
                // null.
                for (JsonElement item : page.has("items") ? page.getAsJsonArray("items") : new JsonArray()) {
                    // A missing snippet, resourceId, videoId or title throws here and sends the
                    // whole page to the catch, which returns a null list.
                    JsonObject snippet = item.getAsJsonObject().getAsJsonObject("snippet");
                    JsonObject thumbnails = snippet.getAsJsonObject("thumbnails");
                    // Only the medium thumbnail is read. Without it the URL stays null.
                    String thumbUrl = thumbnails != null && thumbnails.has("medium")
                            ? thumbnails.getAsJsonObject("medium").get("url").getAsString() : null;
                    // publishedAt is cut to its first ten characters, which keeps the yyyy-MM-dd
                    // part of an ISO timestamp. A string shorter than ten characters would throw
                    // into the catch.
                    videos.add(new Video(
                            snippet.getAsJsonObject("resourceId").get("videoId").getAsString(),
                            snippet.get("title").getAsString(),
                            snippet.has("description") ? snippet.get("description").getAsString() : "",
                            thumbUrl,
                            snippet.has("publishedAt") ? snippet.get("publishedAt").getAsString().substring(0, 10) : ""));
                }
                // The token is absent on the last page, so null tells the caller to stop.
                String nextPageToken = page.has("nextPageToken") ? page.get("nextPageToken").getAsString() : null;
                return new ReturnItem(videos, nextPageToken);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // This also catches malformed JSON, I/O errors and missing fields, and each gives the
            // same null-list result.
            AppLog.e("playlist request failed: %s", e);
            return new ReturnItem(null, null);
        }
    }
}
