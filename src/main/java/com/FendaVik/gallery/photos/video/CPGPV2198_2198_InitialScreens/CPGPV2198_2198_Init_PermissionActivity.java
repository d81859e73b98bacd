/*
 * Walks the user through storage and overlay permissions before onboarding continues. Tapping a
 * row sets a static flag in PermissionUtils and starts that row's request. updateCheckmarks runs
 * on create and after every activity result; it turns those flags into check icons and swaps the
 * grant button for the done button once both flags are set. When storage is not yet allowed, the
 * grant button runs a Dexter request for read and write storage that can lead into the overlay
 * request. The done button clears the first-time-permission preference, shows an interstitial,
 * then opens the skip, premium or start screen.
 */
package com.FendaVik.gallery.photos.video.CPGPV2198_2198_InitialScreens;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.FendaVik.gallery.photos.video.R;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import androidx.appcompat.app.AppCompatActivity;

import app.prompt.FirstRunPrefs;
import app.prompt.PermissionUtils;

import app.binding.PermissionActivityBinding;

import app.ads.AdCallback;
import app.ads.AdManager;

public class CPGPV2198_2198_Init_PermissionActivity extends AppCompatActivity {
    public PermissionActivityBinding binding;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PermissionActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AdManager.getInstance(this).showNativeWrapper(findViewById(R.id.Cpgpv2198_native_container), "EFEBEB", "1", AdManager.nativeAdIds[1], "", 0);
        AdManager.getInstance(this).showBannerFromStart(findViewById(R.id.Cpgpv2198_native_containerbanner), AdManager.bannerAdIds[1], "");
        setupClickListeners();
        updateCheckmarks();
    }

    public final void setupClickListeners() {
        // If storage is already allowed, the done button appears at once. Below API 23 without
        // storage permission, a tap does nothing.
        binding.grantPermissionButton.setOnClickListener(v -> {
           if(PermissionUtils.hasStoragePermission(CPGPV2198_2198_Init_PermissionActivity.this)){
               binding.grantPermissionButton.setVisibility(View.GONE);
               binding.grantPermissionDoneButton.setVisibility(View.VISIBLE);
           }else{
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                   launchPermissionRequest(CPGPV2198_2198_Init_PermissionActivity.this);
               }
            }
        });

        binding.grantPermissionDoneButton.setOnClickListener(v -> {
            FirstRunPrefs prefs = new FirstRunPrefs(CPGPV2198_2198_Init_PermissionActivity.this);
            // Cleared before the ad, so the intro's routing no longer sends the user here.
            prefs.setFirstTimePermission(false);

            AdManager.getInstance(CPGPV2198_2198_Init_PermissionActivity.this).showInterstitialSlotFive(R.mipmap.ad_ic_launcher, CPGPV2198_2198_Init_PermissionActivity.this, new AdCallback() {
                @Override
                public void onComplete() {
                    Intent intent;

                    // Same order as the intro's routing without its permission branch. The skip
                    // screen comes first when the splash setting is "1", privacy was already seen
                    // and the skip count is zero. Otherwise premium is used when it is enabled and
                    // not yet shown, and start in every other case.
                    if (AdManager.splashScreenSetting.equals("1") && !new FirstRunPrefs(CPGPV2198_2198_Init_PermissionActivity.this).isFirstTimePrivacy() && new FirstRunPrefs(CPGPV2198_2198_Init_PermissionActivity.this).getSkipCount() == 0) {
                        intent = new Intent(CPGPV2198_2198_Init_PermissionActivity.this, CPGPV2198_2198_Init_SkipActivity.class);
                    } else if (AdManager.extraScreen4Setting.equals("1") && new FirstRunPrefs(CPGPV2198_2198_Init_PermissionActivity.this).isFirstTimePremium()) {
                        intent = new Intent(CPGPV2198_2198_Init_PermissionActivity.this, CPGPV2198_2198_Init_PremiummActivity.class);
                    } else {
                        intent = new Intent(CPGPV2198_2198_Init_PermissionActivity.this, CPGPV2198_2198_Init_StartActivity.class);
                    }

                    startActivity(intent);
                    // Finishing keeps this screen out of the back stack.
                    finish();
                }

            });
        });

        binding.storagePermissionLayout.setOnClickListener(v -> {
            // The flag is set on tap, whatever the request's outcome. updateCheckmarks reads these
            // flags, not the system permission state.
            PermissionUtils.storageGranted = 1;
            if (!PermissionUtils.isStorageReady(CPGPV2198_2198_Init_PermissionActivity.this)) {
                // Requested only when storage is not already ready; otherwise the tap just marks
                // the row.
                PermissionUtils.requestStoragePermission(CPGPV2198_2198_Init_PermissionActivity.this, 1001);
            }

        });

        binding.overlayPermissionLayout.setOnClickListener(v -> {
            PermissionUtils.overlayGranted = 1;
            // Requested only when the overlay permission is missing; otherwise the tap just marks
            // the row.
            if (!PermissionUtils.hasOverlayPermission(CPGPV2198_2198_Init_PermissionActivity.this)) {
                PermissionUtils.requestOverlayPermission(CPGPV2198_2198_Init_PermissionActivity.this, 1001, true);
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes for any request code and any result code.
        updateCheckmarks();
    }

    public final void updateCheckmarks() {
        // Icons are only ever set here, never cleared, so a row stays checked once its flag is 1.
        if (PermissionUtils.storageGranted == 1) {
            binding.storagePermissionImage.setImageResource(R.drawable.cpgpv2198_2198_init_check);
        }
        if (PermissionUtils.overlayGranted == 1) {
            binding.overlayPermissionImage.setImageResource(R.drawable.cpgpv2198_2198_init_check);
        }

        // Example: storage 1 and overlay 0 keeps the grant button visible; both at 1 hides it and
        // shows the done button.
        if (PermissionUtils.storageGranted == 1 && PermissionUtils.overlayGranted == 1) {
            binding.grantPermissionButton.setVisibility(View.GONE);
            binding.grantPermissionDoneButton.setVisibility(View.VISIBLE);
        } else {
            binding.grantPermissionButton.setVisibility(View.VISIBLE);
            binding.grantPermissionDoneButton.setVisibility(View.GONE);
        }
    }
    public final void requestStoragePermissions() {
        Dexter.withContext(CPGPV2198_2198_Init_PermissionActivity.this)
                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // With storage granted, both flags are set and the overlay request starts
                        // only when that permission is missing. If the overlay permission is
                        // already held, this callback changes nothing.
                        if (report.areAllPermissionsGranted()) {
                            if (!PermissionUtils.hasOverlayPermission(CPGPV2198_2198_Init_PermissionActivity.this)) {
                                PermissionUtils.storageGranted = 1;
                                PermissionUtils.overlayGranted = 1;
                                PermissionUtils.requestOverlayPermission(CPGPV2198_2198_Init_PermissionActivity.this, 1001, true);
                                CPGPV2198_2198_Init_PermissionActivity.refreshPermissionState(CPGPV2198_2198_Init_PermissionActivity.this);
                            }
                        } else if (!report.isAnyPermissionPermanentlyDenied()&& !PermissionUtils.hasOverlayPermission(CPGPV2198_2198_Init_PermissionActivity.this)) {
                            PermissionUtils.storageGranted = 1;
                            PermissionUtils.overlayGranted = 1;
                            PermissionUtils.requestOverlayPermission(CPGPV2198_2198_Init_PermissionActivity.this, 1001, true);
                            CPGPV2198_2198_Init_PermissionActivity.refreshPermissionState(CPGPV2198_2198_Init_PermissionActivity.this);


                        }
                    }
                    @Override public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continues the request without showing any rationale of its own.
                        token.continuePermissionRequest();
                    }
                })
                .withErrorListener(new PermissionRequestErrorListener() {
                    @Override public void onError(DexterError error) {
                        // Any Dexter error only shows a short toast; flags and buttons are left as
                        // they were.
                        Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
                    }
                })
                .onSameThread()
                .check();
    }
    /**
     * Static pass-throughs that the click and Dexter listeners use to reach the instance methods.
     */
    public static void launchPermissionRequest(CPGPV2198_2198_Init_PermissionActivity activity) {
        activity.requestStoragePermissions();
    }
    public static void refreshPermissionState(CPGPV2198_2198_Init_PermissionActivity activity) {
                activity.updateCheckmarks();
    }
}
