/*
 * Shows the disclaimer and "more info" texts rendered from HTML string resources, with a native ad
 * and a banner ad, and waits for the user to accept. Tapping the "more info" text opens the
 * remotely configured policy link. Tapping Agree needs the terms checkbox ticked; it then shows an
 * interstitial, and only when that completes does openNextScreen run. openNextScreen clears the
 * first-run privacy flag before choosing the next onboarding screen, so its own checks already see
 * the policy as accepted.
 */
package com.FendaVik.gallery.photos.video.CPGPV2198_2198_InitialScreens;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.FendaVik.gallery.photos.video.R;

import app.ads.AdCallback;
import app.ads.AdManager;

import app.binding.PrivacyPolicyBinding;

import app.prompt.FirstRunPrefs;
import app.prompt.PermissionUtils;

public class CPGPV2198_2198_Init_PrivacyPolicyActivity extends AppCompatActivity {
    public PrivacyPolicyBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PrivacyPolicyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The colour, the "5", the ID index and the trailing arguments are passed to the ad
        // wrapper as they stand.
        AdManager.getInstance(CPGPV2198_2198_Init_PrivacyPolicyActivity.this).showNativeWrapper(findViewById(R.id.Cpgpv2198_native_container), "EFEBEB", "5",AdManager.nativeAdIds[1], "",0);
        AdManager.getInstance(CPGPV2198_2198_Init_PrivacyPolicyActivity.this).showBannerFromStart(findViewById(R.id.Cpgpv2198_native_containerbanner), AdManager.bannerAdIds[1], "");

        // The two-argument Html.fromHtml exists only from API 24 (N). Older devices use the
        // single-argument form, which gives the same text without the compact-mode flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.tvMainContent.setText(Html.fromHtml(getResources().getString(R.string.cpgpv2198_dissclaimer) + "", Html.FROM_HTML_MODE_COMPACT));
            binding.tvMorePrivacy.setText(Html.fromHtml(getResources().getString(R.string.cpgpv2198_more_info) + "", Html.FROM_HTML_MODE_COMPACT));

        } else {
            binding.tvMainContent.setText(Html.fromHtml(getResources().getString(R.string.cpgpv2198_dissclaimer) + ""));
            binding.tvMorePrivacy.setText(Html.fromHtml(getResources().getString(R.string.cpgpv2198_more_info) + ""));
        }

        binding.tvMorePrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The static link is read at click time, so a value set after onCreate is
                    // still used. A null or empty link makes the tap do nothing.
                    String url = AdManager.privacyPolicyLink;
                    if (url != null && !url.isEmpty()) {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(AdManager.privacyPolicyLink));
                        startActivity(i);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        binding.btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An unticked box shows the toast and no ad. Both paths leave the checkbox state
                // as it is.
                if (binding.chkTerms.isChecked())
                    AdManager.getInstance(CPGPV2198_2198_Init_PrivacyPolicyActivity.this).showInterstitialSlotThree(R.mipmap.ad_ic_launcher, CPGPV2198_2198_Init_PrivacyPolicyActivity.this, new AdCallback() {
                        @Override
                        public void onComplete() {
                            // Navigation happens only from the ad callback, so the user does not
                            // leave this screen if onComplete is never called.
                            openNextScreen();
                        }
                    });
                else Toast.makeText(CPGPV2198_2198_Init_PrivacyPolicyActivity.this, "Please agree with terms and condition", Toast.LENGTH_SHORT).show();
            }
        });

    }

    public void openNextScreen() {
        // This must be written before the checks below. The skip-screen branch needs
        // isFirstTimePrivacy() to be false; without this line that branch could not match on the
        // first acceptance.
        new FirstRunPrefs(CPGPV2198_2198_Init_PrivacyPolicyActivity.this).setFirstTimePrivacy(false);
        Intent intent;
        // The first matching branch wins, in this order: intro, permission, skip, premium, start.
        // Example: intro setting "0", permission setting "1", permissions missing and first-time
        // permission true leads to the permission screen. If permissions are already granted, the
        // check moves on, and with splashScreenSetting "1" and a skip count of 0 it leads to the
        // skip screen.
        if (AdManager.extraScreen2Setting.equals("1") && new FirstRunPrefs(CPGPV2198_2198_Init_PrivacyPolicyActivity.this).isFirstTimeIntro()) {
            intent = new Intent(CPGPV2198_2198_Init_PrivacyPolicyActivity.this, CPGPV2198_2198_Init_IntroActivity.class);
        } else if (AdManager.extraScreen3Setting.equals("1") && !PermissionUtils.hasPermissions(CPGPV2198_2198_Init_PrivacyPolicyActivity.this) && new FirstRunPrefs(CPGPV2198_2198_Init_PrivacyPolicyActivity.this).isFirstTimePermission()) {
            intent = new Intent(CPGPV2198_2198_Init_PrivacyPolicyActivity.this, CPGPV2198_2198_Init_PermissionActivity.class);
        } else if (AdManager.splashScreenSetting.equals("1") && !new FirstRunPrefs(CPGPV2198_2198_Init_PrivacyPolicyActivity.this).isFirstTimePrivacy() && new FirstRunPrefs(CPGPV2198_2198_Init_PrivacyPolicyActivity.this).getSkipCount() == 0) {
            intent = new Intent(CPGPV2198_2198_Init_PrivacyPolicyActivity.this, CPGPV2198_2198_Init_SkipActivity.class);
        } else if (AdManager.extraScreen4Setting.equals("1") && new FirstRunPrefs(CPGPV2198_2198_Init_PrivacyPolicyActivity.this).isFirstTimePremium()) {
            intent = new Intent(CPGPV2198_2198_Init_PrivacyPolicyActivity.this, CPGPV2198_2198_Init_PremiummActivity.class);
        } else {
            intent = new Intent(CPGPV2198_2198_Init_PrivacyPolicyActivity.this, CPGPV2198_2198_Init_StartActivity.class);
        }

        startActivity(intent);
        // Finishing removes this screen from the back stack, so back on the next screen does not
        // return to the policy.
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
