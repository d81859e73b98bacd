/*
 * Does for the video download folder what the image screen does for images: the folder's files are
 * shown in a reversed three-column grid with null native ad slots, and tabs lead to the image and
 * audio screens. It extends LocaleActivity instead of AppCompatActivity and creates a PrefStore in
 * onCreate. onResume clears videoFiles and gridItems and calls loadFiles, so every return to the
 * screen lists the folder again. Leaving the screen, by back key, toolbar button or home item,
 * finishes directly when the intent has a "From" extra and otherwise after an interstitial
 * callback.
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
import app.binding.DownloadsVideoBinding;
import app.media.PrefStore;

import com.FendaVik.gallery.photos.video.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import animator.FadeItemAnimator;

import statussaver.LocaleActivity;

import gallery2.FileGridAdapter;

import common.StoragePaths;

public class CPGPV2198_2198_DownloadsVideoActivity extends LocaleActivity {
    public TextView titleView;
    /**
     * Files from the video folder, reversed; reassigned on each load.
     */
    public ArrayList<File> videoFiles;
    /**
     * Grid content handed to the adapter: files with null ad markers. It is only appended to
     * during a load, so onResume must clear it first.
     */
    public ArrayList<File> gridItems;

    public PrefStore prefStore;
    public DownloadsVideoBinding binding;


    /**
     * Rebuilds gridItems, adapter and layout manager on each call. Nothing happens when the folder
     * is missing or cannot be listed, so a stale or empty view stays as it was.
     */
    public void loadFiles() {
        File file = new File(StoragePaths.videoDownloadDir);

        // A null from list() means the path is missing, not a directory or unreadable; no view
        // state is touched then.
        if (file.list() != null) {

            videoFiles = new ArrayList<>(Arrays.asList(file.listFiles()));
            // Reverses the listFiles order as given; the files are not sorted.
            Collections.reverse(videoFiles);
            if (!videoFiles.isEmpty()) {
                binding.downloadsCompletedList.setVisibility(View.VISIBLE);
                findViewById(R.id.Cpgpv2198_text_view).setVisibility(View.GONE);
                // Ad slots fall before file indices 3, 12, 21 and so on. When i matches
                // adPosition, a null is added and adPosition grows by 9, and i != 0 stops index 0
                // from matching every step.
                int adPosition = 3;
                for (int i = 0; i < videoFiles.size(); i++) {
                    // a null entry marks a native ad slot in the grid
                    if (AdManager.adShowStatus == 1) {
                            // Nulls are added only while adShowStatus is 1 and nativeAdIds[3] is
                            // set; otherwise gridItems is the file list unchanged.
                            if (AdManager.nativeAdIds[3] != null) {
                                if (i % adPosition == 0 && i != 0) {
                                    gridItems.add(null);
                                    adPosition += 9;
                                }
                            }
                    }
                    gridItems.add(videoFiles.get(i));
                }

                // The "video" label is the only adapter argument that differs from the image
                // screen.
                FileGridAdapter adapter = new FileGridAdapter(gridItems, this, "video", new FileGridAdapter.AdapterListener() {
                });

                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);

                // On the three-column grid, type 0 items fill the row and type 1 items take one
                // column.
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        switch (adapter.getItemViewType(position)) {
                            case 0 : return gridLayoutManager.getSpanCount();
                            case 1: return 1;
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
        // With the "From" extra the screen closes without any ad.
        if (getIntent().hasExtra("From")) {
            finish();
        } else {
            // Without it, closing waits for onComplete, using the inner click counter.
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
        binding = DownloadsVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        prefStore = new PrefStore(this);

        videoFiles = new ArrayList<>();
        gridItems = new ArrayList<>();

        findViewById(R.id.Cpgpv2198_itm_select).setVisibility(View.GONE);
        findViewById(R.id.Cpgpv2198_menu).setVisibility(View.GONE);
        titleView = findViewById(R.id.Cpgpv2198_title);
        titleView.setText("Download");

        findViewById(R.id.Cpgpv2198_backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Switching to images starts that screen without animation and finishes this one, so only
        // one download screen is kept; it runs inside the ad callback with the main click counter.
        binding.imageSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance(CPGPV2198_2198_DownloadsVideoActivity.this).showInterstitialWithCount(R.mipmap.ad_ic_launcher, CPGPV2198_2198_DownloadsVideoActivity.this, new AdCallback() {


                            @Override
                            public void onComplete() {
                                startActivity(new Intent(CPGPV2198_2198_DownloadsVideoActivity.this, CPGPV2198_2198_DownloadsImageActivity.class));

                                overridePendingTransition(0, 0);
                                finish();
                            }
                        },
                        "",
                         AdManager.mainClickCount);
            }
        });

        // The audio tab follows the same replace-and-finish path as the image tab.
        binding.musicSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance(CPGPV2198_2198_DownloadsVideoActivity.this).showInterstitialWithCount(R.mipmap.ad_ic_launcher, CPGPV2198_2198_DownloadsVideoActivity.this, new AdCallback() {


                            @Override
                            public void onComplete() {
                                startActivity(new Intent(CPGPV2198_2198_DownloadsVideoActivity.this, CPGPV2198_2198_MyAudioListActivity.class));
                                overridePendingTransition(0, 0);
                                finish();

                            }
                        },
                        "",
                        AdManager.mainClickCount);
            }
        });


        // The banner goes into the banner container with the second banner id.
        loadBannerAd();


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item reuses the back path; the super result is still returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clearing before loadFiles keeps repeated resumes from piling duplicate entries into
        // gridItems.
        videoFiles.clear();
        gridItems.clear();
        loadFiles();



    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();

    }
}
