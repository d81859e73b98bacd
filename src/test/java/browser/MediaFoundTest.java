/*
 * Loads a page from StandInWebServer into the web browser activity and calls its WebViewClient
 * callbacks directly, as a loading WebView would. Setup reports a video, an image and a missing
 * stylesheet as loaded resources, idles the main looper until both counters read 1, then signals
 * page finished. The tests check the counters and then carry the video through the Videos list,
 * Preview and rename dialogs to a file on disk. latest() finds each of those dialogs by its
 * fragment tag.
 */
package browser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.FendaVik.gallery.photos.video.CPGPV2198_2198_Browser.CPGPV2198_2198_WebMainActivity;
import com.FendaVik.gallery.photos.video.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import common.StoragePaths;
import web.StandInWebServer;

@RunWith(RobolectricTestRunner.class)
public class MediaFoundTest {
    StandInWebServer server;
    CPGPV2198_2198_WebMainActivity browser;

    @Before
    public void loadPageWithVideoAndImage() throws Exception {
        server = new StandInWebServer(30000);
        String page = server.url("/page.html");
        browser = Robolectric.buildActivity(CPGPV2198_2198_WebMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CPGPV2198_2198_WebMainActivity.class).putExtra("link", page)).setup().get();
        WebView web = browser.binding.webView;
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, page, null);
        client.onLoadResource(web, server.url("/media/clip.mp4"));
        client.onLoadResource(web, server.url("/media/photo.png"));
        // The stylesheet is neither video nor image, so the counters asserting 1 show it was not
        // counted.
        client.onLoadResource(web, server.url("/missing.css"));
        // The resources are counted asynchronously; this polls up to 100 times at 50 ms, idling
        // the looper, until both counters show 1.
        for (int i = 0; i < 100 && !(browser.binding.downloadVideoText.getText().equals("1") && browser.binding.downloadImagesText.getText().equals("1")); i++) {
            Thread.sleep(50);
            shadowOf(browser.getMainLooper()).idle();
        }
        client.onPageFinished(web, page);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void videoAndImageOnThePageAreCounted() {
        assertEquals("1", browser.binding.downloadVideoText.getText().toString());
        assertEquals("1", browser.binding.downloadImagesText.getText().toString());
        // With one video counted, the video FAB is enabled.
        assertEquals(true, browser.binding.downloadVideoFab.isEnabled());
    }

    @Test
    public void chosenVideoIsPreviewedNamedAndDownloadedToTheVideosFolder() throws Exception {
        // The main download FAB is pressed before the video FAB, the order a user would follow.
        browser.binding.downloadFab.performClick();
        browser.binding.downloadVideoFab.performClick();
        shadowOf(browser.getMainLooper()).idle();
        RecyclerView files = latest("Videos").findViewById(R.id.Cpgpv2198_result_recycler_view);
        // A layout pass is needed for the result list to create the view holder clicked next.
        files.measure(0, 0);
        files.layout(0, 0, 1080, 1920);
        files.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(browser.getMainLooper()).idle();
        ((AlertDialog) latest("Preview")).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(browser.getMainLooper()).idle();
        latest("Example").findViewById(R.id.Cpgpv2198_btnDownloadNow).performClick();

        File saved = new File(StoragePaths.videoDownloadDir, "clip.mp4");
        // The download is written on another thread, so this polls for the file up to 100 times at
        // 50 ms.
        for (int i = 0; i < 100 && !saved.exists(); i++) {
            Thread.sleep(50);
        }
        // The saved bytes must match exactly what the server sent for the clip.
        assertArrayEquals(StandInWebServer.VIDEO, Files.readAllBytes(saved.toPath()));
        // StoragePaths is shared by every test of the run; leave the videos folder as found
        saved.delete();
    }

    Dialog latest(String tag) {
        // A tag with no fragment gives null, and this line then throws a NullPointerException.
        return ((DialogFragment) browser.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }
}
