/*
 * Lists the files in the image download folder in a three-column grid, with null entries spaced in
 * as native ad slots, and links to the video and audio download screens. onCreate inflates the
 * binding, creates both lists and wires the buttons. onResume empties both lists and calls
 * loadFiles, so the grid is rebuilt from disk each time the screen returns. Back navigation
 * finishes at once when the launching intent carries a "From" extra, and otherwise finishes only
 * from an ad callback.
 */
package com.FendaVik.gallery.photos.video.CPGPV2198_2198_Browser;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import app.ads.AdCallback;
import app.ads.AdManager;
import app.binding.DownloadsImageBinding;

import com.FendaVik.gallery.photos.video.R;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import animator.FadeItemAnimator;

import gallery2.FileGridAdapter;

import common.StoragePaths;

public class CPGPV2198_2198_DownloadsImageActivity extends AppCompatActivity {
    public DownloadsImageBinding binding;
    /**
     * Folder contents in reversed listing order, replaced by each loadFiles call.
     */
    public ArrayList<File> imageFiles;
    public TextView titleView;
    /**
     * The adapter's data: files plus null ad slots. loadFiles only appends to it, so it must be
     * cleared before each load or entries repeat.
     */
    public ArrayList<File> gridItems;


    /**
     * Fills gridItems from the folder, then builds a fresh adapter and layout manager each call.
     * Nothing changes if the folder does not exist or cannot be listed.
     */
    public void loadFiles() {
        File file = new File(StoragePaths.imageDownloadDir);

        // list() gives null when the path is not a readable directory; the whole body is then
        // skipped and neither the grid nor the empty-state text changes.
        if (file.list() != null) {

            imageFiles = new ArrayList<>(Arrays.asList(file.listFiles()));
            // Reverses whatever order listFiles returned; no sort by name or date is applied.
            Collections.reverse(imageFiles);
            if (!imageFiles.isEmpty()) {
                findViewById(R.id.Cpgpv2198_text_view).setVisibility(View.GONE);
                binding.downloadsCompletedList.setVisibility(View.VISIBLE);
                // Ad slots go before file indices 3, 12, 21, 30 and so on: at i=3, 3 % 3 == 0 so a
                // null is added and adPosition becomes 12; at i=12, 12 % 12 == 0 and it becomes
                // 21. Nulls are added only while adShowStatus is 1 and nativeAdIds[3] is set.
                int adPosition = 3;
                for (int i = 0; i < imageFiles.size(); i++) {
                    // a null entry marks a native ad slot in the grid
                    if (AdManager.adShowStatus == 1) {
                        if (AdManager.nativeAdIds[3] != null) {
                            // The i != 0 test is needed because 0 % adPosition is always 0, which
                            // would otherwise put an ad first.
                            if (i % adPosition == 0 && i != 0) {
                                gridItems.add(null);
                                adPosition += 9;
                            }
                        }
                    }
                    gridItems.add(imageFiles.get(i));
                }

                // The adapter is handed the gridItems list itself, and the listener is an empty
                // implementation.
                FileGridAdapter adapter = new FileGridAdapter(gridItems, this, "image", new FileGridAdapter.AdapterListener() {
                });

                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);

                // On a three-column grid, view type 0 takes the whole row and view type 1 takes a
                // single cell.
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        switch (adapter.getItemViewType(position)) {
                            case 0 : return gridLayoutManager.getSpanCount();
                            case 1 : return 1;
                            default:
                                return -1;
                        }
                    }
                });

                binding.downloadsCompletedList.setLayoutManager(gridLayoutManager);
                binding.downloadsCompletedList.setItemAnimator(new FadeItemAnimator());
                binding.downloadsCompletedList.setAdapter(adapter);
            } else {
                binding.downloadsCompletedList.setVisibility(View.GONE);
                findViewById(R.id.Cpgpv2198_text_view).setVisibility(View.VISIBLE);
            }
        }
    }

    public final void loadBannerAd() {
        AdManager.getInstance(this).showBannerFromStart(findViewById(R.id.Cpgpv2198_native_containerbanner), AdManager.bannerAdIds[1], "");
    }

    @Override
    public void onBackPressed() {
        // A caller that sets the "From" extra gets a plain finish with no ad.
        if (getIntent().hasExtra("From")) {
            finish();
        } else {
            // finish runs only inside onComplete, so the screen stays open until the ad manager
            // calls back; the inner click counter is passed.
            AdManager.getInstance(this).showFbInterstitialSlot(R.mipmap.ad_ic_launcher, this,
                    new AdCallback() {
                        @Override
                        public void onComplete() {
                            finish();
                        }
                    }, "", AdManager.innerClickCount);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DownloadsImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        imageFiles = new ArrayList<>();
        gridItems = new ArrayList<>();

        // The toolbar back button uses the same ad-gated path as the system back key.
        findViewById(R.id.Cpgpv2198_backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Each tab opens its screen with no transition and finishes this one, so the download
        // screens replace each other instead of stacking; navigation happens only from the ad
        // callback.
        binding.videoSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance(CPGPV2198_2198_DownloadsImageActivity.this).showInterstitialWithCount(R.mipmap.ad_ic_launcher, CPGPV2198_2198_DownloadsImageActivity.this, new AdCallback() {


                            @Override
                            public void onComplete() {

                                startActivity(new Intent(CPGPV2198_2198_DownloadsImageActivity.this, CPGPV2198_2198_DownloadsVideoActivity.class));
                                overridePendingTransition(0, 0);
                                finish();
                            }
                        },
                        "",
                         AdManager.mainClickCount);
            }
        });

        binding.musicSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance(CPGPV2198_2198_DownloadsImageActivity.this).showInterstitialWithCount(R.mipmap.ad_ic_launcher, CPGPV2198_2198_DownloadsImageActivity.this, new AdCallback() {


                            @Override
                            public void onComplete() {
                                startActivity(new Intent(CPGPV2198_2198_DownloadsImageActivity.this, CPGPV2198_2198_MyAudioListActivity.class));
                                overridePendingTransition(0, 0);
                                finish();
                            }
                        },
                        "",
                         AdManager.mainClickCount);
            }
        });

        // These header controls are not used on this screen.
        findViewById(R.id.Cpgpv2198_itm_select).setVisibility(View.GONE);
        findViewById(R.id.Cpgpv2198_menu).setVisibility(View.GONE);
        titleView = findViewById(R.id.Cpgpv2198_title);
        titleView.setText("Download");


        // The banner goes into the banner container using the second banner id.
        loadBannerAd();


    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home also goes through onBackPressed, and the super result is still returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both lists are emptied here because loadFiles appends to gridItems; this runs before
        // every load, including the first one after onCreate.
        imageFiles.clear();
        gridItems.clear();
        loadFiles();

    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
