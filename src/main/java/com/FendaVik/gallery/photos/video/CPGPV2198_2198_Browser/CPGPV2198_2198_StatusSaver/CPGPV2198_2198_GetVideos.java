/*
 * Lists the .mp4 statuses found in the stored document-tree folder as a three-column grid with ad
 * slots, and links to the image and saved screens. onCreate sets up navigation and a plain
 * three-column layout manager. It then passes the URI string from UriPreferences to loadVideos.
 * loadVideos lists the folder via findMediaDocuments, wraps each video in a StatusItem, inserts
 * null placeholders and binds a VideoGridAdapter. Both lists are replaced with new objects at each
 * load.
 */
package com.FendaVik.gallery.photos.video.CPGPV2198_2198_Browser.CPGPV2198_2198_StatusSaver;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import androidx.documentfile.provider.DocumentFile;

import adapters.VideoGridAdapter;

import app.ads.AdCallback;
import app.ads.AdManager;
import app.binding.GetVideosBinding;

import com.FendaVik.gallery.photos.video.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import animator.FadeItemAnimator;

import statussaver.LocaleActivity;
import statussaver.PathResolver;
import statussaver.StatusItem;
import statussaver.UriPreferences;

public class CPGPV2198_2198_GetVideos extends LocaleActivity {

    public List<StatusItem> videoFiles = new ArrayList<>();
    /**
     * Reassigned on each load, so an adapter made by an earlier load keeps its own older list.
     */
    public List<StatusItem> gridItems = new ArrayList<>();
    public UriPreferences uriPreferences;
    public DocumentFile[] mediaDocuments;
    public GetVideosBinding binding;
    public VideoGridAdapter videoAdapter;


    /**
     * Yields the folder's children only when the tree URI is an existing, readable and writable
     * directory. Otherwise it returns null, which loadVideos shows as the empty state.
     */
    public final DocumentFile[] findMediaDocuments(String path) {
        DocumentFile mediaDocument = DocumentFile.fromTreeUri(this, Uri.parse(path));
        if (mediaDocument != null && mediaDocument.exists() && mediaDocument.isDirectory() &&
                mediaDocument.canRead() && mediaDocument.canWrite()) {
            return mediaDocument.listFiles();
        }
        return null;
    }

    /**
     * Does nothing for an empty path. An entry is kept when its URI string contains ".mp4" and not
     * ".nomedia", compared case-sensitively, so "CLIP.MP4" is skipped.
     */
    public final void loadVideos(String path) {
        if (!path.isEmpty()) {

            videoFiles.clear();
            gridItems.clear();

            videoFiles = new ArrayList<>();
            gridItems = new ArrayList<>();

            mediaDocuments = findMediaDocuments(path);
            if (mediaDocuments == null || mediaDocuments.length == 0) {
                binding.recyclerViewVideo.setVisibility(View.GONE);
                binding.noDataFound.setVisibility(View.VISIBLE);
            } else {
                for (int i = 0; i < mediaDocuments.length; i++) {
                    // Skip .nomedia entries
                    if (!mediaDocuments[i].getUri().toString().contains(".nomedia")) {

                        // Only mp4 files
                        if (mediaDocuments[i].getUri().toString().contains(".mp4")) {

                            // PathResolver turns the document URI into a filesystem path; the
                            // StatusItem keeps that File, its name and the URI string.
                            String pathFromUri = new PathResolver(this).getPathFromUri(Uri.parse(mediaDocuments[i].getUri().toString()));
                            File file = new File(pathFromUri);
                            videoFiles.add(new StatusItem(file, file.getName(), mediaDocuments[i].getUri().toString()));
                        }
                    }
                }
            }

            // Also reached after the null-listing branch, where videoFiles is empty, so the empty
            // view is set a second time there.
            if (videoFiles.size() == 0) {

                //empty
                binding.recyclerViewVideo.setVisibility(View.GONE);
                binding.noDataFound.setVisibility(View.VISIBLE);

            } else {

                binding.recyclerViewVideo.setVisibility(View.VISIBLE);
                binding.noDataFound.setVisibility(View.GONE);

                // Inserts a null before video 3, then 15, 27 and so on. After each hit adIndex
                // grows by 12, and no i between two hit positions divides it evenly. This applies
                // only while ads are on and the fourth native id is non-null.
                int adIndex = 3;
                for (int i = 0; i < videoFiles.size(); i++) {

                    if (AdManager.adShowStatus == 1 && AdManager.nativeAdIds[3] != null) {
                        if (i % adIndex == 0 && i != 0) {
                            gridItems.add(null); // Add ad placeholder
                            adIndex += 12;
                        }
                    }

                    // Add video item
                    gridItems.add(videoFiles.get(i));
                }

                videoAdapter = new VideoGridAdapter(gridItems, 10, this);
                final GridLayoutManager layoutManager = new GridLayoutManager(this, 3);

                // Type 1 occupies one column, type 0 the whole row of three.
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        int viewType = videoAdapter.getItemViewType(position);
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

                binding.recyclerViewVideo.setLayoutManager(layoutManager);
                binding.recyclerViewVideo.setItemAnimator(new FadeItemAnimator());
                binding.recyclerViewVideo.setAdapter(videoAdapter);
                videoAdapter.notifyDataSetChanged();


            }
        }
    }

    @Override
    public void onBackPressed() {

        // Finishing happens inside onAdClosed rather than through the default back handling.
        AdManager.getInstance(this).showFbInterstitialSlot(R.mipmap.ad_ic_launcher, this, new AdCallback() {
            @Override
            public void onAdClosed() {
                CPGPV2198_2198_GetVideos.this.finish();
            }
        }, "", AdManager.innerClickCount);

    }

    @Override
    public void onCreate(Bundle savedInstanceBundle) {
        super.onCreate(savedInstanceBundle);

        binding = GetVideosBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Tab buttons start the sibling screen without animation and finish this one.
        binding.saved.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                startActivity(new Intent(CPGPV2198_2198_GetVideos.this,
                        CPGPV2198_2198_GetSaved.class));
                    overridePendingTransition(0, 0);
                finish();
            }
        });
        binding.images.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(CPGPV2198_2198_GetVideos.this,
                        CPGPV2198_2198_GetImages.class));
                overridePendingTransition(0, 0);
                finish();
            }
        });

        binding.toolbar.title.setText("WhatsApp Status");


        findViewById(R.id.Cpgpv2198_backbtn).setOnClickListener(view -> onBackPressed());

        findViewById(R.id.Cpgpv2198_itm_select).setVisibility(View.GONE);
        findViewById(R.id.Cpgpv2198_menu).setVisibility(View.GONE);

        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // A plain grid manager is set first; loadVideos replaces it with the span-aware one only
        // when videos are found.
        binding.recyclerViewVideo.setLayoutManager(new GridLayoutManager(this, 3));
        uriPreferences = new UriPreferences(this);
        // Must come after inflate and setContentView, since loadVideos writes to the binding's
        // views.
        loadVideos(uriPreferences.getWhatsAppUri());
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
