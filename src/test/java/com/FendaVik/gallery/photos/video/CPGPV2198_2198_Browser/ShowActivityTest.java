/*
 * Robolectric tests open the viewer on an empty file in external storage's Download folder. The
 * image test shares the file, cancels a delete, then confirms one. The video test starts playback.
 * show passes the file's absolute path and position 2. The files are empty, so the .jpg and .mp4
 * names are what make the viewer hide its video or image views.
 */
package com.FendaVik.gallery.photos.video.CPGPV2198_2198_Browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.FendaVik.gallery.photos.video.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShowActivityTest {

    /**
     * Runs before each test so the content URI built when sharing resolves against this test's
     * storage folder.
     */
    @Before
    public void freshFileProviderRoots() {
        // FileProvider keeps the roots of the first test's storage folder; each test has its own.
        org.robolectric.util.ReflectionHelpers.setStaticField(androidx.core.content.FileProvider.class, "sCache", new java.util.HashMap<>());
    }

    static File put(String name) throws Exception {
        // Empty files are enough, because the tests check views, intents and deletion, not decoded
        // content.
        File file = new File(Environment.getExternalStorageDirectory(), "Download/" + name);
        file.getParentFile().mkdirs();
        new FileOutputStream(file).close();
        return file;
    }

    static CPGPV2198_2198_ShowActivity show(File file) {
        Intent intent = new Intent().putExtra("path", file.getAbsolutePath()).putExtra("position", 2);
        return Robolectric.buildActivity(CPGPV2198_2198_ShowActivity.class, intent).setup().get();
    }

    @Test
    public void imageIsSharedThenDeleted() throws Exception {
        File file = put("a.jpg");
        CPGPV2198_2198_ShowActivity activity = show(file);
        assertEquals(View.GONE, activity.binding.videoRoot.getVisibility());
        assertEquals("a.jpg", activity.binding.toolbar.title.getText().toString());

        // Sharing starts a chooser whose EXTRA_INTENT is the send intent, and its stream must be a
        // content: URI.
        activity.binding.shareLayout.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        // Delete asks first, and cancel leaves the file in place.
        activity.binding.deleteImage.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.Cpgpv2198_btn_cancel).performClick();
        assertTrue(file.exists());
        // The download layout's click also opens the confirm dialog; OK removes the file and
        // closes the viewer.
        activity.binding.downloadLayout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.Cpgpv2198_btn_okay).performClick();
        assertFalse(file.exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void videoStartsWithPlay() throws Exception {
        CPGPV2198_2198_ShowActivity activity = show(put("b.mp4"));
        assertEquals(View.GONE, activity.binding.imageRoot.getVisibility());
        // Play hides its own button once the video starts.
        activity.binding.vPlayButton.performClick();
        assertEquals(View.GONE, activity.binding.vPlayButton.getVisibility());
    }
}
