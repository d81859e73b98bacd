/*
 * Loads the picture from imagePath as a mutable bitmap and wraps it in a Canvas, so strokes are
 * drawn straight into the bitmap that save later writes. The touch listener maps each point to
 * picture coordinates with CPGPV2198_2198_EditFiles.toPicture and draws a line from the previous
 * point. The colour swatches change only the brush colour. No copy of the picture as opened is
 * kept, so every stroke stays in the bitmap that is saved.
 */
package com.FendaVik.gallery.photos.video.CPGPV2198_2198_Gallery.CPGPV2198_2198_Edit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.FendaVik.gallery.photos.video.R;

/*
CPGPV2198_2198_PaintActivity lets the user draw on the picture with a finger, in a chosen colour,
        and writes the drawn picture to the output path
 */

public class CPGPV2198_2198_PaintActivity extends AppCompatActivity {
    /**
     * One swatch is built for each entry, in this order; the first, red, is the starting brush
     * colour.
     */
    public static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.WHITE, Color.BLACK};

    public ImageView Cpgpv2198_img_paint_path;
    public LinearLayout Cpgpv2198_ll_colors;
    public Bitmap Cpgpv2198_picture;
    /**
     * Draws into the picture bitmap itself; it is null when no picture loaded, which turns off
     * drawing.
     */
    public Canvas Cpgpv2198_canvas;
    public Paint Cpgpv2198_brush = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Last touched point in picture pixels, where the next line segment starts.
     */
    public float Cpgpv2198_lastX, Cpgpv2198_lastY;
    public String Cpgpv2198_outputPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cpgpv2198_2198_paint);
        Cpgpv2198_outputPath = getIntent().getStringExtra("outputPath");
        Cpgpv2198_picture = CPGPV2198_2198_EditFiles.load(getIntent().getStringExtra("imagePath"));
        Cpgpv2198_brush.setColor(COLORS[0]);
        Cpgpv2198_brush.setStyle(Paint.Style.STROKE);
        Cpgpv2198_brush.setStrokeCap(Paint.Cap.ROUND);
        if (Cpgpv2198_picture != null) {
            Cpgpv2198_canvas = new Canvas(Cpgpv2198_picture);
            // The stroke width is a fiftieth of the shorter side but at least 4 pixels: a 1000 x
            // 800 picture gives 16, and a 150 x 100 picture gives 4.
            Cpgpv2198_brush.setStrokeWidth(Math.max(4, Math.min(Cpgpv2198_picture.getWidth(), Cpgpv2198_picture.getHeight()) / 50f));
        }

        ((TextView) findViewById(R.id.Cpgpv2198_txt_img_name)).setText("Paint");
        Cpgpv2198_img_paint_path = (ImageView) findViewById(R.id.Cpgpv2198_img_paint_path);
        Cpgpv2198_img_paint_path.setImageBitmap(Cpgpv2198_picture);
        // A finger drawn over the picture leaves a line in the brush colour.
        Cpgpv2198_img_paint_path.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Without a canvas, touches are refused by returning false.
                if (Cpgpv2198_canvas == null) {
                    return false;
                }
                float[] p = CPGPV2198_2198_EditFiles.toPicture(Cpgpv2198_img_paint_path, event.getX(), event.getY());
                // ACTION_DOWN only sets the start point; every other action, the lift included,
                // draws a segment from the last point, so a stroke is a chain of short lines.
                if (event.getAction() != MotionEvent.ACTION_DOWN) {
                    Cpgpv2198_canvas.drawLine(Cpgpv2198_lastX, Cpgpv2198_lastY, p[0], p[1], Cpgpv2198_brush);
                    // The view shows the same bitmap that is drawn on, so invalidating it is
                    // enough to show the new line.
                    Cpgpv2198_img_paint_path.invalidate();
                }
                Cpgpv2198_lastX = p[0];
                Cpgpv2198_lastY = p[1];
                return true;
            }
        });

        // One swatch per brush colour.
        Cpgpv2198_ll_colors = (LinearLayout) findViewById(R.id.Cpgpv2198_ll_colors);
        for (final int color : COLORS) {
            View swatch = new View(this);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Cpgpv2198_brush.setColor(color);
                }
            });
            // Fixed 96 x 96 pixel swatches with 8 pixel margins, not scaled for screen density.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(96, 96);
            params.setMargins(8, 8, 8, 8);
            Cpgpv2198_ll_colors.addView(swatch, params);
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
                CPGPV2198_2198_EditFiles.save(CPGPV2198_2198_PaintActivity.this, Cpgpv2198_picture, Cpgpv2198_outputPath);
            }
        });
    }
}
