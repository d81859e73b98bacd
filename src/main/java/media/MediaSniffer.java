package media;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Checks one resource a page loaded: on its own thread it asks the resource's server for its
 * headers and reports it by the type the server declares, with its size in bytes (null when not
 * given), its type, address, name and the page's address.
 */
public abstract class MediaSniffer extends Thread {
    public final Context context;
    public final String resourceUrl;
    public final String pageUrl;
    public final String pageTitle;

    public MediaSniffer(Context context, String resourceUrl, String pageUrl, String pageTitle) {
        this.context = context;
        this.resourceUrl = resourceUrl;
        this.pageUrl = pageUrl;
        this.pageTitle = pageTitle;
    }

    public abstract void onVideoFound(String size, String type, String url, String name, String page, boolean doWithCaptcha, String siteTitle, boolean isFile);

    public abstract void onImageFound(String size, String type, String url, String name, String page, boolean doWithCaptcha, String siteTitle, boolean isFile);

    public abstract void onAudioFound(String size, String type, String url, String name, String page, boolean doWithCaptcha, String siteTitle, boolean isFile);

    public abstract void onConnectionStart();

    public abstract void onConnectionEnd(boolean isYoutube);

    @Override
    public void run() {
        // data:, blob: and the like are not fetched
        if (resourceUrl == null || !resourceUrl.startsWith("http")) {
            // Returns before onConnectionStart, so skipped addresses get neither callback.
            return;
        }
        // Always paired with onConnectionEnd in the finally block below.
        onConnectionStart();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(resourceUrl).openConnection();
            // 10 s each for connecting and for reading.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // The default method is GET. Only the headers are read, and the body is never
            // consumed.
            connection.connect();
            String type = connection.getContentType();
            // With no declared content type, nothing is reported.
            if (type != null) {
                type = type.toLowerCase();
                long length = connection.getContentLengthLong();
                // Size is null when the length is unknown (-1) or zero.
                String size = length > 0 ? String.valueOf(length) : null;
                // "mpegurl" catches HLS playlist types. It is tested first, so "audio/mpegurl" is
                // reported as video.
                if (type.startsWith("video/") || type.contains("mpegurl")) {
                    onVideoFound(size, type, resourceUrl, name(), pageUrl, false, pageTitle, false);
                } else if (type.startsWith("image/")) {
                    onImageFound(size, type, resourceUrl, name(), pageUrl, false, pageTitle, false);
                } else if (type.startsWith("audio/")) {
                    onAudioFound(size, type, resourceUrl, name(), pageUrl, false, pageTitle, false);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            // Always false here.
            onConnectionEnd(false);
        }
    }

    /**
     * The file name of the address without its extension, else the page title.
     */
    public String name() {
        String last = Uri.parse(resourceUrl).getLastPathSegment();
        if (last == null || last.isEmpty()) {
            return pageTitle;
        }
        int dot = last.lastIndexOf('.');
        return dot > 0 ? last.substring(0, dot) : last;
    }
}
