/*
 * Hosts the image editor's home screen. It shows the image named in the launching intent and opens
 * one of five tool screens (crop, filter, sticker, paint, beauty) for a result. It then reloads
 * the preview from the file the tool returns. Paths travel as the imagePath and outputPath intent
 * extras: imagePath is replaced after each successful tool so the next tool starts from the latest
 * edit, while outputPath keeps the value it was launched with. Each navigation and exit runs
 * inside an AdManager callback, so the screen moves on only when that callback's onAdComplete is
 * invoked. Leaving posts an ImageSavedEvent on the shared EventBus: on save every time, and on
 * back only after an edit came back.
 */
package com.FendaVik.gallery.photos.video.CPGPV2198_2198_Gallery.CPGPV2198_2198_Edit;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.FendaVik.gallery.photos.video.R;

import gallery.EventBus;

import f3.ImageSavedEvent;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.ads.AdCallback;

import app.ads.AdManager;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

/*
CPGPV2198_2198_EditActivity This is home class in which available
        edit option are available, like crop,filter,sticker,paint and beauty
 */

public class CPGPV2198_2198_EditActivity extends AppCompatActivity {

    public ImageView Cpgpv2198_img_edit_path;
    public ImageView Cpgpv2198_img_save;
    public LinearLayout Cpgpv2198_layout_crop;
    public LinearLayout Cpgpv2198_layout_sticker;
    public LinearLayout Cpgpv2198_layout_filter;
    public LinearLayout Cpgpv2198_layout_paint;
    public LinearLayout Cpgpv2198_layout_beauty;

