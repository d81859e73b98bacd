/*
 * Lets the user adjust a photo, read from the "imagePath" extra, with two sliders, and saves the
 * result as a JPEG at the "outputPath" extra. initViews loads the bitmap, shows it in the zoomable
 * view and starts a BeautyTask bound to that view. The slider listeners then push levels into that
 * same task. Saving takes a snapshot of the content layout as drawn, keeps it in the static
 * MediaStoreUtils.cachedBitmap, writes it and returns the file path to the caller, then finishes
 * after an interstitial ad. Back or close finishes after a different ad without setting a result.
 */
package com.FendaVik.gallery.photos.video.CPGPV2198_2198_Gallery.CPGPV2198_2198_Edit;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.FendaVik.gallery.photos.video.R;
import com.FendaVik.gallery.photos.video.CPGPV2198_2198_Gallery.CPGPV2198_2198_Edit.CPGPV2198_2198_imagezoom.CPGPV2198_2198_ImageViewTouch;

import app.ads.AdCallback;
import app.ads.AdManager;

import gallery.MediaStoreUtils;

import g3.ImageDisplay;
import g3.BeautyTask;

import ja.LifecycleState;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Every view and the task are assigned by initViews during onCreate, so any listener or helper
 * that touches them assumes onCreate has already run.
 */
public class CPGPV2198_2198_BeautyActivity extends AppCompatActivity {
    public ImageView closeButton;
    public RelativeLayout contentLayout;
    public ProgressDialog progressDialog;
    public CPGPV2198_2198_ImageViewTouch beautyImageView;
    public Bitmap originalBitmap;
    public LifecycleState lifecycleState = new LifecycleState();

    public String outputPath;
    public ImageView saveButton;
    public BeautyTask beautyTask;
    public int whiteSkinValue = 0;
    public SeekBar whiteSkinSeekBar;
    public int smoothValue = 0;
    public String imagePath;
    public SeekBar smoothSeekBar;
    public TextView titleText;

    /**
     * These static accessors let the anonymous listeners reach the activity's fields and helpers;
     * each only reads one field or forwards one call, with no null checks.
     */
    public static RelativeLayout getContentLayout(CPGPV2198_2198_BeautyActivity cpgpv2198BeautyActivity) {
        return cpgpv2198BeautyActivity.contentLayout;
    }

    public static Bitmap captureContentView(CPGPV2198_2198_BeautyActivity beautyActivity, View view) {
        return beautyActivity.captureView(view);
    }

    public static void saveActivityBitmap(CPGPV2198_2198_BeautyActivity beautyActivity, Bitmap bitmap) {
        beautyActivity.writeBitmap(bitmap);
    }

    public static SeekBar getWhiteSkinSeekBar(CPGPV2198_2198_BeautyActivity beautyActivity) {
        return beautyActivity.whiteSkinSeekBar;
    }

    public static BeautyTask getBeautyTask(CPGPV2198_2198_BeautyActivity beautyActivity) {
        return beautyActivity.beautyTask;
    }

    public static SeekBar getSmoothSeekBar(CPGPV2198_2198_BeautyActivity beautyActivity) {
        return beautyActivity.smoothSeekBar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before initViews, because initViews looks up every view with
        // findViewById.
        setContentView(R.layout.cpgpv2198_2198_beauty);
        // initViews must run before setupListeners, which attaches listeners to the buttons and
        // seek bars that initViews assigns; swapping the two would throw NullPointerException.
        initViews();
        setupListeners();
        this.titleText = (TextView) findViewById(R.id.Cpgpv2198_txt_img_name);
        titleText.setText("Beauty");
    }

    @Override
    public void onBackPressed() {
        // Finishing waits for the ad callback, so the activity stays open until AdManager calls
        // onComplete. No result is set here, so the caller receives RESULT_CANCELED.
        AdManager.getInstance(this).showFbInterstitialSlot(R.mipmap.ad_ic_launcher, this, new AdCallback() {
            @Override
            public void onComplete() {
                CPGPV2198_2198_BeautyActivity.this.finish();
            }
        }, "", AdManager.innerClickCount);
    }

