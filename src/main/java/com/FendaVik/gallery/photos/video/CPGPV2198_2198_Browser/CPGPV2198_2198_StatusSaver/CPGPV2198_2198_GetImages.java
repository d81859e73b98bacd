/*
 * Lists the image statuses found in a stored document-tree folder as a three-column grid, and
 * links to the video and saved-status screens. onCreate inflates the layout and starts a banner.
 * It then passes the URI string held by UriPreferences to loadImages. loadImages lists the folder
 * through findMediaDocuments, keeps image entries as StatusItem objects, inserts null ad slots
 * between them and binds the result to an ImageGridAdapter. It must run after binding is set,
 * because it toggles the recycler and empty-state views.
 */
package com.FendaVik.gallery.photos.video.CPGPV2198_2198_Browser.CPGPV2198_2198_StatusSaver;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import androidx.documentfile.provider.DocumentFile;

import adapters.ImageGridAdapter;

import app.ads.AdCallback;
import app.ads.AdManager;
import app.binding.GetImagesBinding;

import com.FendaVik.gallery.photos.video.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import animator.FadeItemAnimator;

import statussaver.LocaleActivity;
import statussaver.PathResolver;
import statussaver.StatusItem;
import statussaver.UriPreferences;

public class CPGPV2198_2198_GetImages extends LocaleActivity {

    /**
     * Image entries from the last load, in the order the folder listing returned them; replaced by
     * a fresh list at each load.
     */
    public List<StatusItem> imageFiles = new ArrayList<>();
    public UriPreferences uriPreferences;
    public ImageGridAdapter imageAdapter;
    public DocumentFile[] mediaDocuments;
    /**
     * Final, so every adapter built here receives this same list object; it is cleared in place at
     * each load rather than replaced.
     */
    public final List<StatusItem> gridItems = new ArrayList<>();
    public GetImagesBinding binding;


    /**
     * Returns the children of the tree URI only when it resolves to an existing directory that is
     * both readable and writable. Any other case, including a null DocumentFile, gives null, which
     * loadImages shows as the empty state.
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
     * An empty path returns at once and leaves the views as they were. Matching uses
     * case-sensitive contains on the whole URI string, so a URI holding ".jpg" anywhere is kept
     * and "IMG.JPG" is not; ".nomedia" entries are dropped first.
     */
    public final void loadImages(String path) {
        if (!path.isEmpty()) {

            imageFiles.clear();
            gridItems.clear();
            imageFiles = new ArrayList<>();

            mediaDocuments = findMediaDocuments(path);
            if (mediaDocuments == null || mediaDocuments.length == 0) {

                //empty
                binding.recyclerViewImage.setVisibility(View.GONE);
                binding.noDataFound.setVisibility(View.VISIBLE);

            } else {

                for (int i = 0; i < mediaDocuments.length; i++) {
                    // Skip .nomedia entries
                    if (!mediaDocuments[i].getUri().toString().contains(".nomedia")) {
                        // Check that the file is a jpg, png, gif or jpeg
                        if (mediaDocuments[i].getUri().toString().contains(".jpg") ||
                                mediaDocuments[i].getUri().toString().contains(".png") ||
                                mediaDocuments[i].getUri().toString().contains(".gif") ||
                                mediaDocuments[i].getUri().toString().contains(".jpeg")) {

                            // PathResolver turns each kept document URI into a filesystem path;
                            // the StatusItem keeps that File, its name and the original URI
                            // string.
                            String pathFromUri = new PathResolver(this).getPathFromUri(Uri.parse(mediaDocuments[i].getUri().toString()));
                            File file = new File(pathFromUri);
                            imageFiles.add(new StatusItem(file, file.getName(), mediaDocuments[i].getUri().toString()));
                        }
                    }
                }
            }

            if (!imageFiles.isEmpty()) {
                // Ad slots appear only while ads are on and the fourth native id is set. adIndex
                // starts at 3 and grows by 12 after each hit, so a null goes before items 3, 15,
                // 27 and so on. At i = 3 the check passes and adIndex becomes 15; i = 4 to 14 all
                // leave a nonzero remainder.
                int adIndex = 3;
                for (int i = 0; i < imageFiles.size(); i++) {

                    if (AdManager.adShowStatus == 1 && AdManager.nativeAdIds[3] != null) {
                        if (i % adIndex == 0 && i != 0) {
                            gridItems.add(null); // Add ad placeholder
                            adIndex += 12;
                        }
                    }

                    // Add image item
                    gridItems.add(imageFiles.get(i));
                }

                imageAdapter = new ImageGridAdapter(gridItems, this);
                final GridLayoutManager layoutManager = new GridLayoutManager(this, 3);

                // View type 1 fills one of the three columns and view type 0 spans the whole row;
                // the types come from the adapter.
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        int viewType = imageAdapter.getItemViewType(position);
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

                binding.recyclerViewImage.setLayoutManager(layoutManager);
                binding.recyclerViewImage.setItemAnimator(new FadeItemAnimator());
                binding.recyclerViewImage.setAdapter(imageAdapter);
            }

            // Also reached after the null-listing branch, so the empty state shows both for an
            // unusable folder and for one with no matching images.
            if (imageFiles.size() == 0) {

                //empty
                binding.recyclerViewImage.setVisibility(View.GONE);
                binding.noDataFound.setVisibility(View.VISIBLE);

            } else {
                binding.recyclerViewImage.setVisibility(View.VISIBLE);
                binding.noDataFound.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onBackPressed() {
        // The activity finishes from onAdClosed rather than through the default back handling.
        AdManager.getInstance(this).showFbInterstitialSlot(R.mipmap.ad_ic_launcher, this, new AdCallback() {
            @Override
            public void onAdClosed() {

                CPGPV2198_2198_GetImages.this.finish();
            }
        }, "", AdManager.innerClickCount);
    }

    @Override
    public void onCreate(Bundle savedInstanceBundle) {
        super.onCreate(savedInstanceBundle);

        binding = GetImagesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AdManager.getInstance(this).showBannerFromStart(binding.nativeContainer1, AdManager.bannerAdIds[1], "");

        // Replaces the VM policy with one built without any detections enabled.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        uriPreferences = new UriPreferences(this);
        loadImages(uriPreferences.getWhatsAppUri());

        // Tab buttons open the sibling screen with no transition and finish this one, so the tabs
        // replace each other instead of stacking.
        findViewById(R.id.Cpgpv2198_videos).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(CPGPV2198_2198_GetImages.this,
                        CPGPV2198_2198_GetVideos.class));
                overridePendingTransition(0, 0);
                finish();
            }
        });
        findViewById(R.id.Cpgpv2198_saved).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(CPGPV2198_2198_GetImages.this,
                        CPGPV2198_2198_GetSaved.class));
                overridePendingTransition(0, 0);
                finish();
            }
        });

        findViewById(R.id.Cpgpv2198_backbtn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });

        binding.toolbar.title.setText("WhatsApp Status");
        // The select and menu controls of the shared toolbar are hidden on this screen.
        findViewById(R.id.Cpgpv2198_itm_select).setVisibility(View.GONE);
        findViewById(R.id.Cpgpv2198_menu).setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
