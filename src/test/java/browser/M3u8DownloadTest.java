/*
 * Follows a stream download from RenameDialog to the m3u8 downloader service. The first test
 * serves a playlist from StandInWebServer, types a name with a colon, checks the cleaned output
 * name on the service intent, then runs onHandleIntent on the test thread and compares the joined
 * file with the server's segments. The second test marks the service as running and uses the
 * static StoragePaths.downloadInProgress flag to show that a second download is held back only
 * while that flag is set. download() opens the dialog for a fixed address, types the name and
 * presses download.
 */
package browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.FendaVik.gallery.photos.video.CPGPV2198_2198_Browser.CPGPV2198_2198_Service.CPGPV2198_2198_m3u8DownloaderService;
import com.FendaVik.gallery.photos.video.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import app.media.DownloadInfo;
import app.media.MediaItem;
import common.StoragePaths;
import dialogs.RenameDialog;
import web.StandInWebServer;


@RunWith(RobolectricTestRunner.class)
public class M3u8DownloadTest {

    @Test
    public void namedStreamIsJoinedIntoOneVideoFile() throws Exception {
        StandInWebServer server = new StandInWebServer(30000);
        try {
            FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
            RenameDialog dialog = new RenameDialog(new DownloadInfo("Stream", server.url("/stream/master.m3u8"), MediaItem.VIDEO, null));
            dialog.show(activity.getSupportFragmentManager(), "Rename");
            // Idling runs the fragment transaction, so getDialog() is no longer null when the next
            // line reads it.
            shadowOf(activity.getMainLooper()).idle();
            ((EditText) dialog.getDialog().findViewById(R.id.Cpgpv2198_txtFileNameNew)).setText("my: clip");
            dialog.getDialog().findViewById(R.id.Cpgpv2198_btnDownloadNow).performClick();

            // the service gets the edited, cleaned name
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            // The colon becomes an underscore and .mp4 is appended: "my: clip" turns into "my_
            // clip.mp4".
            assertEquals("my_ clip.mp4", started.getStringExtra("FinalOutputFileName"));
            // Calling onHandleIntent directly runs the whole download synchronously, so the file
            // is complete when the next line reads it.
            Robolectric.buildIntentService(CPGPV2198_2198_m3u8DownloaderService.class, started).create().get().onHandleIntent(started);

            File out = new File(StoragePaths.videoDownloadDir, "my_ clip.mp4");
            // The joined file must equal every segment concatenated in order.
            assertEquals(String.join("", StandInWebServer.SEGMENTS), new String(Files.readAllBytes(out.toPath()), "UTF-8"));
            // StoragePaths.videoDownloadDir is shared by the whole run, so the output is removed.
            out.delete();
        } finally {
            server.stop();
        }
    }

    @Test
    public void aSecondStreamWaitsOnlyWhileOneIsBeingJoined() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(activity, CPGPV2198_2198_m3u8DownloaderService.class);
        // ActivityManager now reports the downloader service as running, so the dialog's check
        // sees it up.
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));

        // the service is up but idle: the stream starts
        download(activity, "one");
        assertEquals("one.mp4", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getStringExtra("FinalOutputFileName"));

        // While this flag is set, a second stream is refused with a message dialog and no service
        // is started.
        StoragePaths.downloadInProgress = true;
        try {
            download(activity, "two");
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
            assertEquals(activity.getString(R.string.cpgpv2198_Pleasewaituntilfirstdownloadcomplete),
                    ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        } finally {
            // Reset in finally so a failing assertion cannot leave the static flag set for later
            // tests.
            StoragePaths.downloadInProgress = false;
        }
    }

    static void download(FragmentActivity activity, String name) {
        // The address is only carried into the service intent; no service runs it here, so nothing
        // is fetched.
        RenameDialog dialog = new RenameDialog(new DownloadInfo("Stream", "http://127.0.0.1:9/live/master.m3u8", MediaItem.VIDEO, null));
        dialog.show(activity.getSupportFragmentManager(), "Rename");
        shadowOf(activity.getMainLooper()).idle();
        ((EditText) dialog.getDialog().findViewById(R.id.Cpgpv2198_txtFileNameNew)).setText(name);
        dialog.getDialog().findViewById(R.id.Cpgpv2198_btnDownloadNow).performClick();
        shadowOf(activity.getMainLooper()).idle();
    }
}
