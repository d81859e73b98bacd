package browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.WebView;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.FendaVik.gallery.photos.video.CPGPV2198_2198_Browser.CPGPV2198_2198_WebMainActivity;
import com.FendaVik.gallery.photos.video.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowWebView;

import web.StandInWebServer;

@RunWith(RobolectricTestRunner.class)
public class WebBrowsingTest {

    @Test
    public void typedAddressLoadsAndWordsAreSearchedWithSuggestions() throws Exception {
        // The server is stopped in the finally block below, so a failing assertion does not leave
        // it running for later tests.
        StandInWebServer server = new StandInWebServer(30000);
        try {
            // This runs before the activity is built, because the search address checked below
            // lives on this server.
            server.pointAppAt(RuntimeEnvironment.getApplication());
            // The "link" extra is the address the activity loads at start-up, as the next
            // assertion checks.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CPGPV2198_2198_WebMainActivity.class).putExtra("link", server.url("/page.html"));
            CPGPV2198_2198_WebMainActivity browser = Robolectric.buildActivity(CPGPV2198_2198_WebMainActivity.class, intent).setup().get();
            // ShadowWebView records each URL handed to the WebView without fetching it, so
            // getLastLoadedUrl shows what each step asked for.
            ShadowWebView web = shadowOf(browser.binding.webView);
            assertEquals(server.url("/page.html"), web.getLastLoadedUrl());

            browser.binding.browserToolbar.urlInput.setText(server.url("/media/photo.png"));
            browser.binding.browserToolbar.goButton.performClick();
            assertEquals(server.url("/media/photo.png"), web.getLastLoadedUrl());

            // Text that is not an address becomes a search, so "cats" turns into /search?q=cats on
            // the server.
            browser.binding.browserToolbar.urlInput.setText("cats");
            browser.binding.browserToolbar.goButton.performClick();
            assertEquals(server.url("/search?q=cats"), web.getLastLoadedUrl());

            Filterable suggestions = (Filterable) browser.binding.browserToolbar.urlInput.getAdapter();
            // Filter work runs off the main thread and publishes its results through the main
            // looper. The loop below therefore sleeps and idles the looper up to 100 times (100 x
            // 50 ms, about five seconds) until the adapter holds an entry.
            suggestions.getFilter().filter("dogs");
            for (int i = 0; i < 100 && browser.binding.browserToolbar.urlInput.getAdapter().getCount() == 0; i++) {
                Thread.sleep(50);
                shadowOf(browser.getMainLooper()).idle();
            }
            assertEquals("dogs videos", browser.binding.browserToolbar.urlInput.getAdapter().getItem(0));
        } finally {
            server.stop();
        }
    }

    @Test
    public void sharedTextLoadsItsFirstAddressElseSaysThereIsNone() {
        // Port 9 is never contacted here; only the URL given to the WebView is compared, and it
        // must be the first of the two addresses.
        CPGPV2198_2198_WebMainActivity browser = Robolectric.buildActivity(CPGPV2198_2198_WebMainActivity.class, share("see http://127.0.0.1:9/a.html and http://127.0.0.1:9/b.html")).setup().get();
        assertEquals("http://127.0.0.1:9/a.html", shadowOf(browser.binding.webView).getLastLoadedUrl());

        browser = Robolectric.buildActivity(CPGPV2198_2198_WebMainActivity.class, share("no address here")).setup().get();
        // Text with no address shows an AlertDialog whose message is the no-URL string resource.
        // getLatestDialog returns the last dialog shown.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(browser.getString(R.string.cpgpv2198_NoUrlFound), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void intentLinkWithNoAppOpensItsFallbackAddress() {
        CPGPV2198_2198_WebMainActivity browser = Robolectric.buildActivity(CPGPV2198_2198_WebMainActivity.class).setup().get();
        WebView web = browser.binding.webView;
        // Returning true means the client handled the intent: link itself. No activity handles the
        // "noapp" scheme, so the percent-decoded S.browser_fallback_url is opened as an
        // ACTION_VIEW intent.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "intent://item/1#Intent;scheme=noapp;S.browser_fallback_url=http%3A%2F%2F127.0.0.1%3A9%2Ff.html;end"));
        Intent opened = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://127.0.0.1:9/f.html", opened.getDataString());
    }

    @Test
    public void intentLinkOpensOnlyABrowsableAppAndFilePagesReachNoOtherOrigin() {
        // An activity registered in the shadow package manager with a VIEW, DEFAULT and BROWSABLE
        // filter for the "reader" scheme gives the intent: link below somewhere to resolve.
        ComponentName app = new ComponentName("org.example.reader", "org.example.reader.OpenActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addDataScheme("reader");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(app);
        packages.addIntentFilterForActivity(app, filter);

        CPGPV2198_2198_WebMainActivity browser = Robolectric.buildActivity(CPGPV2198_2198_WebMainActivity.class).setup().get();
        WebView web = browser.binding.webView;
        // File pages must not get access to other origins.
        assertFalse(web.getSettings().getAllowUniversalAccessFromFileURLs());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "intent://book/7#Intent;scheme=reader;end"));
        Intent opened = shadowOf(browser).getNextStartedActivity();
        assertEquals("reader://book/7", opened.getDataString());
        assertTrue(opened.hasCategory(Intent.CATEGORY_BROWSABLE));
    }

    /**
     * setClass makes the share intent explicit, so buildActivity hands it to the browser activity
     * as text/plain with EXTRA_TEXT.
     */
    public static Intent share(String text) {
        return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
                .setClass(RuntimeEnvironment.getApplication(), CPGPV2198_2198_WebMainActivity.class);
    }
}
