/*
 * Robolectric tests of the status saver screens. Before each test it places sample files in a
 * statuses folder and grants that folder as a tree Uri served by FolderProvider. The image and
 * video lists then read their files through that provider. Tests open items from the grids, save
 * them into the public Pictures status folder, share, delete, and check the language the screens
 * use.
 */
package statussaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import app.media.SafUriStore;

import com.FendaVik.gallery.photos.video.CPGPV2198_2198_Browser.CPGPV2198_2198_StatusSaver.*;
import com.FendaVik.gallery.photos.video.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StatusSaverTest {
    /**
     * Folder the status lists read through the granted tree.
     */
    File statuses;
    /**
     * Folder where saved statuses are expected to land.
     */
    File saved;

    /**
     * Creates the folder if needed and writes the file name as content, so every file is
     * non-empty.
     */
    static File put(File dir, String name) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(name.getBytes());
        out.close();
        return file;
    }

    /** Lays the grid out and taps the thumbnail of the item at position. */
    static void tap(RecyclerView grid, int position) {
        // The grid needs a measure and layout pass at a fixed 1080x4000 size before it binds view
        // holders. Without it, the holder lookup finds nothing.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.Cpgpv2198_thumbnail).performClick();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Before
    public void grantTree() throws Exception {
        // FileProvider keeps the roots of the first test's storage folder; each test has its own.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        // Registers the folder provider under its authority so tree Uris resolve through it.
        Robolectric.setupContentProvider(FolderProvider.class, FolderProvider.AUTHORITY);
        // As on a device, the public Pictures folder sits in external storage (the provider's root).
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        // Two images, one video and two non-media files; the lists must show only the matching
        // kinds.
        for (String name : new String[]{"a.jpg", "b.png", "c.mp4", ".nomedia", "d.txt"}) {
            put(statuses, name);
        }
        // Stores the tree Uri where the status screens read their granted folder.
        new SafUriStore(RuntimeEnvironment.getApplication()).setUri(FolderProvider.tree(statuses).toString());
        saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "status/StatusDownloader");
    }

    @Test
    public void imageStatusesOpenAndSaveOnce() throws Exception {
        CPGPV2198_2198_GetImages images = start(CPGPV2198_2198_GetImages.class, new Intent());
        // Only a.jpg and b.png count as images, so the empty-state view stays hidden.
        assertEquals(2, images.imageFiles.size());
        assertEquals(View.GONE, images.binding.noDataFound.getVisibility());
        // Tapping position 1 opens the image viewer with "pos" 1.
        tap(images.binding.recyclerViewImage, 1);
        Intent open = next(images);
        assertEquals(CPGPV2198_2198_ImageViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("pos", -1));

        CPGPV2198_2198_ImageViewActivity view = start(CPGPV2198_2198_ImageViewActivity.class, open);
        view.binding.download.performClick();
        // The image extra is a Uri whose last segment is a path. The check accepts a saved file
        // with that name or exactly one file in the saved folder.
        String name = Uri.parse(open.getStringExtra("image")).getLastPathSegment();
        assertTrue(new File(saved, new File(name).getName()).exists() || saved.list().length == 1);
        // A second save of the same status is refused with a toast.
        view.binding.download.performClick();
        assertEquals("Already Saved", ShadowToast.getTextOfLatestToast());
        view.binding.share.performClick();
        // Share starts a chooser rather than a target app directly.
        assertEquals(Intent.ACTION_CHOOSER, next(view).getAction());
    }

    @Test
    public void videoStatusSavesAndKeepsIconsInStep() throws Exception {
        CPGPV2198_2198_GetVideos videos = start(CPGPV2198_2198_GetVideos.class, new Intent());
        // Only c.mp4 counts as a video.
        assertEquals(1, videos.videoFiles.size());
        tap(videos.binding.recyclerViewVideo, 0);
        Intent open = next(videos);
        assertEquals(CPGPV2198_2198_VideoViewActivity.class.getName(), open.getComponent().getClassName());

        CPGPV2198_2198_VideoViewActivity view = start(CPGPV2198_2198_VideoViewActivity.class, open);
        // Saving copies the video into the saved folder as its only entry, keeping the .mp4
        // extension.
        view.downloadButton.performClick();
        assertEquals(1, saved.list().length);
        assertTrue(saved.list()[0].endsWith(".mp4"));
        // A tap-up on the frame, passed straight to onTouch, leaves the pause icon showing.
        // Clicking that icon then switches it to play; getCreatedFromResId identifies which
        // drawable is shown.
        long now = SystemClock.uptimeMillis();
        view.onTouch(view.frameLayout, MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(R.drawable.cpgpv2198_2198_dpause, shadowOf(((ImageView) view.pauseButton).getDrawable()).getCreatedFromResId());
        view.pauseButton.performClick();
        assertEquals(R.drawable.cpgpv2198_2198_dplay, shadowOf(view.pauseButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void savedStatusesListEveryKindAndDelete() throws Exception {
        // One file of each kind in the saved folder.
        File jpg = put(saved, "x.jpg");
        put(saved, "y.png");
        File mp4 = put(saved, "z.mp4");
        CPGPV2198_2198_GetSaved list = start(CPGPV2198_2198_GetSaved.class, new Intent());
        // The saved list fills the static MediaCache.files with all three kinds.
        assertEquals(3, MediaCache.files.size());
        // Looks the video up by index, since the list order is not fixed by the test.
        int video = MediaCache.files.indexOf(mp4);
        tap(list.binding.recyclerViewFiles, video);
        Intent open = next(list);
        assertEquals(mp4.getPath(), open.getStringExtra("video"));

        CPGPV2198_2198_VideoSavedActivity player = start(CPGPV2198_2198_VideoSavedActivity.class, open);
        player.binding.shareImage.performClick();
        // The chooser wraps the share intent in EXTRA_INTENT; its stream is a content Uri rather
        // than a file path.
        Intent share = next(player).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        player.binding.deleteButton.performClick();
        // Delete asks for confirmation in a dialog; pressing its okay button removes the file and
        // closes the player.
        ShadowDialog.getLatestDialog().findViewById(R.id.Cpgpv2198_btn_okay).performClick();
        assertFalse(mp4.exists());
        assertTrue(player.isFinishing());

        // The saved image screen takes its file from the "path" extra.
        CPGPV2198_2198_ImageSavedActivity image = start(CPGPV2198_2198_ImageSavedActivity.class, new Intent().putExtra("path", jpg.getPath()));
        image.binding.delete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.Cpgpv2198_btn_okay).performClick();
        assertFalse(jpg.exists());
    }

    @Test
    public void statusScreensUseTheSavedLanguage() {
        // Clears the cached LanguagePrefs so the language stored next is read fresh.
        LanguagePrefs.instance = null;
        // commit writes synchronously, so the value is in place before the activity starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("appLanguage", "fr").commit();
        try {
            CPGPV2198_2198_GetSaved list = start(CPGPV2198_2198_GetSaved.class, new Intent());
            // The first locale of the screen's configuration shows which language was applied.
            assertEquals("fr", list.getResources().getConfiguration().getLocales().get(0).getLanguage());
        } finally {
            // Resetting the singleton and the default locale keeps later tests out of French.
            LanguagePrefs.instance = null;
            Locale.setDefault(Locale.ENGLISH);
        }
    }
}
