// Stands for the web hosts the browser reaches (pages, the search and search-suggestion services,
// media files and an HLS stream): a small HTTP server on 127.0.0.1 that stops by itself.
// pointAppAt writes the settings through which the app finds it.
package web;

import android.content.Context;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Timer;
import java.util.TimerTask;

public class StandInWebServer {
    /**
     * These bodies are short text, not valid MP4, PNG or TS data, so the served media can be
     * fetched and saved but not decoded or played like a real host's files.
     */
    public static final byte[] VIDEO = "stand-in mp4 bytes".getBytes(StandardCharsets.UTF_8);
    public static final byte[] IMAGE = "stand-in png bytes".getBytes(StandardCharsets.UTF_8);
    public static final String[] SEGMENTS = {"segment one;", "segment two;", "segment three."};

    public final HttpServer server;
    public final Timer timer = new Timer(true);

    public StandInWebServer(long lifetimeMillis) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 8);
        server.createContext("/", this::handle);
        server.start();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                stop();
            }
        }, lifetimeMillis);
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /**
     * Points the browser's search and suggestion settings here.
     */
    public void pointAppAt(Context context) {
        context.getSharedPreferences("browser_settings", Context.MODE_PRIVATE).edit()
                .putString("search_url", url("/search?q="))
                .putString("suggest_url", url("/suggest?q="))
                .commit();
    }

    public void stop() {
        timer.cancel();
        server.stop(0);
    }

    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        String q = query == null ? "" : query.replaceFirst("^q=", "");
        if (path.equals("/page.html")) {
            send(exchange, "text/html", ("<html><head><title>Stand-in page</title></head><body>"
                    + "<video src=\"/media/clip.mp4\"></video><img src=\"/media/photo.png\">"
                    + "</body></html>").getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/search")) {
            send(exchange, "text/html", ("<html><body>Results for " + q + "</body></html>").getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/suggest")) {
            send(exchange, "application/json", ("[\"" + q + "\",[\"" + q + " videos\",\"" + q + " photos\"]]").getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/media/clip.mp4")) {
            send(exchange, "video/mp4", VIDEO);
        } else if (path.equals("/media/photo.png")) {
            send(exchange, "image/png", IMAGE);
        } else if (path.equals("/stream/master.m3u8")) {
            send(exchange, "application/vnd.apple.mpegurl",
                    "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000\nplaylist.m3u8\n".getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/stream/playlist.m3u8")) {
            StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-TARGETDURATION:1\n");
            for (int i = 0; i < SEGMENTS.length; i++) {
                playlist.append("#EXTINF:1.0,\nseg").append(i).append(".ts\n");
            }
            send(exchange, "application/vnd.apple.mpegurl", playlist.append("#EXT-X-ENDLIST\n").toString().getBytes(StandardCharsets.UTF_8));
        } else if (path.matches("/stream/seg\\d\\.ts")) {
            send(exchange, "video/mp2t", SEGMENTS[path.charAt(11) - '0'].getBytes(StandardCharsets.UTF_8));
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        }
    }

    public static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
