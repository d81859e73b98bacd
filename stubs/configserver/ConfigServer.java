// Stand-in for the app's remote configuration server: a small HTTP server on 127.0.0.1 that
// serves the config file it is given (at any path), and the files beside it by name. It stops
// by itself after the given time.
package configserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Timer;
import java.util.TimerTask;

public class ConfigServer {
    public static final int PORT = 18765;
    private final HttpServer server;

    private ConfigServer(HttpServer server) {
        this.server = server;
    }

    public static ConfigServer start(File config, long lifetimeMillis) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 8);
        server.createContext("/", exchange -> {
            File beside = new File(config.getParentFile(), new File(exchange.getRequestURI().getPath()).getName());
            byte[] body = Files.readAllBytes(beside.isFile() ? beside.toPath() : config.toPath());
            exchange.getResponseHeaders().set("Cache-Control", "no-store");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        ConfigServer running = new ConfigServer(server);
        Timer timer = new Timer(true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                running.stop();
            }
        }, lifetimeMillis);
        return running;
    }

    public void stop() {
        server.stop(0);
    }
}
