// Stand-in for the online video search service the app calls (MCT_PexelDataService): searches the
// catalogue file stubs/data/videos.txt ("id word word ...", one video a line) for the query's words and
// answers one page of {"videos":[{"image":..,"link":..}]}. The links name /images/<id>.jpg and /files/<id>.mp4
// on this server, which holds no media and does not serve them.
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class VideoSearchServer implements HttpHandler {
    public static final String CATALOGUE = "stubs/data/videos.txt";

    private final HttpServer server;
    private final List<String> catalogue;

    private VideoSearchServer(int port) throws IOException {
        catalogue = Files.readAllLines(Paths.get(CATALOGUE), StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/videos/search", this);
        server.start();
    }

    /** Starts on the port (0 picks a free one); point "mct.video.url" at url(). */
    public static VideoSearchServer start(int port) throws IOException {
        return new VideoSearchServer(port);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * No Authorization header is checked here, whereas the public Pexels API rejects a request
     * that carries no API key.
     */
    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        String[] words = params.getOrDefault("query", "").toLowerCase(Locale.ROOT).trim().split("\\s+");
        int page = Integer.parseInt(params.getOrDefault("page", "1"));
        // per_page is not capped here, unlike the public API, which allows at most 80.
        int perPage = Integer.parseInt(params.getOrDefault("per_page", "15"));

        List<String> found = new ArrayList<>();
        for (String line : catalogue) {
            String[] entry = line.split(" ", 2);
            if (entry.length < 2 || words[0].isEmpty()) {
                continue;
            }
            boolean all = true;
            for (String word : words) {
                all &= (" " + entry[1] + " ").contains(" " + word + " ");
            }
            if (all) {
                found.add(entry[0]);
            }
        }
        List<Map<String, String>> videos = new ArrayList<>();
        for (int i = Math.max(0, (page - 1) * perPage); page > 0 && i < Math.min(found.size(), page * perPage); i++) {
            Map<String, String> video = new LinkedHashMap<>();
            video.put("image", url() + "images/" + found.get(i) + ".jpg");
            video.put("link", url() + "files/" + found.get(i) + ".mp4");
            videos.add(video);
        }
        // The body holds only the videos array with a flat link per video; the public API also
        // sends page, per_page and total_results, and puts each video's links inside a video_files
        // list.
        Map<String, Object> body = new HashMap<>();
        body.put("videos", videos);
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
