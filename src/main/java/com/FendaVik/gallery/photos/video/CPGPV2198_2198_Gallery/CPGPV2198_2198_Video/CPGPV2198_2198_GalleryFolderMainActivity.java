/*
 * Builds the album list from the device's MediaStore images every time the screen resumes. It
 * shows the list through CPGPV2198_2198_SelectAlbumAdapter, or shows a no-data layout when nothing
 * was found. loadAlbums replaces both albums and the static mediaList on each call, so both always
 * describe the latest query. Each of the three tab buttons waits for an interstitial to close
 * before starting its screen and finishing this one.
 */
package com.FendaVik.gallery.photos.video.CPGPV2198_2198_Gallery.CPGPV2198_2198_Video;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.FendaVik.gallery.photos.video.CPGPV2198_2198_Gallery.CPGPV2198_2198_GalleryPhotoMainActivity;
import com.FendaVik.gallery.photos.video.CPGPV2198_2198_Gallery.CPGPV2198_2198_RecentMainActivity;
import com.FendaVik.gallery.photos.video.CPGPV2198_2198_Gallery.CPGPV2198_2198_SelectAlbumAdapter;
import com.FendaVik.gallery.photos.video.R;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.ads.AdCallback;
import app.ads.AdManager;
import app.gallery.MediaItem;
import gallery.GalleryAlbum;
import gallery.GalleryItem;
import gallery.VaultFileUtils;

/**
 * Albums tab: one album per media bucket (the photos' folder), newest photo first; a tap opens the
 * album's photos in the photo screen through VaultFileUtils.currentAlbum. mediaList holds one
 * MediaItem per album (name = bucket, path = folder) for the album vault.
 */
public class CPGPV2198_2198_GalleryFolderMainActivity extends AppCompatActivity {

    public static List<Object> mediaList = new ArrayList<>();
    public List<GalleryAlbum> albums = new ArrayList<>();
    public RecyclerView recyclerView;
    public LinearLayout noDataLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cpgpv2198_2198_activity_gallery_folder_main);
        recyclerView = findViewById(R.id.Cpgpv2198_recyclerView);
        noDataLayout = findViewById(R.id.Cpgpv2198_lout_no_data);
        // A vertical list with one album per row.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.Cpgpv2198_backbtn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // switchTab only installs the click handler; nothing opens until the tab is tapped.
        switchTab(R.id.Cpgpv2198_ll_photo, CPGPV2198_2198_GalleryPhotoMainActivity.class);
        switchTab(R.id.Cpgpv2198_ll_video, CPGPV2198_2198_VideoMainActivity.class);
        switchTab(R.id.Cpgpv2198_ll_recent, CPGPV2198_2198_RecentMainActivity.class);
        AdManager.getInstance(this).showBannerFromStart(findViewById(R.id.Cpgpv2198_native_containerbanner), AdManager.bannerAdIds[1], "");
    }

    public final void switchTab(int tabId, final Class<?> screen) {
        findViewById(tabId).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The target screen starts only from onAdClosed, with no transition animation.
                // This activity then finishes, so the tabs replace one another instead of
                // stacking.
                AdManager.getInstance(CPGPV2198_2198_GalleryFolderMainActivity.this).showInterstitialWithCount(R.mipmap.ad_ic_launcher, CPGPV2198_2198_GalleryFolderMainActivity.this, new AdCallback() {
                    @Override
                    public void onAdClosed() {
                        startActivity(new Intent(CPGPV2198_2198_GalleryFolderMainActivity.this, screen));
                        overridePendingTransition(0, 0);
                        finish();
                    }
                }, "", AdManager.mainClickCount);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from an album: the photo screen shows every photo again.
        VaultFileUtils.currentAlbum = new GalleryAlbum();
        // Reloading on every resume picks up photos added or removed while another screen was in
        // front.
        loadAlbums();
        if (albums.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            return;
        }
        recyclerView.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
        // A new adapter is built over the freshly loaded list each time, so positions given to the
        // listener match albums.
        CPGPV2198_2198_SelectAlbumAdapter adapter = new CPGPV2198_2198_SelectAlbumAdapter(this, albums);
        adapter.setListener(new CPGPV2198_2198_SelectAlbumAdapter.OnAlbumClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                VaultFileUtils.currentAlbum = albums.get(position);
                startActivity(new Intent(CPGPV2198_2198_GalleryFolderMainActivity.this, CPGPV2198_2198_GalleryPhotoMainActivity.class));
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void loadAlbums() {
        // These are fresh lists rather than cleared ones, so an adapter still holding the previous
        // list keeps its own unchanged snapshot.
        albums = new ArrayList<>();
        mediaList = new ArrayList<>();
        // Albums are keyed by parent folder path, not by bucket name, so two folders with the same
        // display name become two albums. Insertion order is kept, so with the newest-first query
        // the album holding the most recently modified photo comes first.
        LinkedHashMap<String, GalleryAlbum> byFolder = new LinkedHashMap<>();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DISPLAY_NAME};
        // Sorted by date_modified descending, so each album's first row is its newest photo, and
        // that photo supplies the album's cover text.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.getContentUri("external"), projection, null, null, "date_modified DESC");
        if (cursor == null) {
            // Without a cursor both lists stay empty, and onResume shows the no-data layout.
            return;
        }
        while (cursor.moveToNext()) {
            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            String folder = new File(path).getParent();
            GalleryAlbum album = byFolder.get(folder);
            if (album == null) {
                album = new GalleryAlbum();
                album.setName(folder);
                // The cover field holds the bucket display name taken from the album's newest
                // photo. The same text becomes the MediaItem name and each photo's description.
                album.setCoverPath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)));
                byFolder.put(folder, album);
                albums.add(album);
                MediaItem item = new MediaItem();
                item.name = album.getCoverPath();
                item.path = folder;
                mediaList.add(item);
            }
            // For example, /sdcard/DCIM/Camera/a.jpg and b.jpg share the folder
            // /sdcard/DCIM/Camera, so they land in one album and add only one MediaItem between
            // them.
            GalleryItem image = new GalleryItem();
            image.setPath(path);
            image.setTitle(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)));
            image.setDescription(album.getCoverPath());
            album.getItems().add(image);
        }
        cursor.close();
    }
}
