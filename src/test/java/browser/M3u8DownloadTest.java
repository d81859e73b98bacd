package browser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.FendaVik.gallery.photos.video.CPGPV2198_2198_Browser.CPGPV2198_2198_Service.CPGPV2198_2198_m3u8DownloaderService;
import com.FendaVik.gallery.photos.video.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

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
            shadowOf(activity.getMainLooper()).idle();
            ((EditText) dialog.getDialog().findViewById(R.id.Cpgpv2198_txtFileNameNew)).setText("my: clip");
            dialog.getDialog().findViewById(R.id.Cpgpv2198_btnDownloadNow).performClick();

            // the service gets the edited, cleaned name
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals("my_ clip.mp4", started.getStringExtra("FinalOutputFileName"));
            Robolectric.buildIntentService(CPGPV2198_2198_m3u8DownloaderService.class, started).create().get().onHandleIntent(started);

            File out = new File(StoragePaths.videoDownloadDir, "my_ clip.mp4");
            assertEquals(String.join("", StandInWebServer.SEGMENTS), new String(Files.readAllBytes(out.toPath()), "UTF-8"));
            out.delete();
        } finally {
            server.stop();
        }
    }
}