    /**
     * Path of the image currently shown and handed to the tools. It starts as the "imagePath"
     * extra and is overwritten with each path a tool returns.
     */
    public String Cpgpv2198_imagePath;
    /**
     * Read once from the "outputPath" extra and never reassigned. This is the value passed to
     * every tool, put in the save result and carried by each ImageSavedEvent.
     */
    public String Cpgpv2198_outputPath;
    public TextView Cpgpv2198_txt_img_name;
    /**
     * Set when a tool returns RESULT_OK. onBackPressed reads it to decide whether to post an
     * ImageSavedEvent, and clears it after posting.
     */
    public boolean Cpgpv2198_isEdited = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cpgpv2198_2198_edit);

        // Loads the native "photoprocessing" library before any view is set up. If the library
        // cannot be found, the call throws UnsatisfiedLinkError and the screen never opens.
        System.loadLibrary("photoprocessing");

        initView();
        initListener();
    }

    public final void initView() {
        Cpgpv2198_imagePath = getIntent().getStringExtra("imagePath");
        Cpgpv2198_outputPath = getIntent().getStringExtra("outputPath");


        Cpgpv2198_img_edit_path = (ImageView) findViewById(R.id.Cpgpv2198_img_edit_path);
        // Both Glide caches are bypassed so the preview reflects the file's current bytes. Without
        // this, a path whose content was rewritten could show a stale bitmap.
        Glide.with(this)
                .load(Cpgpv2198_imagePath)
                .apply(RequestOptions.skipMemoryCacheOf(true))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .into(Cpgpv2198_img_edit_path);

        Cpgpv2198_img_save = (ImageView) findViewById(R.id.Cpgpv2198_img_save);
        Cpgpv2198_layout_crop = (LinearLayout) findViewById(R.id.Cpgpv2198_layout_crop);
        Cpgpv2198_layout_sticker = (LinearLayout) findViewById(R.id.Cpgpv2198_layout_sticker);
        Cpgpv2198_layout_filter = (LinearLayout) findViewById(R.id.Cpgpv2198_layout_filter);
        Cpgpv2198_layout_paint = (LinearLayout) findViewById(R.id.Cpgpv2198_layout_paint);
        Cpgpv2198_layout_beauty = (LinearLayout) findViewById(R.id.Cpgpv2198_layout_beauty);
        Cpgpv2198_txt_img_name=findViewById(R.id.Cpgpv2198_txt_img_name);
        Cpgpv2198_txt_img_name.setText("Edit");
        // The close icon goes through onBackPressed, so it shows the same ad and applies the same
        // edited check as the system back key.
        findViewById(R.id.Cpgpv2198_img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    public final void initListener() {
        Cpgpv2198_img_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent resultIntent = new Intent();
                // The event carries outputPath, not imagePath. If a tool wrote to a different
                // file, the event still names the launch-time output path.
                EventBus.getInstance().post(new ImageSavedEvent(Cpgpv2198_outputPath,getString(R.string.app_name)));
                resultIntent.putExtra("outputPath", Cpgpv2198_outputPath);

                setResult(RESULT_OK, resultIntent);
                // setResult runs before the ad. finish() runs only from onAdComplete, so the
                // screen stays open until that callback fires.
                AdManager.getInstance(CPGPV2198_2198_EditActivity.this).showInterstitialWithCount(R.mipmap.ad_ic_launcher, CPGPV2198_2198_EditActivity.this, new AdCallback() {
                    @Override
                    public void onAdComplete() {
                        finish();
                    }
                }, "", AdManager.mainClickCount);
            }
        });

        // The five tool buttons follow one pattern: show an interstitial, then in its callback
        // start the tool for a result with the same two path extras. Only the target class and
        // request code differ (crop 100, filter 200, sticker 300, paint 400, beauty 500).
        Cpgpv2198_layout_crop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance(CPGPV2198_2198_EditActivity.this).showInterstitialWithCount(R.mipmap.ad_ic_launcher, CPGPV2198_2198_EditActivity.this, new AdCallback() {
                    @Override
                    public void onAdComplete() {
                        Intent intent = new Intent(CPGPV2198_2198_EditActivity.this, CPGPV2198_2198_CropActivity.class);
                        intent.putExtra("imagePath",Cpgpv2198_imagePath);
                        intent.putExtra("outputPath", Cpgpv2198_outputPath);
                        // Called before startActivityForResult, while this activity is still in
                        // front.
                        overridePendingTransition(0, 0);
                        startActivityForResult(intent, 100);
                    }
                }, "", AdManager.mainClickCount);
            }
        });

        Cpgpv2198_layout_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance(CPGPV2198_2198_EditActivity.this).showInterstitialWithCount(R.mipmap.ad_ic_launcher, CPGPV2198_2198_EditActivity.this, new AdCallback() {
                    @Override
                    public void onAdComplete() {
                        Intent intent = new Intent(CPGPV2198_2198_EditActivity.this, CPGPV2198_2198_FilterActivity.class);
                        intent.putExtra("imagePath",Cpgpv2198_imagePath);
                        intent.putExtra("outputPath", Cpgpv2198_outputPath);
                        overridePendingTransition(0, 0);
                        startActivityForResult(intent, 200);
                    }
                }, "", AdManager.mainClickCount);
            }
        });

        Cpgpv2198_layout_sticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance(CPGPV2198_2198_EditActivity.this).showInterstitialWithCount(R.mipmap.ad_ic_launcher, CPGPV2198_2198_EditActivity.this, new AdCallback() {
                    @Override
                    public void onAdComplete() {
                        Intent intent = new Intent(CPGPV2198_2198_EditActivity.this, CPGPV2198_2198_StickerActivity.class);
                        intent.putExtra("imagePath",Cpgpv2198_imagePath);
                        intent.putExtra("outputPath", Cpgpv2198_outputPath);
                        overridePendingTransition(0, 0);
                        startActivityForResult(intent, 300);
                    }
                }, "", AdManager.mainClickCount);
            }
        });

        Cpgpv2198_layout_paint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance(CPGPV2198_2198_EditActivity.this).showInterstitialWithCount(R.mipmap.ad_ic_launcher, CPGPV2198_2198_EditActivity.this, new AdCallback() {
                    @Override
                    public void onAdComplete() {
                        Intent intent = new Intent(CPGPV2198_2198_EditActivity.this, CPGPV2198_2198_PaintActivity.class);
                        intent.putExtra("imagePath",Cpgpv2198_imagePath);
                        intent.putExtra("outputPath", Cpgpv2198_outputPath);
                        overridePendingTransition(0, 0);
                        startActivityForResult(intent, 400);
                    }
                }, "", AdManager.mainClickCount);
            }
        });

        Cpgpv2198_layout_beauty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance(CPGPV2198_2198_EditActivity.this).showInterstitialWithCount(R.mipmap.ad_ic_launcher, CPGPV2198_2198_EditActivity.this, new AdCallback() {
                    @Override
                    public void onAdComplete() {
                        Intent intent = new Intent(CPGPV2198_2198_EditActivity.this, CPGPV2198_2198_BeautyActivity.class);
                        intent.putExtra("imagePath",Cpgpv2198_imagePath);
                        intent.putExtra("outputPath", Cpgpv2198_outputPath);
                        overridePendingTransition(0, 0);
                        startActivityForResult(intent, 500);
                    }
                }, "", AdManager.mainClickCount);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);

        // The request code is not checked, so a RESULT_OK from any of the five tools gets the same
        // handling. Any other result code leaves the preview and the edited flag unchanged.
        if (resultCode == RESULT_OK) {
            // This local shadows the field of the same name. The returned path comes from the
            // "cropPath" extra, and the outputPath field is left unchanged.
            String Cpgpv2198_outputPath = resultIntent.getStringExtra("cropPath");
            Intent Cpgpv2198_scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // Both a scan broadcast and MediaScannerConnection.scanFile ask the media scanner to
            // index the returned file so other apps can find it. The completion listener below is
            // empty.
            File f = new File(Cpgpv2198_outputPath);
            Cpgpv2198_scanIntent.setData(Uri.fromFile(f));
            sendBroadcast(Cpgpv2198_scanIntent);

            Cpgpv2198_isEdited = true;
            MediaScannerConnection.scanFile(CPGPV2198_2198_EditActivity.this, new String[]{f.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {
                }
            });

            // Feeding the returned path back into imagePath chains the edits. For example, after
            // crop returns a file, a later filter tap receives that cropped file rather than the
            // original.
            Cpgpv2198_imagePath = Cpgpv2198_outputPath;
            Glide.with(this)
                    .load(Cpgpv2198_outputPath)
                    .apply(RequestOptions.skipMemoryCacheOf(true))
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .into(Cpgpv2198_img_edit_path);
        }
    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed is not called, so back finishes the screen only when this callback's
        // onAdComplete runs.
        AdManager.getInstance(this).showFbInterstitialSlot(R.mipmap.ad_ic_launcher, this, new AdCallback() {
            @Override
            public void onAdComplete() {

                // The flag is cleared before posting, so the event goes out at most once per
                // returned edit.
                if (Cpgpv2198_isEdited) {
                    Cpgpv2198_isEdited = false;
                    EventBus.getInstance().post(new ImageSavedEvent(Cpgpv2198_outputPath, getString(R.string.app_name)));

                }
                // RESULT_CANCELED is returned even when edits were made. Only the save button
                // reports RESULT_OK with the outputPath extra.
                setResult(RESULT_CANCELED);

                finish();
            }
        }, "", AdManager.innerClickCount);

    }

    @Override
    public void onResume() {
        // Nothing is refreshed on resume. The preview is reloaded only in onActivityResult.
        super.onResume();

    }

}
