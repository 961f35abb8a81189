// Stand-in for the video service's REST API on this machine (the real service can't be had here):
// answers the v3 resources "search" and "videos" from stubs/catalog.tsv (id, title, channel,
// ISO 8601 duration) and serves stubs/thumbnail.png for every thumbnail address it gives out.
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VideoService {

    private final HttpServer server;
    private final Map<String, String[]> catalog = new LinkedHashMap<>();

    /** Starts on a free port of this machine. */
    public VideoService() throws IOException {
        for (String line : Files.readAllLines(Paths.get("stubs/catalog.tsv"))) {
            String[] video = line.split("\t");
            catalog.put(video[0], video);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        Map<String, String> query = new HashMap<>();
        for (String pair : uri.getRawQuery() == null ? new String[0] : uri.getRawQuery().split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8));
        }
        byte[] body;
        try {
            // No branch reads the key or part parameters: the real API rejects requests without a
            // key and returns only the parts named in part, while this stub answers without a key
            // and always sends the same fields.
            if (uri.getPath().equals("/search")) {
                body = search(query).toString().getBytes(StandardCharsets.UTF_8);
            } else if (uri.getPath().equals("/videos")) {
                body = videos(query.get("id")).toString().getBytes(StandardCharsets.UTF_8);
            } else if (uri.getPath().startsWith("/thumbnail/")) {
                body = Files.readAllBytes(Paths.get("stubs/thumbnail.png"));
            } else {
                body = null;
            }
        } catch (Exception e) {
            throw new IOException(e);
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }

    /** Videos whose title or channel holds every query word, maxResults from pageToken on. */
    private JSONObject search(Map<String, String> query) throws Exception {
        List<String> found = new ArrayList<>();
        for (String[] video : catalog.values()) {
            String text = (video[1] + " " + video[2]).toLowerCase();
            boolean all = true;
            // Results keep catalog order and need every word as a lowercase substring of title or
            // channel, unlike the real service, which ranks results by relevance.
            for (String word : query.getOrDefault("q", "").toLowerCase().split("\\s+")) {
                all &= text.contains(word);
            }
            if (all) {
                found.add(video[0]);
            }
        }
        int start = query.getOrDefault("pageToken", "").isEmpty() ? 0 : Integer.parseInt(query.get("pageToken"));
        int end = Math.min(found.size(), start + Integer.parseInt(query.getOrDefault("maxResults", "5")));
        JSONArray items = new JSONArray();
        for (String id : found.subList(Math.min(start, end), end)) {
            items.put(new JSONObject().put("id", new JSONObject().put("kind", "youtube#video").put("videoId", id)));
        }
        JSONObject page = new JSONObject().put("items", items);
        // The page token is the decimal offset of the next result (5 after a first page of five),
        // while the real API gives opaque token strings.
        return end < found.size() ? page.put("nextPageToken", "" + end) : page;
    }

    /** The asked ids that the catalog holds, in the order asked. */
    private JSONObject videos(String ids) throws Exception {
        JSONArray items = new JSONArray();
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            String[] video = catalog.get(id);
            if (video != null) {
                JSONObject thumbnail = new JSONObject().put("url", url() + "thumbnail/" + id);
                items.put(new JSONObject().put("id", id)
                        .put("snippet", new JSONObject().put("title", video[1]).put("channelTitle", video[2])
                                .put("thumbnails", new JSONObject().put("default", thumbnail)))
                        .put("contentDetails", new JSONObject().put("duration", video[3])));
            }
        }
        return new JSONObject().put("items", items);
    }
}
