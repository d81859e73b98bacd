/*
 * Robolectric test of the full-screen photo viewer. It fills the static VaultFileUtils.mediaItems
 * list with real JPEG files, opens the viewer at an index, and checks the pager and name label. It
 * then runs the slideshow one step, checks the Edit intent, and checks the toolbar toggle.
 */
package gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.FendaVik.gallery.photos.video.CPGPV2198_2198_Gallery.CPGPV2198_2198_DisplayImageActivity;
import com.FendaVik.gallery.photos.video.CPGPV2198_2198_Gallery.CPGPV2198_2198_Edit.CPGPV2198_2198_EditActivity;
import com.FendaVik.gallery.photos.video.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The full-screen viewer: opens at the tapped photo, the slideshow turns pages, Edit opens the editor on the page shown, a tap shows the toolbar. */
@RunWith(RobolectricTestRunner.class)
public class DisplayImageTest {

    /**
     * Writes a real 4x4 JPEG under DCIM/Camera so the viewer has a decodable file. It returns a
     * GalleryItem that carries only its path.
     */
    static GalleryItem photo(String name) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        File f = new File(dir, name);
        android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(f));
        GalleryItem item = new GalleryItem();
        item.setPath(f.getPath());
        return item;
    }

    @Test
    public void opensAtPositionAndRunsSlideshow() throws Exception {
        // The viewer reads this static list, so the test replaces it before starting the activity.
        VaultFileUtils.mediaItems = new ArrayList<>();
        VaultFileUtils.mediaItems.add(photo("a.jpg"));
        VaultFileUtils.mediaItems.add(photo("b.jpg"));
        VaultFileUtils.mediaItems.add(photo("c.jpg"));
        // Position 1 opens at b.jpg; IsFavList false selects the plain media list.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), CPGPV2198_2198_DisplayImageActivity.class)
                .putExtra("pos", 1).putExtra("IsFavList", false);
        CPGPV2198_2198_DisplayImageActivity activity = Robolectric.buildActivity(CPGPV2198_2198_DisplayImageActivity.class, in).setup().get();
        TextView name = activity.findViewById(R.id.Cpgpv2198_display_name);
        ViewPager pager = activity.findViewById(R.id.Cpgpv2198_view_pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("b.jpg", name.getText().toString());

        // Starting the slideshow and advancing the clock 2 seconds turns exactly one page, from
        // index 1 to 2, and the label follows.
        activity.findViewById(R.id.Cpgpv2198_display_slideshow).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, pager.getCurrentItem());
        assertEquals("c.jpg", name.getText().toString());

        // Edit passes the page currently shown, c.jpg at index 2, as "imagePath", plus an output
        // path ending in .jpg.
        activity.findViewById(R.id.Cpgpv2198_display_edit).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(CPGPV2198_2198_EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(VaultFileUtils.mediaItems.get(2).getPath(), edit.getStringExtra("imagePath"));
        assertTrue(edit.getStringExtra("outputPath").endsWith(".jpg"));

        View toolbar = activity.findViewById(R.id.Cpgpv2198_lout_display_toolbar);
        assertEquals(View.GONE, toolbar.getVisibility());
        // Calls the tap handler directly with the pager as the view; the toolbar goes from GONE to
        // VISIBLE.
        activity.OnImageToolbar(pager);
        assertEquals(View.VISIBLE, toolbar.getVisibility());
    }
}
