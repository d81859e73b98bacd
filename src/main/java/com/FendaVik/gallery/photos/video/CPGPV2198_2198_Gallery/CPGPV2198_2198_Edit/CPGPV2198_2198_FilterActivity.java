/*
 * Loads the picture from imagePath, shows it, and builds one button at runtime for each entry of
 * R.array.cpgpv2198_editor_filters. A press runs applyFilter, which draws the opened picture
 * through the matrix from filterMatrix into a new bitmap and keeps that bitmap in
 * Cpgpv2198_filtered. Save hands this field to CPGPV2198_2198_EditFiles.save. Until a filter is
 * pressed, Cpgpv2198_filtered is the opened picture itself, so saving at once writes the picture
 * as loaded.
 */
package com.FendaVik.gallery.photos.video.CPGPV2198_2198_Gallery.CPGPV2198_2198_Edit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.FendaVik.gallery.photos.video.R;

/*
CPGPV2198_2198_FilterActivity applies a colour filter to the picture
        and writes the filtered picture to the output path
 */

public class CPGPV2198_2198_FilterActivity extends AppCompatActivity {
    public ImageView Cpgpv2198_img_filter_path;
    public LinearLayout Cpgpv2198_ll_filters;
    public Bitmap Cpgpv2198_picture;
    /**
     * Starts as the same bitmap as the picture and is replaced by each applyFilter call.
     */
    public Bitmap Cpgpv2198_filtered;
    public String Cpgpv2198_outputPath;

    /**
     * One colour matrix per name of R.array.cpgpv2198_editor_filters, in the same order.
     */
    public static ColorMatrix filterMatrix(int index) {
        // Starts as the identity, which is what index 0 and any index above 5 get back through the
        // default case.
        ColorMatrix matrix = new ColorMatrix();
        switch (index) {
            case 1: // mono
                // Saturation 0 turns each pixel grey from a weighted mix of red, green and blue.
                matrix.setSaturation(0);
                break;
            case 2: // sepia
                // Greys first, then postConcat applies the tint after it, scaling red, green and
                // blue by 1, 0.95 and 0.82; a grey of 200 becomes about (200, 190, 164).
                matrix.setSaturation(0);
                ColorMatrix tint = new ColorMatrix();
                tint.setScale(1f, 0.95f, 0.82f, 1f);
                matrix.postConcat(tint);
                break;
            case 3: // invert
                // Each colour channel becomes 255 minus itself and alpha is kept; red 40 becomes
                // 215.
                matrix.set(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0});
                break;
            case 4: // warm
                // Results above 255 are clamped when drawn: red 240 x 1.15 = 276 ends as 255.
                matrix.setScale(1.15f, 1.05f, 0.85f, 1f);
                break;
            case 5: // cool
                // The reverse of warm: blue up by 15%, red down by 15%, green unchanged.
                matrix.setScale(0.85f, 1f, 1.15f, 1f);
                break;
            default: // original
                break;
        }
        return matrix;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cpgpv2198_2198_filter);
        Cpgpv2198_outputPath = getIntent().getStringExtra("outputPath");
        Cpgpv2198_picture = CPGPV2198_2198_EditFiles.load(getIntent().getStringExtra("imagePath"));
        Cpgpv2198_filtered = Cpgpv2198_picture;

        ((TextView) findViewById(R.id.Cpgpv2198_txt_img_name)).setText("Filter");
        Cpgpv2198_img_filter_path = (ImageView) findViewById(R.id.Cpgpv2198_img_filter_path);
        Cpgpv2198_img_filter_path.setImageBitmap(Cpgpv2198_picture);

        // One button per filter; a press shows the picture with that filter.
        Cpgpv2198_ll_filters = (LinearLayout) findViewById(R.id.Cpgpv2198_ll_filters);
        String[] names = getResources().getStringArray(R.array.cpgpv2198_editor_filters);
        for (int i = 0; i < names.length; i++) {
            // Copied into a final local so that each listener keeps its own index; the loop
            // variable itself can't be captured.
            final int index = i;
            Button button = new Button(this);
            button.setText(names[i]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    applyFilter(index);
                }
            });
            Cpgpv2198_ll_filters.addView(button);
        }

        findViewById(R.id.Cpgpv2198_img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        findViewById(R.id.Cpgpv2198_img_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CPGPV2198_2198_EditFiles.save(CPGPV2198_2198_FilterActivity.this, Cpgpv2198_filtered, Cpgpv2198_outputPath);
            }
        });
    }

    public void applyFilter(int index) {
        if (Cpgpv2198_picture == null) {
            return;
        }
        // Each filter starts again from the picture as opened, so filters don't pile up.
        Bitmap out = Bitmap.createBitmap(Cpgpv2198_picture.getWidth(), Cpgpv2198_picture.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(filterMatrix(index)));
        new Canvas(out).drawBitmap(Cpgpv2198_picture, 0, 0, paint);
        // Only the latest result is kept, so save writes the last filter pressed.
        Cpgpv2198_filtered = out;
        Cpgpv2198_img_filter_path.setImageBitmap(out);
    }
}
