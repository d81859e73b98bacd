/*
 * Loads the picture from the imagePath extra as an editable bitmap, shows it, and lays a
 * CropFrameView over the preview to hold the crop rectangle in picture pixels. Touches are mapped
 * from view to picture coordinates through CPGPV2198_2198_EditFiles.toPicture, and onDraw maps the
 * frame back through the image matrix, so the frame and the preview stay aligned. On save the
 * frame is clamped to the picture bounds and cut out with Bitmap.createBitmap. The result goes to
 * CPGPV2198_2198_EditFiles.save, which writes outputPath and finishes with the cropPath result.
 */
package com.FendaVik.gallery.photos.video.CPGPV2198_2198_Gallery.CPGPV2198_2198_Edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.FendaVik.gallery.photos.video.R;

/*
CPGPV2198_2198_CropActivity crops the picture to the frame the user drags over it
        and writes the cropped picture to the output path
 */

public class CPGPV2198_2198_CropActivity extends AppCompatActivity {
    public ImageView Cpgpv2198_img_crop_path;
    public CropFrameView Cpgpv2198_crop_frame;
    /**
     * Null when the file could not be decoded; the touch handler, the initial frame and the save
     * step each check for that.
     */
    public Bitmap Cpgpv2198_picture;
    public String Cpgpv2198_outputPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cpgpv2198_2198_crop);
        Cpgpv2198_outputPath = getIntent().getStringExtra("outputPath");
        Cpgpv2198_picture = CPGPV2198_2198_EditFiles.load(getIntent().getStringExtra("imagePath"));

        ((TextView) findViewById(R.id.Cpgpv2198_txt_img_name)).setText("Crop");
        Cpgpv2198_img_crop_path = (ImageView) findViewById(R.id.Cpgpv2198_img_crop_path);
        Cpgpv2198_img_crop_path.setImageBitmap(Cpgpv2198_picture);
        // The frame lies over the preview and starts at the picture less a tenth on each side.
        Cpgpv2198_crop_frame = new CropFrameView(this);
        ((FrameLayout) findViewById(R.id.Cpgpv2198_fl_crop)).addView(Cpgpv2198_crop_frame);
        // For a 1000 x 800 picture the frame starts at (100, 80) to (900, 720); with no picture
        // the frame stays empty at zero.
        if (Cpgpv2198_picture != null) {
            float w = Cpgpv2198_picture.getWidth(), h = Cpgpv2198_picture.getHeight();
            Cpgpv2198_crop_frame.frame.set(w / 10, h / 10, w * 9 / 10, h * 9 / 10);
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
                // Stays null when no picture was loaded, and is passed to save as it is.
                Bitmap cropped = null;
                if (Cpgpv2198_picture != null) {
                    RectF f = Cpgpv2198_crop_frame.frame;
                    // Clamping keeps the corner inside the picture even when the frame touches the
                    // far edge; left 1000 on a 1000-wide picture becomes 999.
                    int left = Math.min((int) f.left, Cpgpv2198_picture.getWidth() - 1);
                    int top = Math.min((int) f.top, Cpgpv2198_picture.getHeight() - 1);
                    // Width and height are capped by the room right of and below the corner and
                    // kept at least 1, since createBitmap rejects a zero size or one past the
                    // edge; left 999 with frame width 0 on a 1000-wide picture gives max(1, min(1,
                    // 0)) = 1.
                    cropped = Bitmap.createBitmap(Cpgpv2198_picture, left, top,
                            Math.max(1, Math.min(Cpgpv2198_picture.getWidth() - left, Math.round(f.width()))),
                            Math.max(1, Math.min(Cpgpv2198_picture.getHeight() - top, Math.round(f.height()))));
                }
                CPGPV2198_2198_EditFiles.save(CPGPV2198_2198_CropActivity.this, cropped, Cpgpv2198_outputPath);
            }
        });
    }

    /**
     * The crop frame, kept in picture coordinates: a drag sets it from the point pressed to the
     * point reached, inside the picture; outside the frame the preview is dimmed.
     */
    public class CropFrameView extends View {
        /**
         * Holds picture pixels, not view pixels; empty until onCreate or a drag sets it.
         */
        public RectF frame = new RectF();
        /**
         * Point of the last ACTION_DOWN, already clamped to the picture.
         */
        public float startX, startY;
        public Paint shade = new Paint();
        public Paint border = new Paint();

        public CropFrameView(Context context) {
            super(context);
            // ARGB colour with alpha 0x88, so the picture shows through, dimmed.
            shade.setColor(0x88000000);
            border.setColor(Color.WHITE);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(3);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Without a picture the view returns false, so touches pass on unhandled.
            if (Cpgpv2198_picture == null) {
                return false;
            }
            float[] p = CPGPV2198_2198_EditFiles.toPicture(Cpgpv2198_img_crop_path, event.getX(), event.getY());
            // Clamping keeps the frame inside the picture even when the finger leaves it; a touch
            // mapped to x = -20 becomes 0.
            float x = Math.max(0, Math.min(Cpgpv2198_picture.getWidth(), p[0]));
            float y = Math.max(0, Math.min(Cpgpv2198_picture.getHeight(), p[1]));
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                startX = x;
                startY = y;
            } else if (Math.abs(x - startX) >= 1 && Math.abs(y - startY) >= 1) {
                // min and max give a valid rectangle whichever way the drag goes: from (300, 400)
                // back to (100, 200) gives (100, 200, 300, 400).
                frame.set(Math.min(startX, x), Math.min(startY, y), Math.max(startX, x), Math.max(startY, y));
                invalidate();
            }
            return true;
        }

        @Override
        public void onDraw(Canvas canvas) {
            RectF shown = new RectF(frame);
            // Maps the frame from picture pixels into the image view's content area, the inverse
            // of toPicture; the padding offset then shifts it into view coordinates.
            Cpgpv2198_img_crop_path.getImageMatrix().mapRect(shown);
            shown.offset(Cpgpv2198_img_crop_path.getPaddingLeft(), Cpgpv2198_img_crop_path.getPaddingTop());
            // Four bands cover everything outside the frame: full width above and below it, then
            // left and right at the frame's height, so no area is dimmed twice.
            canvas.drawRect(0, 0, getWidth(), shown.top, shade);
            canvas.drawRect(0, shown.bottom, getWidth(), getHeight(), shade);
            canvas.drawRect(0, shown.top, shown.left, shown.bottom, shade);
            canvas.drawRect(shown.right, shown.top, getWidth(), shown.bottom, shade);
            canvas.drawRect(shown, border);
        }
    }
}
