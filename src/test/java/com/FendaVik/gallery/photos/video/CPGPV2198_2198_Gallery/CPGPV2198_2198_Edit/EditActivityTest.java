/*
 * Robolectric tests with native graphics run the editor and its beauty tool on a grey PNG written
 * to a temporary folder before each test. The start intent names that file as "imagePath" and
 * out.jpg as "outputPath". The editor passes the current picture to a tool and takes the tool's
 * result back, and later tools read the saved output. Saving posts an event on the app's EventBus
 * and returns the output path to the caller.
 */
package com.FendaVik.gallery.photos.video.CPGPV2198_2198_Gallery.CPGPV2198_2198_Edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.SeekBar;

import com.FendaVik.gallery.photos.video.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import gallery.EventBus;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The editor opens a tool, takes back the tool's picture and saves; beauty whitens and saves. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest {
    /**
     * JUnit creates this folder before each test and deletes it afterwards.
     */
    @Rule public TemporaryFolder dir = new TemporaryFolder();
    Intent start;
    /**
     * Path each tool writes to; it exists only after a tool saves.
     */
    File out;

    @Before
    public void picture() throws Exception {
        File in = dir.newFile("in.png");
        out = new File(dir.getRoot(), "out.jpg");
        Bitmap b = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // 0x80 on every channel, so whitening must lift red and blue at the centre above 0xA0.
        b.eraseColor(0xFF808080);
        try (FileOutputStream s = new FileOutputStream(in)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, s);
        }
        start = new Intent().putExtra("imagePath", in.getPath()).putExtra("outputPath", out.getPath());
    }

    @Test
    public void toolResultFeedsTheNextToolAndSavePostsTheEvent() {
        CPGPV2198_2198_EditActivity edit = Robolectric.buildActivity(CPGPV2198_2198_EditActivity.class, start).setup().get();
        edit.findViewById(R.id.Cpgpv2198_layout_crop).performClick();
        Intent toCrop = shadowOf(edit).getNextStartedActivity();
        assertEquals(CPGPV2198_2198_CropActivity.class.getName(), toCrop.getComponent().getClassName());

        // The crop activity is built from the intent the editor started, and its result is handed
        // back with receiveResult, because Robolectric does not carry results between activities
        // on its own.
        CPGPV2198_2198_CropActivity crop = Robolectric.buildActivity(CPGPV2198_2198_CropActivity.class, toCrop).setup().get();
        crop.findViewById(R.id.Cpgpv2198_img_save).performClick();
        shadowOf(edit).receiveResult(toCrop, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        // Saving without touching the frame writes a picture 160 pixels wide from the 200-pixel
        // input.
        assertEquals(160, BitmapFactory.decodeFile(out.getPath()).getWidth());

        edit.findViewById(R.id.Cpgpv2198_layout_filter).performClick();
        Intent toFilter = shadowOf(edit).getNextStartedActivity();
        assertEquals(CPGPV2198_2198_FilterActivity.class.getName(), toFilter.getComponent().getClassName());
        // The next tool reads the crop's output, not the original input.
        assertEquals(out.getAbsolutePath(), toFilter.getStringExtra("imagePath"));

        List<f3.ImageSavedEvent> posted = new ArrayList<>();
        // The subscription is made before save and read right after the click, so the event must
        // be delivered during the click.
        EventBus.getInstance().getObservable(f3.ImageSavedEvent.class).subscribe(posted::add);
        edit.findViewById(R.id.Cpgpv2198_img_save).performClick();
        assertEquals(out.getPath(), posted.get(0).path);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals(out.getPath(), shadowOf(edit).getResultIntent().getStringExtra("outputPath"));
        assertTrue(edit.isFinishing());
    }

    @Test
    public void beautyWhitensThePictureAndSavesJpeg() throws Exception {
        CPGPV2198_2198_BeautyActivity beauty = Robolectric.buildActivity(CPGPV2198_2198_BeautyActivity.class, start).setup().get();
        ((SeekBar) beauty.findViewById(R.id.Cpgpv2198_white_skin_value_bar)).setProgress(500);
        // Moving the bar starts whitening. The loop sleeps and idles the main looper up to 100
        // times until the shown bitmap is no longer the original object.
        for (int i = 0; i < 100 && ((BitmapDrawable) beauty.beautyImageView.getDrawable()).getBitmap() == beauty.originalBitmap; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        beauty.findViewById(R.id.Cpgpv2198_img_save).performClick();
        assertEquals(out.getAbsolutePath(), shadowOf(beauty).getResultIntent().getStringExtra("cropPath"));
        Bitmap saved = BitmapFactory.decodeFile(out.getPath());
        // Samples the centre pixel, 100,50, of the decoded JPEG.
        int c = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
        assertTrue(Color.red(c) > 0xA0 && Color.blue(c) > 0xA0);
        assertTrue(beauty.isFinishing());

        // Without an output path nothing is saved: the user is told and the caller keeps its picture.
        Intent noOutput = new Intent(start);
        noOutput.removeExtra("outputPath");
        beauty = Robolectric.buildActivity(CPGPV2198_2198_BeautyActivity.class, noOutput).setup().get();
        beauty.findViewById(R.id.Cpgpv2198_img_save).performClick();
        assertEquals("Error...!", ShadowToast.getTextOfLatestToast());
        assertTrue(beauty.isFinishing());
        // RESULT_CANCELED is what an activity reports when it never sets a result.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(beauty).getResultCode());
    }
}
