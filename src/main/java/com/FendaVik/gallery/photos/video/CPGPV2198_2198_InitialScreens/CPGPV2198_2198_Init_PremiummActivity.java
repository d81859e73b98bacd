/*
 * Shows a premium offer screen with three fixed price labels, a native ad and a banner. It marks
 * the premium screen as seen in FirstRunPrefs as soon as it is created. Skip and Continue both
 * show an interstitial and open the start screen from its completion callback, leaving this
 * activity running beneath it. Back does not leave directly: it opens a bottom-sheet exit dialog.
 * The dialog's exit button ends the app's activities, and its other button only closes the sheet.
 */
package com.FendaVik.gallery.photos.video.CPGPV2198_2198_InitialScreens;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.FendaVik.gallery.photos.video.R;

import androidx.appcompat.app.AppCompatActivity;

import app.prompt.FirstRunPrefs;

import app.binding.PremiumBinding;

import app.ads.AdActivity;
import app.ads.AdCallback;
import app.ads.AdManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class CPGPV2198_2198_Init_PremiummActivity extends AppCompatActivity {
    public PremiumBinding binding;

     public void showExitDialog(Activity activity) {
        // Builds a full-width bottom sheet sized to its content. Back and outside taps cannot
        // dismiss it, so only its two buttons close it.
        final BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.Ad2_CustomBottomSheetDialogTheme);
        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
        // Copying the window's current attributes first keeps its other settings while only size
        // and animation change.
        wlp.copyFrom(dialog.getWindow().getAttributes());
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.windowAnimations = R.style.Ad2_DialogAnimation;
        dialog.getWindow().setAttributes(wlp);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // The sheet's behavior is set to expanded before the content view is attached.
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        dialog.setContentView(R.layout.ad2_exit_dialog);
        // The native ad inside the sheet appears only when nativeExitDialogSetting is "1".
        if (AdManager.nativeExitDialogSetting.equals("1")) {
            AdManager.getInstance(activity).showNativeWrapper(dialog.findViewById(R.id.Cpgpv2198_native_container), "EFEBEB", "1", AdManager.nativeAdIds[1], "", 0);
        }
        ImageView exit = dialog.findViewById(R.id.btn_exit);
        ImageView no = dialog.findViewById(R.id.no);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The VPN is stopped only when vpnEnable is "1". Any exception there is ignored,
                // so the exit still goes ahead.
                if (AdManager.vpnEnable.equals("1")) {
                    try {
                        new AdActivity().stopVpn();
                    }catch (Exception ignore){

                    }
                }
                // finishAffinity finishes this activity and every activity directly below it in
                // the task that shares its affinity.
                activity.finishAffinity();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PremiumBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AdManager.getInstance(CPGPV2198_2198_Init_PremiummActivity.this).showNativeWrapper(findViewById(R.id.Cpgpv2198_native_container), "EFEBEB", "1", AdManager.nativeAdIds[1], "", 0);
        AdManager.getInstance(CPGPV2198_2198_Init_PremiummActivity.this).showBannerFromStart(findViewById(R.id.Cpgpv2198_native_container1), AdManager.bannerAdIds[1], "");
        // Each label is the rupee string resource followed by a fixed amount.
        binding.tvMonthlyPrice.setText(getResources().getString(R.string.cpgpv2198_rupee) + " 100.00");
        binding.tvWeeklyPrice.setText(getResources().getString(R.string.cpgpv2198_rupee) + " 300.00");
        binding.tvlifetimePrice.setText(getResources().getString(R.string.cpgpv2198_rupee) + " 500.00");
        FirstRunPrefs prf = new FirstRunPrefs(this);
        // Marked as seen on create, so the premium branch in the intro and permission routing no
        // longer matches, even if the user leaves by back.
        prf.setFirstTimePremium(false);
        binding.lytSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip and Continue behave the same way: the ad first, then the start screen,
                // without finishing this activity.
                AdManager.getInstance(CPGPV2198_2198_Init_PremiummActivity.this).showInterstitial(R.mipmap.ad_ic_launcher , CPGPV2198_2198_Init_PremiummActivity.this, new AdCallback() {
                    @Override
                    public void onComplete() {
                        startActivity(new Intent(CPGPV2198_2198_Init_PremiummActivity.this, CPGPV2198_2198_Init_StartActivity.class));
                    }
                });            }
        });
        binding.lytContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance(CPGPV2198_2198_Init_PremiummActivity.this).showInterstitial(R.mipmap.ad_ic_launcher , CPGPV2198_2198_Init_PremiummActivity.this, new AdCallback() {
                    @Override
                    public void onComplete() {
                        startActivity(new Intent(CPGPV2198_2198_Init_PremiummActivity.this, CPGPV2198_2198_Init_StartActivity.class));
                    }
                });            }
        });
    }
    @Override
    public void onBackPressed() {
        // Replaces the default back handling, so back never finishes this screen directly.
        showExitDialog(this);
    }
}