    public final void setupListeners() {
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close takes the same path as back, including its ad.
                CPGPV2198_2198_BeautyActivity.this.onBackPressed();
            }
        });
        this.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The snapshot covers the whole content layout as it is currently drawn, so it
                // holds whatever the BeautyTask last rendered into the image view rather than
                // originalBitmap. It also replaces the shared static cached bitmap before the file
                // is written.
                MediaStoreUtils.cachedBitmap = CPGPV2198_2198_BeautyActivity.captureContentView(CPGPV2198_2198_BeautyActivity.this, CPGPV2198_2198_BeautyActivity.getContentLayout(CPGPV2198_2198_BeautyActivity.this));
                CPGPV2198_2198_BeautyActivity.saveActivityBitmap(CPGPV2198_2198_BeautyActivity.this, MediaStoreUtils.cachedBitmap);
            }
        });
        this.whiteSkinSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Slider progress becomes a signed level by subtracting 250, so progress 250 gives
                // 0 and progress 300 gives 50.
                CPGPV2198_2198_BeautyActivity.getBeautyTask(CPGPV2198_2198_BeautyActivity.this).setLevel(CPGPV2198_2198_BeautyActivity.getWhiteSkinSeekBar(CPGPV2198_2198_BeautyActivity.this).getProgress() - 250);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
        });
        this.smoothSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The offset here is 100: progress 100 gives 0 and progress 40 gives -60. Both
                // sliders call setLevel on the one task.
                CPGPV2198_2198_BeautyActivity.getBeautyTask(CPGPV2198_2198_BeautyActivity.this).setLevel(CPGPV2198_2198_BeautyActivity.getSmoothSeekBar(CPGPV2198_2198_BeautyActivity.this).getProgress() - 100);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public final Bitmap captureView(View v) {
        // The size comes from the view's current layout. A view that has not been measured has a
        // width or height of 0, which createBitmap rejects with IllegalArgumentException.
        // ARGB_8888 uses four bytes per pixel, so a 1080 by 1920 view takes about 8.3 MB.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    public final void initViews() {
        // API 23 and up use the theme-aware getColor, and API 21 and 22 use the older
        // single-argument form. Below API 21 the bars keep their default colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.cpgpv2198_black, getTheme()));
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.cpgpv2198_black));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.cpgpv2198_black));
            getWindow().setStatusBarColor(getResources().getColor(R.color.cpgpv2198_black));
        }
        // Both paths come from the launching intent and are null when an extra is absent.
        this.imagePath = getIntent().getStringExtra("imagePath");
        this.outputPath = getIntent().getStringExtra("outputPath");
        this.closeButton = (ImageView) findViewById(R.id.Cpgpv2198_img_close);
        this.saveButton = (ImageView) findViewById(R.id.Cpgpv2198_img_save);
        this.contentLayout = (RelativeLayout) findViewById(R.id.Cpgpv2198_rl_content);
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setMessage("Applying");
        this.beautyImageView = findViewById(R.id.Cpgpv2198_img_beauty_path);
        this.beautyImageView.setDisplayType(ImageDisplay.DisplayMode.FIT_TO_SCREEN);
        this.whiteSkinSeekBar = (SeekBar) findViewById(R.id.Cpgpv2198_white_skin_value_bar);
        this.smoothSeekBar = (SeekBar) findViewById(R.id.Cpgpv2198_smooth_value_bar);
        // BitmapFactory.decodeFile returns null when the file can't be decoded, and that null is
        // then passed on to both the view and the task.
        this.originalBitmap = BitmapFactory.decodeFile(this.imagePath);
        this.beautyImageView.setImageBitmap(this.originalBitmap);
        // The task receives the view and the original bitmap together and starts immediately,
        // before either slider has moved.
        this.beautyTask = new BeautyTask(this.beautyImageView, this.originalBitmap);
        this.beautyTask.start();
    }

    public final void writeBitmap(Bitmap bitmap) {
        try {
            File output = new File(this.outputPath);
            // Any existing file at the output path is removed first so that the new JPEG takes its
            // place.
            if (output.exists()) {
                output.delete();
            }
            FileOutputStream out = new FileOutputStream(output);
            // Quality 100 is the highest JPEG setting. JPEG stores no alpha, so the snapshot's
            // alpha channel is not kept.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            Intent intent = new Intent();
            intent.putExtra("cropPath", output.getAbsolutePath());
            // The caller reads the written file's absolute path from the
            // "cropPath" extra.
            setResult(RESULT_OK, intent);
            // finish runs only from the ad callback, after the result has already been set.
            AdManager.getInstance(this).showInterstitialWithCount(R.mipmap.ad_ic_launcher, this, new AdCallback() {
                @Override
                public void onComplete() {
                    CPGPV2198_2198_BeautyActivity.this.finish();
                }
            }, "", AdManager.mainClickCount);
        } catch (Exception e) {
            // Nothing was saved: the caller keeps its picture.
            Toast.makeText(this, "Error...!", Toast.LENGTH_SHORT).show();
            // If the failure happens before setResult, the caller receives RESULT_CANCELED.
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared lifecycle state is told about destroy after the framework's own teardown.
        // onPause below does the same for pause, while onResume only calls super.
        this.lifecycleState.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.lifecycleState.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
