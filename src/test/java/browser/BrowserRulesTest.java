/*
 * Standalone checks of three browser helpers: AdFilter's host matching and its saved copy,
 * PageParser's link extraction from a page string, and MediaRegistry's handling of repeated
 * addresses. Each test builds its objects directly and uses the Robolectric application only as
 * the Context.
 */
package browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.List;

import app.media.MediaRegistry;
import common.AdFilter;
import media.MediaLink;
import media.PageParser;

@RunWith(RobolectricTestRunner.class)
public class BrowserRulesTest {

    @Test
    public void adFilterMatchesListedHostsAndIsKeptInFilesDir() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AdFilter filter = new AdFilter();
        // A new filter matches nothing until refresh loads its hosts, so this ad URL is not yet
        // matched.
        assertFalse(filter.isAdUrl("https://ad.doubleclick.net/x.js"));
        filter.refresh(context);
        // After refresh the mixed-case host still matches, so host matching ignores case.
        assertTrue(filter.isAdUrl("https://AD.DoubleClick.net/x.js"));
        assertFalse(filter.isAdUrl("https://example.com/download.mp4"));
        // refresh also serializes the filter to ad_filters.dat in filesDir; the copy read back
        // still matches another ad host.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(context.getFilesDir(), "ad_filters.dat")))) {
            assertTrue(((AdFilter) in.readObject()).isAdUrl("https://pagead2.googlesyndication.com/a"));
        }
    }

    @Test
    public void pageParserReadsVideoTagsAndScriptStreamsFromTheQuotedPage() {
        // The page arrives as a quoted string with escaped quotes and escaped slashes, which the
        // parser has to unescape before finding links.
        String page = "\"<video><source src=\\\"/v/one.mp4\\\"></video><script>var s='https:\\\\/\\\\/cdn.example.com\\\\/hls\\\\/master.m3u8?t=1';</script>\"";
        List<MediaLink> links = PageParser.parse(RuntimeEnvironment.getApplication(), "https://vimeo.com/42", page);
        assertEquals(2, links.size());
        // The relative src is resolved against the page URL, so /v/one.mp4 becomes a full address
        // on the page's host.
        assertEquals("https://vimeo.com/v/one.mp4", links.get(0).getUrl());
        assertFalse(links.get(0).isM3u8());
        // The address taken from the script keeps its query string and is flagged as an m3u8
        // stream.
        assertEquals("https://cdn.example.com/hls/master.m3u8?t=1", links.get(1).getUrl());
        assertTrue(links.get(1).isM3u8());
    }

    @Test
    public void registryKeepsOneItemPerAddress() {
        MediaRegistry registry = new MediaRegistry();
        // The same audio URL twice gives one item; of the three video calls, the blob: address is
        // not kept and the repeated mp4 appears once, leaving one video.
        registry.addAudio("10", "audio/mpeg", "http://h/a.mp3", "a", "page");
        registry.addAudio("10", "audio/mpeg", "http://h/a.mp3", "a", "page");
        registry.addVideo(null, "video", "blob:http://h/1", "v", "page");
        registry.addVideo(null, "video", "http://h/v.mp4", "v", "page");
        registry.addVideo(null, "video", "http://h/v.mp4", "v", "page");
        assertEquals(1, registry.getAudioItems().size());
        assertEquals(1, registry.getVideoItems().size());
    }
}
