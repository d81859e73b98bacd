/*
 * Robolectric tests with native graphics open each editing tool (crop, filter, sticker, paint) on
 * the same 200x100 grey picture. Each test acts through clicks and touch events, then saves and
 * decodes the written file. open passes the input and output paths, and touch maps picture
 * coordinates to view coordinates. save clicks save and checks the OK result and its cropPath
 * extra, and near compares colours with a tolerance.
 */
package com.FendaVik.gallery.photos.video.CPGPV2198_2198_Gallery.CPGPV2198_2198_Edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.FendaVik.gallery.photos.video.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Each tool works on a grey 200x100 picture and writes its result where the editor asked. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorToolsTest {
    @Rule public TemporaryFolder dir = new TemporaryFolder();
    /**
     * in is rewritten before each test; out is only a path until a tool writes it.
     */
    File in, out;

    @Before
    public void picture() throws Exception {
        in = dir.newFile("in.png");
        out = new File(dir.getRoot(), "out.jpg");
        Bitmap b = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF808080);
        try (FileOutputStream s = new FileOutputStream(in)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, s);
        }
    }

    <T extends Activity> T open(Class<T> tool) {
        Intent i = new Intent().putExtra("imagePath", in.getPath()).putExtra("outputPath", out.getPath());
        return Robolectric.buildActivity(tool, i).setup().get();
    }

    /**
     * Maps a point in picture pixels to view pixels through the shown ImageView's image matrix,
     * then dispatches the event to v. For example, a matrix that scales by 2 turns picture point
     * 30,30 into 60,60.
     */
    static void touch(View v, ImageView shown, int action, float px, float py) {
        float[] p = {px, py};
        shown.getImageMatrix().mapPoints(p);
        long t = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, and the final 0 is the meta state.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, p[0], p[1], 0));
    }

    /**
     * A successful tool finishes with RESULT_OK and puts the output's absolute path in "cropPath".
     */
    Bitmap save(Activity a) {
        a.findViewById(R.id.Cpgpv2198_img_save).performClick();
        assertTrue(a.isFinishing());
        Intent r = org.robolectric.Shadows.shadowOf(a).getResultIntent();
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(a).getResultCode());
        assertEquals(out.getAbsolutePath(), r.getStringExtra("cropPath"));
        return BitmapFactory.decodeFile(out.getPath());
    }

    /**
     * Every channel must be within 39 of its target. For a target of 0x80 (128), 127 passes and
     * 170 fails.
     */
    static boolean near(int c, int r, int g, int b) {
        return Math.abs(Color.red(c) - r) < 40 && Math.abs(Color.green(c) - g) < 40 && Math.abs(Color.blue(c) - b) < 40;
    }

    @Test
    public void cropKeepsTheDraggedFrame() {
        CPGPV2198_2198_CropActivity a = open(CPGPV2198_2198_CropActivity.class);
        // Pressing at picture point 150,80 and dragging to 50,30 leaves a 100x50 frame (150-50 by
        // 80-30). The assertion allows 2 pixels of slack for rounding.
        touch(a.Cpgpv2198_crop_frame, a.Cpgpv2198_img_crop_path, MotionEvent.ACTION_DOWN, 150, 80);
        touch(a.Cpgpv2198_crop_frame, a.Cpgpv2198_img_crop_path, MotionEvent.ACTION_MOVE, 50, 30);
        Bitmap r = save(a);
        assertTrue(Math.abs(r.getWidth() - 100) <= 2 && Math.abs(r.getHeight() - 50) <= 2);
    }

    @Test
    public void filterInvertsThePicture() {
        CPGPV2198_2198_FilterActivity a = open(CPGPV2198_2198_FilterActivity.class);
        ((ViewGroup) a.findViewById(R.id.Cpgpv2198_ll_filters)).getChildAt(3).performClick();
        // The fourth filter inverts the picture: 255 - 128 = 127 on each channel at the centre.
        Bitmap r = save(a);
        assertTrue(near(r.getPixel(100, 50), 127, 127, 127));
    }

    @Test
    public void stickerGoesWhereTapped() {
        CPGPV2198_2198_StickerActivity a = open(CPGPV2198_2198_StickerActivity.class);
        ((ViewGroup) a.findViewById(R.id.Cpgpv2198_ll_stickers)).getChildAt(0).performClick();
        // The first sticker lands where the finger lifts, at picture point 30,30. That pixel must
        // take the sticker's colour while the centre stays grey.
        touch(a.Cpgpv2198_img_sticker_path, a.Cpgpv2198_img_sticker_path, MotionEvent.ACTION_UP, 30, 30);
        Bitmap r = save(a);
        assertTrue(near(r.getPixel(30, 30), 0xE5, 0x39, 0x35));
        assertTrue(near(r.getPixel(100, 50), 0x80, 0x80, 0x80));
    }

    @Test
    public void paintDrawsAlongTheFinger() {
        CPGPV2198_2198_PaintActivity a = open(CPGPV2198_2198_PaintActivity.class);
        ((ViewGroup) a.findViewById(R.id.Cpgpv2198_ll_colors)).getChildAt(2).performClick();
        // The third swatch paints 0,0,255. A stroke from 20,50 to 180,50 crosses the centre at
        // 100,50, while row 10 stays grey.
        touch(a.Cpgpv2198_img_paint_path, a.Cpgpv2198_img_paint_path, MotionEvent.ACTION_DOWN, 20, 50);
        touch(a.Cpgpv2198_img_paint_path, a.Cpgpv2198_img_paint_path, MotionEvent.ACTION_MOVE, 180, 50);
        Bitmap r = save(a);
        assertTrue(near(r.getPixel(100, 50), 0, 0, 255));
        assertTrue(near(r.getPixel(100, 10), 0x80, 0x80, 0x80));
    }
}
