/*
 * Clicks rows in the video downloader home's grid and follows what they start. The grid is
 * measured and laid out by hand so view holders exist to click. Position 1 opens the web browser
 * activity with the site address in the link extra. Position 3 first shows an allow dialog that
 * starts a document-tree picker for a result. Feeding a folder URI back as that result stores it
 * in SafUriStore and opens the status images screen.
 */
package browser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.FendaVik.gallery.photos.video.CPGPV2198_2198_Browser.CPGPV2198_2198_StatusSaver.CPGPV2198_2198_GetImages;
import com.FendaVik.gallery.photos.video.CPGPV2198_2198_Browser.CPGPV2198_2198_VideoDownloaderMainActivity;
import com.FendaVik.gallery.photos.video.CPGPV2198_2198_Browser.CPGPV2198_2198_WebMainActivity;
import com.FendaVik.gallery.photos.video.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.media.SafUriStore;

@RunWith(RobolectricTestRunner.class)
public class BrowserHomeTest {

    @Test
    public void siteOpensBrowserAndStatusRowOpensSaverAfterFolderAccess() {
        CPGPV2198_2198_VideoDownloaderMainActivity home = Robolectric.setupActivity(CPGPV2198_2198_VideoDownloaderMainActivity.class);
        RecyclerView grid = home.binding.recyclerView;
        // Without a layout pass RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition would return null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);

        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(home.getMainLooper()).idle();
        Intent browser = shadowOf(home).getNextStartedActivity();
        assertEquals(CPGPV2198_2198_WebMainActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("https://m.facebook.com", browser.getStringExtra("link"));

        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        shadowOf(home.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.Cpgpv2198_tvAllow).performClick();
        // The picker is started for a result, so it is taken from the for-result queue rather than
        // getNextStartedActivity.
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());

        Uri folder = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AStatuses");
        // Delivers RESULT_OK with the chosen tree URI to the home's result handling, as the system
        // picker would.
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(folder));
        assertEquals(folder.toString(), new SafUriStore(home).getUri());
        // The status screen starts only once the folder has been granted and saved.
        assertEquals(CPGPV2198_2198_GetImages.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
