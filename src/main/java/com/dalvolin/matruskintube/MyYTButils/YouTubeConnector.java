package com.dalvolin.matruskintube.MyYTButils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.dalvolin.matruskintube.aaa.VideoAdapter;
import com.matruskintube.playtubepro.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Client of the video service's REST API (v3 resources search and videos). The service's address
 * is the system property videoservice.url, the real service when it is not set.
 */
public class YouTubeConnector {

    private final String serviceUrl;
    private final String key;

    public YouTubeConnector(Context context) {
        serviceUrl = System.getProperty("videoservice.url", "https://www.googleapis.com/youtube/v3/");
        key = context.getString(R.string.api_key);
    }

    public Search getSearch(String keywords, int maxResults) {
        return new Search(keywords, maxResults);
    }

    /**
     * Paging through the results for one set of keywords: each call gives the next page.
     */
    public class Search {

        private final String keywords;
        private final int maxResults;
        private String pageToken = "";

        Search(String keywords, int maxResults) {
            this.keywords = keywords;
            this.maxResults = maxResults;
        }

        public List<VideoItem> getNextResults(String tag, VideoAdapter adapter) {
            if (pageToken == null) {
                return new ArrayList<VideoItem>();
            }
            List<String> ids = new ArrayList<String>();
            try {
                JSONObject page = get(Uri.parse(serviceUrl + "search").buildUpon().appendQueryParameter("part", "id")
                        .appendQueryParameter("q", keywords).appendQueryParameter("type", "video")
                        .appendQueryParameter("maxResults", "" + maxResults).appendQueryParameter("pageToken", pageToken));
                JSONArray items = page.getJSONArray("items");
                for (int i = 0; i < items.length(); i++) {
                    ids.add(items.getJSONObject(i).getJSONObject("id").getString("videoId"));
                }
                pageToken = page.optString("nextPageToken", null);
            } catch (Exception e) {
                Log.e(tag, "search failed", e);
                return new ArrayList<VideoItem>();
            }
            return getVideos(ids, tag, adapter);
        }
    }

    /**
     * The videos for these ids, in that order; empty for no ids or a failed request.
     */
    public List<VideoItem> getVideos(List<String> ids, String tag, VideoAdapter adapter) {
        List<VideoItem> videos = new ArrayList<VideoItem>();
        if (ids.isEmpty()) {
            return videos;
        }
        try {
            JSONArray items = get(Uri.parse(serviceUrl + "videos").buildUpon()
                    .appendQueryParameter("part", "snippet,contentDetails")
                    .appendQueryParameter("id", TextUtils.join(",", ids))).getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                JSONObject snippet = item.getJSONObject("snippet");
                VideoItem video = new VideoItem();
                video.id = item.getString("id");
                video.title = snippet.getString("title");
                video.channelTitle = snippet.getString("channelTitle");
                video.thumbnailUrl = snippet.getJSONObject("thumbnails").getJSONObject("default").getString("url");
                video.duration = (int) Duration.parse(item.getJSONObject("contentDetails").getString("duration")).getSeconds();
                videos.add(video);
            }
        } catch (Exception e) {
            Log.e(tag, "videos failed", e);
            videos.clear();
        }
        return videos;
    }

    private JSONObject get(Uri.Builder request) throws Exception {
        URL url = new URL(request.appendQueryParameter("key", key).build().toString());
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } finally {
            connection.disconnect();
        }
    }
}
