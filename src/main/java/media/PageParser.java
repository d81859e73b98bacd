package media;

import android.content.Context;
import android.util.JsonReader;
import android.util.JsonToken;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the media addresses of a page: the sources of its video elements and any .mp4 or .m3u8
 * address written in its markup or scripts, each once, in page order.
 */
public class PageParser {
    /**
     * Matches "http:" or "https:" and then two slashes, each of which may be preceded by a
     * backslash. This lets JSON-escaped script text such as "https:\/\/host\/a.mp4" match as well.
     * The lazy body stops at the first ".mp4" or ".m3u8", and any query string after it is kept.
     */
    public static final Pattern MEDIA_URL = Pattern.compile("https?:(?:\\\\?/){2}[^\"'\\s<>]+?\\.(?:mp4|m3u8)(?:\\?[^\"'\\s<>]*)?");

    /**
     * Never returns null. A null page gives an empty list.
     */
    public static List<MediaLink> parse(Context context, String url, String html) {
        List<MediaLink> links = new ArrayList<>();
        if (html == null) {
            return links;
        }
        // Drops repeats but keeps first-seen order, so video-element sources come before addresses
        // found by the pattern.
        Set<String> found = new LinkedHashSet<>();
        String page = unquote(html);
        // url is the base that absUrl resolves relative src values against.
        Document document = Jsoup.parse(page, url);
        for (Element source : document.select("video[src], video source[src]")) {
            found.add(source.absUrl("src"));
        }
        Matcher matcher = MEDIA_URL.matcher(page);
        while (matcher.find()) {
            // Unescapes the slashes so an address written in both escaped and plain form collapses
            // into one entry.
            found.add(matcher.group().replace("\\/", "/"));
        }
        for (String address : found) {
            // absUrl gives an empty string for a src it cannot make absolute, and those are not
            // listed.
            if (!address.isEmpty()) {
                links.add(new MediaLink(address));
            }
        }
        return links;
    }

    /**
     * evaluateJavascript hands the page back as a JSON string literal.
     */
    public static String unquote(String result) {
        try {
            JsonReader reader = new JsonReader(new StringReader(result));
            reader.setLenient(true);
            // Only a string token is unwrapped. Any other token, or a read failure, returns the
            // input unchanged.
            if (reader.peek() == JsonToken.STRING) {
                return reader.nextString();
            }
        } catch (IOException | IllegalStateException e) {
            e.printStackTrace();
        }
        return result;
    }
}
