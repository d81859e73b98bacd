/*
 * Shows the home screen with a native ad, a banner and three entries that open the video
 * downloader, the downloads list and the photo gallery. Each entry first calls
 * AdManager.showInterstitialWithCount with the shared mainClickCount. It opens its screen only in
 * the completion callback and does not finish this activity. On create, an all-files-access dialog
 * may appear, gated by an AdManager setting and a static counter. Back presses go to RatePrompt
 * instead of the default handling.
 */
package com.FendaVik.gallery.photos.video.CPGPV2198_2198_InitialScreens;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.FendaVik.gallery.photos.video.CPGPV2198_2198_Browser.CPGPV2198_2198_DownloadsImageActivity;
import com.FendaVik.gallery.photos.video.CPGPV2198_2198_Browser.CPGPV2198_2198_VideoDownloaderMainActivity;
import com.FendaVik.gallery.photos.video.CPGPV2198_2198_Gallery.CPGPV2198_2198_GalleryPhotoMainActivity;
import com.FendaVik.gallery.photos.video.R;

import androidx.appcompat.app.AppCompatActivity;

import app.prompt.PermissionUtils;
import app.prompt.RatePrompt;

import app.binding.MainActivityBinding;

import app.ads.AdCallback;
import app.ads.AdManager;

public class CPGPV2198_2198_Init_MainActivity extends AppCompatActivity {
    public MainActivityBinding binding;

    public ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        loadNativeAds();
        if (AdManager.systemOverlayDialogSetting.equals("1")) {
            // Shown only while the static counter equals 1. Raising it to 2 keeps later creations
            // of this activity from showing the dialog again while the counter stays above 1.
            if (AdManager.overlayDialogCount == 1) {
                AdManager.overlayDialogCount += 1;
                // The all-files check runs only on API 23 and above; older versions never see the
                // dialog.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !PermissionUtils.hasAllFilesAccess(CPGPV2198_2198_Init_MainActivity.this)) {
                    RatePrompt.showPermissionDialog(CPGPV2198_2198_Init_MainActivity.this, 0);
                }
            }
        }

        // The select and menu views in this layout are hidden on this screen.
        findViewById(R.id.Cpgpv2198_itm_select).setVisibility(View.GONE);
        findViewById(R.id.Cpgpv2198_menu).setVisibility(View.GONE);

        backButton = findViewById(R.id.Cpgpv2198_image_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden onBackPressed, so the back arrow and system back
                // both start the RatePrompt flow.
                onBackPressed();
            }
        });
        findViewById(R.id.Cpgpv2198_ll_web_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three entries pass the same mainClickCount to showInterstitialWithCount.
                AdManager.getInstance(CPGPV2198_2198_Init_MainActivity.this).showInterstitialWithCount(R.mipmap.ad_ic_launcher , CPGPV2198_2198_Init_MainActivity.this, new AdCallback() {
                    @Override
                    public void onComplete() {
                        startActivity(new Intent(CPGPV2198_2198_Init_MainActivity.this, CPGPV2198_2198_VideoDownloaderMainActivity.class));
                        // Zero enter and exit animations open the new screen without a transition.
                        overridePendingTransition(0, 0);
                    }
                }, "", AdManager.mainClickCount);
            }

        });

        findViewById(R.id.Cpgpv2198_ll_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance(CPGPV2198_2198_Init_MainActivity.this).showInterstitialWithCount(R.mipmap.ad_ic_launcher , CPGPV2198_2198_Init_MainActivity.this, new AdCallback() {
                    @Override
                    public void onComplete() {
                        startActivity(new Intent(CPGPV2198_2198_Init_MainActivity.this, CPGPV2198_2198_DownloadsImageActivity.class));
                        overridePendingTransition(0, 0);
                    }
                }, "", AdManager.mainClickCount);
            }
        });
        findViewById(R.id.Cpgpv2198_ll_gallery_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance(CPGPV2198_2198_Init_MainActivity.this).showInterstitialWithCount(R.mipmap.ad_ic_launcher , CPGPV2198_2198_Init_MainActivity.this, new AdCallback() {
                    @Override
                    public void onComplete() {
                        startActivity(new Intent(CPGPV2198_2198_Init_MainActivity.this, CPGPV2198_2198_GalleryPhotoMainActivity.class));
                        overridePendingTransition(0, 0);
                    }
                }, "", AdManager.mainClickCount);
            }
        });

    }



    @Override
    public void onBackPressed() {
        // super is not called, so back does not finish the activity by itself;
        // RatePrompt.launchFlow decides what happens.
        RatePrompt.launchFlow(this, CPGPV2198_2198_Init_MainActivity.this, true, null);
    }
    /**
     * Requests the banner first and then the native ad, each into its own container in the layout.
     */
    public final void loadNativeAds() {
        AdManager.getInstance(CPGPV2198_2198_Init_MainActivity.this).showBannerFromStart(findViewById(R.id.Cpgpv2198_native_containerbanner), AdManager.bannerAdIds[1], "");
        AdManager.getInstance(CPGPV2198_2198_Init_MainActivity.this).showNativeWrapper(findViewById(R.id.Cpgpv2198_native_container), "EFEBEB", "1", AdManager.nativeAdIds[1], "", 0);
    }

}
