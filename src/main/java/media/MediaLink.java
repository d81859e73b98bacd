package media;

/**
 * A media address read from a page; an address naming an .m3u8 playlist is a stream.
 */
public class MediaLink {
    public final String url;

    public MediaLink(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public boolean isM3u8() {
        // A case-insensitive substring test, so "a.M3U8?x=1" counts. A null url gives false.
        return url != null && url.toLowerCase().contains(".m3u8");
    }
}
