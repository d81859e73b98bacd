package app.download;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class UrlFetcher implements Fetcher {

    /**
     * Only connects; the response stream is read later through the returned source.
     */
    @Override
    public DownloadSource fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("GET");
        // Uses the default connection settings, with no timeouts set, so a stalled server can
        // block the caller.
        connection.connect();
        return new HttpResponse(connection);
    }
}
