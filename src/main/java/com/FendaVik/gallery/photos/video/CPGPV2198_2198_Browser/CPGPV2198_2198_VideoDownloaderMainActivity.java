/*
 * Builds the home grid from a fixed list of site entries and handles the folder-access round trip
 * for the status saver. requestFolderAccess is static, so any activity can open the system tree
 * picker with request code FOLDER_ACCESS_REQUEST. When the picker answers this activity,
 * onActivityResult keeps a persistable read grant, stores the tree URI in the shared static
 * safUriStore and starts the status image screen. safUriStore is created in onCreate, which must
 * therefore run before a result arrives.
 */
package com.FendaVik.gallery.photos.video.CPGPV2198_2198_Browser;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.FendaVik.gallery.photos.video.CPGPV2198_2198_Browser.CPGPV2198_2198_StatusSaver.CPGPV2198_2198_GetImages;
import com.FendaVik.gallery.photos.video.R;

import java.util.ArrayList;

import app.ads.AdManager;
import app.binding.DownloaderMainBinding;
import app.media.SafUriStore;
import app.media.SocialLink;
import gallery2.SocialLinkAdapter;

/**
 * The browser home: a grid of sites, each opening the browser, and at the fourth place the status
 * saver, which needs access to the status folder first.
 */
public class CPGPV2198_2198_VideoDownloaderMainActivity extends AppCompatActivity {
    /**
     * Ties the picker result to onActivityResult, which ignores every other request code.
     */
    public static final int FOLDER_ACCESS_REQUEST = 2198;
    /**
     * Offered to the picker only as the folder to open at; the user may still choose any folder.
     */
    public static final String STATUS_FOLDER = "content://com.android.externalstorage.documents/document/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses";

    /**
     * Static so other screens can read the chosen folder; it is null until onCreate runs, and each
     * new instance of this activity replaces it.
     */
    public static SafUriStore safUriStore;

    public DownloaderMainBinding binding;
    /**
     * The adapter receives this list as is, so entries appear in the order they are added, three
     * to a row.
     */
    public ArrayList<SocialLink> links = new ArrayList<>();

    /**
     * Asks for the status folder through the system folder picker; the answer comes back to the
     * activity's onActivityResult.
     */
    public static void requestFolderAccess(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        // EXTRA_INITIAL_URI exists only from API 26 (O); on older systems the picker opens at its
        // own default location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(STATUS_FOLDER));
        }
        // Asks for read access that can outlive the picker, which onActivityResult relies on when
        // it calls takePersistableUriPermission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        activity.startActivityForResult(intent, FOLDER_ACCESS_REQUEST);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DownloaderMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Set before any picker result can come back, because onActivityResult writes through this
        // static.
        safUriStore = new SafUriStore(this);
        // The banner uses the second entry of AdManager.bannerAdIds.
        AdManager.getInstance(this).showBannerFromStart(binding.nativeContainerBanner, AdManager.bannerAdIds[1], "");

        binding.toolbar.txTitle.setText(R.string.cpgpv2198_browser_title);
        binding.toolbar.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        links.add(new SocialLink("Google", R.drawable.cpgpv2198_browser_site_google, "https://www.google.com"));
        links.add(new SocialLink("Facebook", R.drawable.cpgpv2198_browser_site_facebook, "https://m.facebook.com"));
        links.add(new SocialLink("Instagram", R.drawable.cpgpv2198_browser_site_instagram, "https://www.instagram.com"));
        links.add(new SocialLink("Status Saver", R.drawable.cpgpv2198_browser_site_status, ""));
        links.add(new SocialLink("Twitter", R.drawable.cpgpv2198_browser_site_twitter, "https://mobile.twitter.com"));
        links.add(new SocialLink("Vimeo", R.drawable.cpgpv2198_browser_site_vimeo, "https://vimeo.com"));
        links.add(new SocialLink("Dailymotion", R.drawable.cpgpv2198_browser_site_dailymotion, "https://www.dailymotion.com"));

        // Three columns, so the seven entries fill two full rows and one cell of a third.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        binding.recyclerView.setAdapter(new SocialLinkAdapter(this, links));
    }

    /**
     * Keeps the chosen status folder and opens the status saver.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker gives RESULT_CANCELED or no data; then nothing is stored and the
        // status screen is not opened.
        if (requestCode == FOLDER_ACCESS_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // Keeps the read grant across restarts, so the stored URI can be used later without
            // asking again.
            getContentResolver().takePersistableUriPermission(data.getData(), Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Stored as a string, so readers must parse it back into a Uri.
            safUriStore.setUri(data.getData().toString());
            startActivity(new Intent(this, CPGPV2198_2198_GetImages.class));
        }
    }
}
