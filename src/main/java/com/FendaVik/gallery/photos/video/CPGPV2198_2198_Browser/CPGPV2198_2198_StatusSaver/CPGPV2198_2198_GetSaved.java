/*
 * Shows the media stored under the status subfolder of the public Pictures directory as a
 * three-column grid with ad slots, and links to the image and video screens. onCreate only builds
 * the layout, banner and navigation. The listing is rebuilt in onResume on every return, so files
 * added or removed elsewhere appear when the screen comes back. onResume calls collectMediaFiles
 * and stores the result in the shared MediaCache.files. It then copies the list into the static
 * savedFiles with null placeholders inserted and hands that to a StatusSaverAdapter.
 */
package com.FendaVik.gallery.photos.video.CPGPV2198_2198_Browser.CPGPV2198_2198_StatusSaver;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.ads.AdCallback;
import app.ads.AdManager;
import app.binding.GetSavedBinding;

import com.FendaVik.gallery.photos.video.R;

import gallery.StatusSaverAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import animator.FadeItemAnimator;

import statussaver.LocaleActivity;
import statussaver.MediaCache;

public class CPGPV2198_2198_GetSaved extends LocaleActivity {

    public GetSavedBinding binding;
    /**
     * Static, so it is shared by every instance of this screen and outlives each one; onResume
     * clears and refills it.
     */
    public static List<File> savedFiles = new ArrayList<>();
    public StatusSaverAdapter savedAdapter;
    /**
     * Set in onResume to the public Pictures directory followed by "/status/".
     */
    public String statusPath;
    public File statusDir;


    /**
     * Walks the directory breadth-first and keeps only names ending in .jpg, .jpeg, .png, .gif or .mp4. A
     * subfolder that cannot be listed is skipped; if the root cannot be listed, the exception is
     * swallowed and no files are returned.
     */
    public final List<File> collectMediaFiles(File directory) {
        List<File> mediaFiles = new ArrayList<>();
        try {
            LinkedList<File> files = new LinkedList<>(Arrays.asList(directory.listFiles()));
            while (!files.isEmpty()) {
                File file = files.remove();
                // Extension matching is case-sensitive, so "A.JPG" is left out. Because subfolder
                // contents are appended to the queue, they come after every entry queued before
                // them.
                if (file.isDirectory()) {
                    File[] children = file.listFiles();
                    if (children != null) files.addAll(Arrays.asList(children));
                }
                else if (file.getName().endsWith(".jpg") ||
                        file.getName().endsWith(".jpeg") ||
                        file.getName().endsWith(".png") ||
                        file.getName().endsWith(".gif") ||
                        file.getName().endsWith(".mp4"))
                    mediaFiles.add(file);
            }
        } catch (Exception ignored) {
        }
        return mediaFiles;
    }

    @Override
    public void onBackPressed() {
        // The screen is finished from the ad callback, not by the default back handling.
        AdManager.getInstance(this).showFbInterstitialSlot(R.mipmap.ad_ic_launcher, this, new AdCallback() {
            @Override
            public void onAdClosed() {

                CPGPV2198_2198_GetSaved.this.finish();
            }
        }, "", AdManager.innerClickCount);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = GetSavedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AdManager.getInstance(this).showBannerFromStart(binding.nativeContainer1, AdManager.bannerAdIds[1], "");

        binding.toolbar.title.setText("WhatsApp Status");

        // Switches to the images or videos screen with no transition and finishes this one.
        binding.images.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(CPGPV2198_2198_GetSaved.this,
                        CPGPV2198_2198_GetImages.class));
                overridePendingTransition(0, 0);
                finish();
            }
        });
        binding.videos.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(CPGPV2198_2198_GetSaved.this,
                        CPGPV2198_2198_GetVideos.class));
                overridePendingTransition(0, 0);
                finish();
            }
        });


        findViewById(R.id.Cpgpv2198_backbtn).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onBackPressed();
                }
            });
            // The toolbar's select and menu controls are not used here.
            findViewById(R.id.Cpgpv2198_itm_select).setVisibility(View.GONE);
            findViewById(R.id.Cpgpv2198_menu).setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Any exception in the rebuild is swallowed, leaving the grid and empty-state views as the
        // previous pass left them.
        try {
            statusPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/status/";
            statusDir = new File(statusPath);

            // The old cache list is emptied in place before the new one is assigned, so code still
            // holding the previous list object sees it empty.
            MediaCache.files.clear();
            savedFiles.clear();
            MediaCache.files = collectMediaFiles(statusDir);
            // Sets a VM policy with no detections enabled.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

            if (MediaCache.files.size() == 0) {

                //empty
                binding.recyclerViewFiles.setVisibility(View.GONE);
                binding.noDataFound.setVisibility(View.VISIBLE);

            } else {
                binding.recyclerViewFiles.setVisibility(View.VISIBLE);
                binding.noDataFound.setVisibility(View.GONE);

                // Same spacing as the other status screens: adIndex steps 3, 15, 27, so a null
                // goes before the cached files at positions 3, 15, 27. This happens only while ads
                // are on and the fourth native id is set.
                int adIndex = 3;
                for (int i = 0; i < MediaCache.files.size(); i++) {

                    if (AdManager.adShowStatus == 1 && AdManager.nativeAdIds[3] != null) {
                        if (i % adIndex == 0 && i != 0) {
                            savedFiles.add(null); // Add ad placeholder
                            adIndex += 12;
                        }
                    }

                    // Add file item
                    savedFiles.add(MediaCache.files.get(i));
                }

                savedAdapter = new StatusSaverAdapter(savedFiles, 10, this);
                final GridLayoutManager layoutManager = new GridLayoutManager(this, 3);

                // View type 1 takes one of three columns and type 0 takes the full row.
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        int viewType = savedAdapter.getItemViewType(position);
                        switch (viewType) {
                            case 1:
                                return 1; // one column
                            case 0:
                                return layoutManager.getSpanCount(); // whole row
                            default:
                                return -1;
                        }
                    }
                });

                binding.recyclerViewFiles.setLayoutManager(layoutManager);
                binding.recyclerViewFiles.setItemAnimator(new FadeItemAnimator());
                binding.recyclerViewFiles.setAdapter(savedAdapter);
                // Forces a full rebind even though the adapter was just attached.
                savedAdapter.notifyDataSetChanged();
            }

        } catch (Exception ignored) {

        }
    }
}
