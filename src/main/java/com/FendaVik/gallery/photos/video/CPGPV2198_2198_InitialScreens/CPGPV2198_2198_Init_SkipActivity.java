/*
 * Shows a three-column grid of app items supplied by AdManager, with a native ad and four actions.
 * Skip shows an interstitial, stores a skip count of 1 and moves on to the premium or start
 * screen. More-apps shows a counted interstitial and then opens the more-apps list on top of this
 * screen. Rate opens this package's store page. Share writes the launcher icon to a PNG in the
 * external cache and sends it together with a store link through a chooser.
 */
package com.FendaVik.gallery.photos.video.CPGPV2198_2198_InitialScreens;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.FendaVik.gallery.photos.video.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.ads.AdCallback;
import app.ads.AdManager;

import app.ads.AppItem;

import ads.applist.AppAdapter;

import app.binding.SkipBinding;

import app.prompt.FirstRunPrefs;

public class CPGPV2198_2198_Init_SkipActivity extends AppCompatActivity {
    public SkipBinding binding;
    public AppAdapter adapter;
    public ArrayList<AppItem> apps;
    /**
     * Static, so it keeps the URI of the most recent share across instances of this screen until
     * the next share overwrites it.
     */
    public static Uri sharedImageUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SkipBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AdManager.getInstance(CPGPV2198_2198_Init_SkipActivity.this).showNativeWrapper(findViewById(R.id.Cpgpv2198_native_container), "EFEBEB", "1", AdManager.nativeAdIds[1], "", 0);

        findViewById(R.id.Cpgpv2198_llSkip).setOnClickListener(view -> {
            AdManager.getInstance(CPGPV2198_2198_Init_SkipActivity.this).showInterstitial(R.mipmap.ad_ic_launcher, CPGPV2198_2198_Init_SkipActivity.this, new AdCallback() {
                @Override
                public void onComplete() {
                    // With the count at 1, the getSkipCount() == 0 test in the splash and privacy
                    // routing fails, so this screen is not offered again.
                    new FirstRunPrefs(CPGPV2198_2198_Init_SkipActivity.this).setSkipCount(1);
                    Intent intent;
                    // Only the remote setting is checked here, not isFirstTimePremium(), so the
                    // premium screen appears whenever the setting is "1".
                    if (AdManager.extraScreen4Setting.equals("1")) {
                        intent = new Intent(CPGPV2198_2198_Init_SkipActivity.this, CPGPV2198_2198_Init_PremiummActivity.class);
                    } else {
                        intent = new Intent(CPGPV2198_2198_Init_SkipActivity.this, CPGPV2198_2198_Init_StartActivity.class);
                    }
                    startActivity(intent);
                    finish();
                }
            });
        });
        findViewById(R.id.Cpgpv2198_iv_moreapps).setOnClickListener(view -> {
            // The empty string and 0 are passed as they stand. The more-apps screen is started
            // without finishing this one, so back returns here.
            AdManager.getInstance(CPGPV2198_2198_Init_SkipActivity.this).showInterstitialWithCount(R.mipmap.ad_ic_launcher, CPGPV2198_2198_Init_SkipActivity.this, new AdCallback() {
                @Override
                public void onComplete() {
                    Intent intent = new Intent(CPGPV2198_2198_Init_SkipActivity.this, CPGPV2198_2198_Init_MoreAppsActivity.class);
                    startActivity(intent);
                }
            }, "", 0);

        });
        findViewById(R.id.Cpgpv2198_iv_rate).setOnClickListener(view -> {
            openPlayStore();
        });
        findViewById(R.id.Cpgpv2198_iv_share).setOnClickListener(view -> {
            shareApp(CPGPV2198_2198_Init_SkipActivity.this);
        });
        setupGrid();
    }

    public void openPlayStore() {
        // Uses a market: URI built from this app's own package name. If no installed app handles
        // it, ActivityNotFoundException is caught and a long toast is shown instead.
        final Uri marketUri = Uri.parse("market://details?id=" + getPackageName());
        final Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A null or empty list hides the grid and shows the no-data view. A list with one or more
     * items does the reverse.
     */
    public final void updateEmptyState(ArrayList<AppItem> apps) {
        if (apps != null && apps.size() > 0) {
            binding.rvAppList.setVisibility(View.VISIBLE);
            binding.noData.setVisibility(View.GONE);
        } else {
            binding.rvAppList.setVisibility(View.GONE);
            binding.noData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The visibility is set from the loaded list before the adapter is attached, so an empty
     * result never shows a blank grid.
     */
    public final void setupGrid() {
        apps = new ArrayList<>();
        apps = AdManager.getInstance(CPGPV2198_2198_Init_SkipActivity.this).loadMoreAppsSplash();
        updateEmptyState(apps);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        binding.rvAppList.setLayoutManager(gridLayoutManager);
        adapter = new AppAdapter(this, apps);
        binding.rvAppList.setAdapter(adapter);
        // This tells RecyclerView that item changes do not resize the list view itself, which lets
        // it skip relayout on adapter updates.
        binding.rvAppList.setHasFixedSize(true);
    }

    /**
     * Static entry point that simply delegates to the instance's shareImage.
     */
    public static void shareApp(CPGPV2198_2198_Init_SkipActivity context) {
        context.shareImage();
    }

    public final void shareImage() {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ad_ic_launcher);
        // The file name is fixed, so each share overwrites the previous image.
        File outputFile = new File(getExternalCacheDir() + "/" + "image.png");
        // Try-with-resources closes the stream. Any write failure is rethrown unchecked, so the
        // share intent below is never built.
        try (FileOutputStream fileOutputStream = new FileOutputStream(outputFile)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sharedImageUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", outputFile);
        } else {
            sharedImageUri = Uri.fromFile(outputFile);
        }
        intent.putExtra(Intent.EXTRA_STREAM, sharedImageUri);
        startActivity(Intent.createChooser(intent, "Share Image using"));
    }

    /**
     * Back closes this screen without the interstitial and without recording the skip count.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

}
