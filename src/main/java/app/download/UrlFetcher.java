/*
 * Supplies Lottie's network fetcher with one plain HttpURLConnection GET per URL, and wraps the
 * connected connection as the fetch result.
 */
package app.download;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import com.airbnb.lottie.network.DefaultLottieFetchResult;
import com.airbnb.lottie.network.LottieFetchResult;
import com.airbnb.lottie.network.LottieNetworkFetcher;

public class UrlFetcher implements LottieNetworkFetcher {

    @Override
    public LottieFetchResult fetchSync(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("GET");
        connection.connect();
        // The connection is already connected here, and reading the response is left to the
        // returned result.
        return new DefaultLottieFetchResult(connection);
    }
}
