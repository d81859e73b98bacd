/*
 * Shows the items of the shared static list VaultFileUtils.mediaItems in a pager, starting at the
 * page given by the intent, and keeps the file-name label in step with the page through a
 * page-change listener. The slideshow is a runnable that reposts itself on a main-thread handler.
 * The slideshow button posts the first step, and each step reposts while a next page exists.
 * stopSlideshow, reached from the last page, a tap or onDestroy, clears the flag and removes any
 * pending step.
 */
package com.FendaVik.gallery.photos.video.CPGPV2198_2198_Gallery;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.FendaVik.gallery.photos.video.CPGPV2198_2198_Gallery.CPGPV2198_2198_Edit.CPGPV2198_2198_EditActivity;
import com.FendaVik.gallery.photos.video.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import gallery.FullScreenImageAdapter;
import gallery.GalleryItem;
import gallery.ImageToolbarListener;
import gallery.SlideshowPrefs;
import gallery.VaultFileUtils;

/**
 * Full-screen viewer: pages through VaultFileUtils.mediaItems starting at the "pos" extra. A tap
 * on the image shows or hides the toolbar; the slideshow turns the page every
 * SlideshowPrefs.getSlideshowInterval seconds until the next tap. Edit opens the photo editor on the
 * page shown, which saves into the app's album in Pictures.
 */
public class CPGPV2198_2198_DisplayImageActivity extends AppCompatActivity implements ImageToolbarListener {

    public ViewPager viewPager;
    public View toolbar;
    public TextView nameText;
    /**
     * Refers to the same list object as VaultFileUtils.mediaItems, not a copy, so changes made
     * there show here and in the adapter.
     */
    public List<GalleryItem> items = new ArrayList<>();
    public boolean isFavList;
    /**
     * Bound to the main looper so that slide steps run on the UI thread, where the pager may be
     * changed.
     */
    public final Handler slideshowHandler = new Handler(Looper.getMainLooper());
    /**
     * True from the slideshow button until stopSlideshow; OnImageToolbar checks it to decide
     * whether a tap ends the slideshow.
     */
    public boolean slideshowRunning = false;

    public final Runnable nextSlide = new Runnable() {
        @Override
        public void run() {
            // Advances only while a next page exists: with 5 items, a step on page 3 moves to page
            // 4 and reposts, and a step on page 4 stops the slideshow.
            if (viewPager.getCurrentItem() + 1 < items.size()) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                // The interval is read afresh on each step, in seconds, and converted to
                // milliseconds; a setting of 3 gives 3000 ms.
                slideshowHandler.postDelayed(this, SlideshowPrefs.getSlideshowInterval(CPGPV2198_2198_DisplayImageActivity.this) * 1000L);
            } else {
                stopSlideshow();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cpgpv2198_2198_activity_display_image);
        // Defaults to the first page when no position is passed.
        int position = getIntent().getIntExtra("pos", 0);
        isFavList = getIntent().getBooleanExtra("IsFavList", false);
        items = VaultFileUtils.mediaItems;

        viewPager = findViewById(R.id.Cpgpv2198_view_pager);
        toolbar = findViewById(R.id.Cpgpv2198_lout_display_toolbar);
        nameText = findViewById(R.id.Cpgpv2198_display_name);
        viewPager.setAdapter(new FullScreenImageAdapter(this, items, this));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                showName(page);
            }
        });
        // Jumps without animation; showName is called right after so the label is set whether or
        // not this jump reports a page change.
        viewPager.setCurrentItem(position, false);
        showName(position);

        findViewById(R.id.Cpgpv2198_display_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        findViewById(R.id.Cpgpv2198_display_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openEditor();
            }
        });
        findViewById(R.id.Cpgpv2198_display_slideshow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                slideshowRunning = true;
                // The toolbar stays hidden during the slideshow; the tap that stops the slideshow
                // brings it back.
                toolbar.setVisibility(View.GONE);
                // The first page turn comes one interval after the press, not at once.
                slideshowHandler.postDelayed(nextSlide, SlideshowPrefs.getSlideshowInterval(CPGPV2198_2198_DisplayImageActivity.this) * 1000L);
            }
        });
    }

    public void openEditor() {
        // Album folder named after the app under public Pictures; mkdirs does nothing when the
        // folder already exists, and its result is not checked.
        File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getString(R.string.app_name));
        album.mkdirs();
        Intent intent = new Intent(this, CPGPV2198_2198_EditActivity.class);
        // Edits the page on screen at the moment of the press.
        intent.putExtra("imagePath", items.get(viewPager.getCurrentItem()).getPath());
        // The millisecond timestamp gives each edit its own file name, as Edit_<milliseconds>.jpg.
        intent.putExtra("outputPath", new File(album, "Edit_" + System.currentTimeMillis() + ".jpg").getAbsolutePath());
        startActivity(intent);
    }

    public void showName(int page) {
        // Ignores a page index outside the list, such as position 0 on an empty list, and leaves
        // the previous label in place.
        if (page >= 0 && page < items.size()) {
            nameText.setText(new File(items.get(page).getPath()).getName());
        }
    }

    /**
     * Removing callbacks when none are queued has no effect, so this can be called at any time, as
     * onDestroy does.
     */
    public void stopSlideshow() {
        slideshowRunning = false;
        slideshowHandler.removeCallbacks(nextSlide);
    }

    @Override
    public void OnImageToolbar(View view) {
        // While a slideshow runs, a tap only stops it and shows the toolbar, instead of toggling
        // the toolbar.
        if (slideshowRunning) {
            stopSlideshow();
            toolbar.setVisibility(View.VISIBLE);
            return;
        }
        toolbar.setVisibility(toolbar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // Removes pending steps so that none runs after the activity is gone.
        stopSlideshow();
        super.onDestroy();
    }
}
