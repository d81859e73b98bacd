/*
 * Lists the photos and videos found under the Camera folder in the device's DCIM directory and
 * shows them in a three-column grid, with buttons that lead to the folder, video and photo
 * screens. onCreate wires the buttons and banner and looks up the grid and empty-state views,
 * which onResume needs later. Each onResume rescans the folder through listMediaFiles into the
 * shared MediaCache.mediaItems. It then copies those files into the static recentFiles list, with
 * null ad slots mixed in, and builds a new adapter over it. Any exception during the rescan is
 * swallowed, so the screen keeps whatever it showed before.
 */
package com.FendaVik.gallery.photos.video.CPGPV2198_2198_Gallery;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdCallback;
import app.ads.AdManager;

import androidx.appcompat.app.AppCompatActivity;

import statussaver.MediaCache;

import com.FendaVik.gallery.photos.video.CPGPV2198_2198_Gallery.CPGPV2198_2198_Video.CPGPV2198_2198_GalleryFolderMainActivity;
import com.FendaVik.gallery.photos.video.CPGPV2198_2198_Gallery.CPGPV2198_2198_Video.CPGPV2198_2198_VideoMainActivity;
import com.FendaVik.gallery.photos.video.R;

import gallery.StatusSaverAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class CPGPV2198_2198_RecentMainActivity extends AppCompatActivity {

    public LinearLayout noDataLayout;
    public RecyclerView recyclerView;
    public StatusSaverAdapter adapter;
    public String cameraPath;
    public File cameraDir;
    /**
     * Static list shared with other code that reads it: cleared and refilled on every resume, and
     * it holds null entries where native ad slots go.
     */
    public static List<File> recentFiles = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cpgpv2198_2198_activity_recent_main);
        // Each navigation button starts its screen only from the ad callback's onComplete, then
        // finishes this activity without a transition animation, so leaving this screen always
        // passes through the ad manager.
        findViewById(R.id.Cpgpv2198_ll_folder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance(CPGPV2198_2198_RecentMainActivity.this).showInterstitialWithCount(R.mipmap.ad_ic_launcher, CPGPV2198_2198_RecentMainActivity.this, new AdCallback() {
                    @Override
                    public void onComplete() {

                        startActivity(new Intent(CPGPV2198_2198_RecentMainActivity.this, CPGPV2198_2198_GalleryFolderMainActivity.class));
                        overridePendingTransition(0,0);
                        finish();

                    }
                }, "", AdManager.mainClickCount);

            }
        });
        findViewById(R.id.Cpgpv2198_ll_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance(CPGPV2198_2198_RecentMainActivity.this).showInterstitialWithCount(R.mipmap.ad_ic_launcher, CPGPV2198_2198_RecentMainActivity.this, new AdCallback() {
                    @Override
                    public void onComplete() {
                        startActivity(new Intent(CPGPV2198_2198_RecentMainActivity.this, CPGPV2198_2198_VideoMainActivity.class));
                        overridePendingTransition(0,0);
                        finish();
                    }
                }, "", AdManager.mainClickCount);

            }
        });
        findViewById(R.id.Cpgpv2198_ll_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance(CPGPV2198_2198_RecentMainActivity.this).showInterstitialWithCount(R.mipmap.ad_ic_launcher, CPGPV2198_2198_RecentMainActivity.this, new AdCallback() {
                    @Override
                    public void onComplete() {

                        startActivity(new Intent(CPGPV2198_2198_RecentMainActivity.this,  CPGPV2198_2198_GalleryPhotoMainActivity.class));
                        overridePendingTransition(0,0);
                        finish();
                    }
                }, "", AdManager.mainClickCount);

            }
        });

        loadBannerAd();
        recyclerView = findViewById(R.id.Cpgpv2198_recyclerView);
        noDataLayout = findViewById(R.id.Cpgpv2198_lout_no_data);
    }

    @Override
    public void onResume() {
        super.onResume();

        try {

            // java.io.File collapses the doubled slash, so this resolves to the Camera folder
            // inside DCIM.
            cameraPath = Environment.getExternalStorageDirectory()+"//DCIM/Camera/";
            cameraDir = new File(cameraPath);
            MediaCache.mediaItems.clear();
            // Cleared before refilling so that repeated resumes do not pile up duplicate entries
            // and ad slots.
            recentFiles.clear();

            MediaCache.mediaItems = listMediaFiles(cameraDir);

            // Replaces the process-wide VM policy with a freshly built one that has no detections
            // enabled.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            if (MediaCache.mediaItems.size()==0){
                recyclerView.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            }else {
                recyclerView.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
                // Ad slots are inserted only when ads are on and native id index 3 is set.
                // Starting at 3 and growing by 12 after each hit, the test j % adspace == 0
                // matches j = 3, 15, 27, 39 and so on. A null therefore goes before the 4th item,
                // then before every 12th item after it.
                int adspace = 3;
                for (int j = 0 ; j < MediaCache.mediaItems.size(); j++){

                    if (AdManager.adShowStatus == 1) {

                        // a null entry marks a slot for a native ad
                        if (AdManager.nativeAdIds[3] != null && j % adspace == 0 && j != 0) {
                            recentFiles.add(null);
                            adspace = adspace + 12;
                        }
                    }
                    recentFiles.add(MediaCache.mediaItems.get(j));
                }


                // The adapter is rebuilt on each resume over the same static list, so the grid
                // always reflects the latest scan.
                adapter = new StatusSaverAdapter(recentFiles, 10, this);
                GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
                // Span sizes come from the adapter's view type per position, so full-width entries
                // take all 3 columns of the grid.
                mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        int viewType = adapter.getItemViewType(position);
                        // view type 0 fills the whole row, view type 1 takes one cell
                        if (viewType != 0) {
                            if (viewType != 1) {
                                return -1;
                            }
                            return 1;
                        }
                        return mLayoutManager.getSpanCount();
                    }
                });
                recyclerView.setLayoutManager(mLayoutManager);
                recyclerView.setItemAnimator(new animator.FadeItemAnimator());
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();


            }

        }catch (Exception e){

        }




    }


    /**
     * Walks the folder tree breadth-first with a queue. Top-level entries come first, in listFiles
     * order, then the contents of each subfolder in the order the folders were dequeued. Only
     * regular files are returned.
     */
    public final List<File> listMediaFiles(File dir) {

        List<File> fileList = new ArrayList<>();

        // If listFiles returns null for the top folder (missing, unreadable, or not a directory),
        // Arrays.asList throws and the catch returns an empty list. A subfolder that can't be
        // listed is skipped.
        try {

            LinkedList<File> queue = new LinkedList<File>(Arrays.asList(dir.listFiles()));

            while (!queue.isEmpty()) {

                // remove() takes from the head while subfolder contents are appended to the tail,
                // which gives the breadth-first order; the walk ends when no folders are left to
                // expand.
                File f = queue.remove();

                if (f.isDirectory()) {
                    File[] sub = f.listFiles();
                    if (sub != null) queue.addAll(Arrays.asList(sub));
                } else {

                    // endsWith is case-sensitive, so a name ending in ".JPG" or ".jpeg" is not
                    // collected.
                    if (f.getName().endsWith(".jpg") || f.getName().endsWith(".gif") || f.getName().endsWith(".mp4")) {
                        fileList.add(f);
                    }
                }
            }
        } catch (Exception ignored){}

        return fileList;

    }

    /**
     * Fills the banner container with the ad manager's banner id at index 1.
     */
    public final void loadBannerAd() {

        AdManager.getInstance(this).showBannerFromStart((ViewGroup) findViewById(R.id.Cpgpv2198_native_containerbanner), AdManager.bannerAdIds[1], "");

    }

    @Override
    public void onBackPressed() {
        // Back press finishes only from the ad callback, counted with innerClickCount rather than
        // the mainClickCount used by the buttons.
        AdManager.getInstance(this).showFbInterstitialSlot(R.mipmap.ad_ic_launcher, this, new AdCallback() {
            @Override
            public void onComplete() {
                finish();
            }

        }, "", AdManager.innerClickCount);
    }


}
