/*
 * Loads the picture from imagePath and leaves it untouched; each placement draws the chosen
 * sticker onto a new copy held in Cpgpv2198_result, which save writes to outputPath. Two inputs
 * feed placeSticker. A sticker button sets the drawable and places it at the current spot. A lift
 * of the finger on the preview moves the spot, mapped through CPGPV2198_2198_EditFiles.toPicture.
 * Every placement starts again from the picture as opened, so the result carries one sticker at
 * most.
 */
package com.FendaVik.gallery.photos.video.CPGPV2198_2198_Gallery.CPGPV2198_2198_Edit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.FendaVik.gallery.photos.video.R;

/*
CPGPV2198_2198_StickerActivity places a sticker on the picture, where the user taps,
        and writes the picture with its sticker to the output path
 */

public class CPGPV2198_2198_StickerActivity extends AppCompatActivity {
    /**
     * Drawable resources offered as buttons, in this order.
     */
    public static final int[] STICKERS = {R.drawable.cpgpv2198_editor_sticker_dot,
            R.drawable.cpgpv2198_editor_sticker_ring, R.drawable.cpgpv2198_editor_sticker_square};

    public ImageView Cpgpv2198_img_sticker_path;
    public LinearLayout Cpgpv2198_ll_stickers;
    public Bitmap Cpgpv2198_picture;
    /**
     * The same bitmap as the picture until the first placement, then a new copy each time.
     */
    public Bitmap Cpgpv2198_result;
    public String Cpgpv2198_outputPath;
    /**
     * Null until a sticker button is pressed, and taps on the picture do nothing before that.
     */
    public Drawable Cpgpv2198_sticker;
    /**
     * Sticker centre in picture pixels; it starts at the picture's centre, such as (500, 400) for
     * a 1000 x 800 picture.
     */
    public float Cpgpv2198_stickerX, Cpgpv2198_stickerY;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cpgpv2198_2198_sticker);
        Cpgpv2198_outputPath = getIntent().getStringExtra("outputPath");
        Cpgpv2198_picture = CPGPV2198_2198_EditFiles.load(getIntent().getStringExtra("imagePath"));
        Cpgpv2198_result = Cpgpv2198_picture;
        if (Cpgpv2198_picture != null) {
            Cpgpv2198_stickerX = Cpgpv2198_picture.getWidth() / 2f;
            Cpgpv2198_stickerY = Cpgpv2198_picture.getHeight() / 2f;
        }

        ((TextView) findViewById(R.id.Cpgpv2198_txt_img_name)).setText("Sticker");
        Cpgpv2198_img_sticker_path = (ImageView) findViewById(R.id.Cpgpv2198_img_sticker_path);
        Cpgpv2198_img_sticker_path.setImageBitmap(Cpgpv2198_picture);
        // A tap on the picture moves the chosen sticker there.
        Cpgpv2198_img_sticker_path.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Acts only on ACTION_UP, so a drag moves the sticker once, to where the finger
                // lifts; returning true keeps the gesture coming to this listener.
                if (event.getAction() == MotionEvent.ACTION_UP && Cpgpv2198_sticker != null) {
                    float[] p = CPGPV2198_2198_EditFiles.toPicture(Cpgpv2198_img_sticker_path, event.getX(), event.getY());
                    Cpgpv2198_stickerX = p[0];
                    Cpgpv2198_stickerY = p[1];
                    placeSticker();
                }
                return true;
            }
        });

        // A press on a sticker puts it on the picture, at the centre or where it last was.
        Cpgpv2198_ll_stickers = (LinearLayout) findViewById(R.id.Cpgpv2198_ll_stickers);
        for (final int sticker : STICKERS) {
            ImageButton button = new ImageButton(this);
            button.setImageResource(sticker);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The drawable is fetched again on each press, and placeSticker sets its
                    // bounds before drawing it.
                    Cpgpv2198_sticker = ContextCompat.getDrawable(CPGPV2198_2198_StickerActivity.this, sticker);
                    placeSticker();
                }
            });
            // Fixed 120 x 120 pixel buttons.
            Cpgpv2198_ll_stickers.addView(button, new LinearLayout.LayoutParams(120, 120));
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
                CPGPV2198_2198_EditFiles.save(CPGPV2198_2198_StickerActivity.this, Cpgpv2198_result, Cpgpv2198_outputPath);
            }
        });
    }

    /**
     * Draws the sticker, a quarter of the picture's shorter side, centred on its place, over a copy
     * of the picture as opened.
     */
    public void placeSticker() {
        if (Cpgpv2198_picture == null) {
            return;
        }
        // Starts from a copy of the picture as opened, so a sticker placed earlier disappears and
        // only the current one shows.
        Bitmap out = Cpgpv2198_picture.copy(Bitmap.Config.ARGB_8888, true);
        // For a 1000 x 800 picture, half = 800 / 8 = 100 and the sticker is 200 pixels square; the
        // floor of 1 still gives bounds on a tiny picture.
        int half = Math.max(1, Math.min(out.getWidth(), out.getHeight()) / 8);
        int x = Math.round(Cpgpv2198_stickerX), y = Math.round(Cpgpv2198_stickerY);
        // Bounds may reach past the picture's edges when the spot is near one; the canvas clips
        // whatever falls outside.
        Cpgpv2198_sticker.setBounds(x - half, y - half, x + half, y + half);
        Cpgpv2198_sticker.draw(new Canvas(out));
        Cpgpv2198_result = out;
        Cpgpv2198_img_sticker_path.setImageBitmap(out);
    }
}
