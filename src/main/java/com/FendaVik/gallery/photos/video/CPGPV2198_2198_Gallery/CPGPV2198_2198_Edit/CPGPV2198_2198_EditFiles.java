package com.FendaVik.gallery.photos.video.CPGPV2198_2198_Gallery.CPGPV2198_2198_Edit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

/**
 * What the crop, filter, sticker and paint tools share: reading the picture, mapping a touch on
 * the preview to the picture, and writing the result to the output path for the editor.
 */
public class CPGPV2198_2198_EditFiles {

    /**
     * Decodes the picture as a bitmap that can be drawn on; null when the file can't be decoded.
     */
    public static Bitmap load(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        // Decoded bitmaps are immutable. The mutable copy is what lets the paint tool draw
        // straight into it.
        return bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    /**
     * Maps a point of the preview view to the point of the picture shown there.
     */
    public static float[] toPicture(ImageView view, float x, float y) {
        Matrix inverse = new Matrix();
        view.getImageMatrix().invert(inverse);
        // Padding comes off first, because the image matrix places the picture inside the padding.
        float[] point = {x - view.getPaddingLeft(), y - view.getPaddingTop()};
        inverse.mapPoints(point);
        return point;
    }

    /**
     * Writes the picture as JPEG to the output path and finishes the tool; the editor reads the
     * written file from "cropPath". When writing fails the tool finishes without a result.
     */
    public static void save(Activity activity, Bitmap bitmap, String outputPath) {
        try {
            File output = new File(outputPath);
            FileOutputStream out = new FileOutputStream(output);
            // Quality 100 keeps JPEG loss as low as the format allows.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            Intent intent = new Intent();
            intent.putExtra("cropPath", output.getAbsolutePath());
            // The result is set only after the file is written and closed. A failure leaves no
            // result.
            activity.setResult(Activity.RESULT_OK, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs on success and on failure alike.
        activity.finish();
    }
}
