/*
 * Shows a full-screen ad from an AdConfig that launch hands over through static fields, and
 * returns control to the caller through its AdCallback once closed. launch must set both fields
 * before the activity starts, because onCreate reads them instead of Intent extras. Every exit
 * path goes through finishWithCallback, including a missing config or any error while binding.
 */
package com.personal.adsdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.ads.AdCallback;
import app.ads.AdConfig;
import app.ads.AdManager;
import ads.LayoutIds;
import app.ads.ViewIds;

/**
 * The custom app-open ad: a full screen for one "AppOpen" entry of the Advertise_List. Its button
 * opens the entry's link; "Continue to app" closes it and runs the caller's callback.
 */
public class CustomAppOpenAds_Activity extends AppCompatActivity {
    public static AdConfig adConfig;
    public static AdCallback closeCallback;

    public static void launch(Activity activity, AdCallback callback, AdConfig config) {
        adConfig = config;
        closeCallback = callback;
        activity.startActivity(new Intent(activity, CustomAppOpenAds_Activity.class));
    }

    /**
     * The callback is cleared after use, so it runs at most once even if both back and close are
     * triggered.
     */
    public final void finishWithCallback() {
        finish();
        if (closeCallback != null) {
            closeCallback.onAdClosed();
            closeCallback = null;
        }
    }

    @Override
    public void onBackPressed() {
        finishWithCallback();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.cust_app_open);
        // With no config the screen closes at once and hands control back.
        if (adConfig == null) {
            finishWithCallback();
            return;
        }
        // Any exception while binding closes the screen the same way, for example a rating that
        // Float.parseFloat cannot read.
        try {
            Glide.with(this).load(adConfig.getLogoUrl()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into((ImageView) findViewById(ViewIds.native_ad_icon));
            Glide.with(this).load(adConfig.getBannerUrl()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into((ImageView) findViewById(ViewIds.native_ad_media));
            ((TextView) findViewById(ViewIds.native_ad_title)).setText(adConfig.getAppName().split("/")[0]);
            ((TextView) findViewById(ViewIds.native_ad_social_context)).setText(adConfig.getShortDescription());
            ((TextView) findViewById(ViewIds.txt_rate)).setText(adConfig.getRating());
            ((RatingBar) findViewById(ViewIds.ad_stars)).setRating(Float.parseFloat(adConfig.getRating()));
            String adTarget = adConfig.getLink();
            ((TextView) findViewById(ViewIds.native_ad_call_to_action)).setText(adTarget.contains("http") ? "Play Now" : "Install");
            findViewById(ViewIds.native_ad_call_to_action).setOnClickListener(v -> {
                if (adTarget.contains("http"))
                    Globals.openCustomTab(this, adTarget);
                else try {
                    // If no app handles the market link, a toast is shown instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + adTarget)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            });
            findViewById(ViewIds.ImgClose).setOnClickListener(v -> finishWithCallback());
            // The count goes up only after every view has bound without error.
            AdManager.appOpenShownCount++;
        } catch (Exception e) {
            finishWithCallback();
        }
    }
}
