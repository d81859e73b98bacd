/*
 * Routes the two settings entries to the PIN screens, choosing between them by whether a PIN is
 * stored. Each entry first shows an interstitial and acts only in its onComplete callback. Leaving
 * the screen likewise waits for a separate interstitial slot before finishing.
 */
package com.FendaVik.gallery.photos.video.CPGPV2198_2198_GalleryLock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.FendaVik.gallery.photos.video.R;

import app.ads.AdCallback;
import app.ads.AdManager;

import prefs.PreferenceStore;

/**
 * Gallery settings, opened from the photo and video menus: the vault (unlocked with the PIN, or a
 * PIN is set first) and changing the PIN.
 */
public class CPGPV2198_2198_SettingAppActivity extends AppCompatActivity {

    public boolean isPinSet() {
        // An empty stored passwordpin means no PIN has been set yet.
        return !PreferenceStore.getString(this, "passwordpin").isEmpty();
    }

    public void openVault() {
        Intent intent;
        // With a PIN, the vault goes through the PIN instruction screen. Without one, the user
        // must first create a PIN, which the type newpassword marks.
        if (isPinSet()) {
            intent = new Intent(this, CPGPV2198_2198_PinInstructionActivity.class);
        } else {
            intent = new Intent(this, CPGPV2198_2198_PinLockActivity.class);
            intent.putExtra("type", "newpassword");
        }
        startActivity(intent);
    }

    public void changePassword() {
        Intent intent = new Intent(this, CPGPV2198_2198_PinLockActivity.class);
        // Changing a PIN needs an existing one; when none is stored, the same screen opens to
        // create a new PIN instead.
        intent.putExtra("type", isPinSet() ? "changepassword" : "newpassword");
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.cpgpv2198_2198_setting_app);
        findViewById(R.id.Cpgpv2198_backbtn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Routed through onBackPressed so the toolbar back button also passes through the
                // interstitial below.
                onBackPressed();
            }
        });
        findViewById(R.id.Cpgpv2198_setting_vault).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AdManager.getInstance(CPGPV2198_2198_SettingAppActivity.this).showInterstitialWithCount(R.mipmap.ad_ic_launcher, CPGPV2198_2198_SettingAppActivity.this, new AdCallback() {
                    @Override
                    public void onComplete() {
                        openVault();
                    }
                }, "", AdManager.mainClickCount);
            }
        });
        findViewById(R.id.Cpgpv2198_setting_change_password).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AdManager.getInstance(CPGPV2198_2198_SettingAppActivity.this).showInterstitialWithCount(R.mipmap.ad_ic_launcher, CPGPV2198_2198_SettingAppActivity.this, new AdCallback() {
                    @Override
                    public void onComplete() {
                        changePassword();
                    }
                }, "", AdManager.mainClickCount);
            }
        });
        AdManager.getInstance(this).showBannerFromStart((ViewGroup) findViewById(R.id.Cpgpv2198_native_containerbanner), AdManager.bannerAdIds[1], "");
    }

    @Override
    public void onBackPressed() {
        // Uses innerClickCount rather than the mainClickCount of the menu entries, and finish runs
        // only from onComplete.
        AdManager.getInstance(this).showFbInterstitialSlot(R.mipmap.ad_ic_launcher, this, new AdCallback() {
            @Override
            public void onComplete() {
                finish();
            }
        }, "", AdManager.innerClickCount);
    }
}
