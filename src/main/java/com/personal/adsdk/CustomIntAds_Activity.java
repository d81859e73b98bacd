/*
 * Shows a full-screen house interstitial built from a static AdConfig, and picks one of three
 * layouts and entrance animations from the static stage counter. launch stores the config and
 * callback in static fields before starting the activity, so onCreate reads whatever the latest
 * launch left there. onCreate binds the views, loads the logo and banner with Glide and fills in
 * the text. It shows web-link or Play Store rows depending on whether the link contains "http",
 * advances stage, and schedules delayed fade or slide animations. Call-to-action taps open the
 * link, while the close controls and any setup failure go through finishWithCallback.
 */
package com.personal.adsdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.ads.AdCallback;
import app.ads.AdConfig;
import app.ads.AdManager;
import ads.AnimIds;
import ads.LayoutIds;
import app.ads.ViewIds;

import com.bumptech.glide.Glide;

import androidx.appcompat.app.AppCompatActivity;

public class CustomIntAds_Activity extends AppCompatActivity {
    public ImageView mediaImage;
    public TextView titleText;
    public TextView socialText;
    public TextView rateText;
    public TextView downloadText;
    public TextView ctaText;
    public LinearLayout closeButton,adCenterLayout;
    public RelativeLayout background;
    public LinearLayout adLayout;
    public LinearLayout userCountLayout, playStoreLayout;
    public TextView querkaTextView;
    public RatingBar ratingBar;
    /**
     * Set by launch before the activity starts. onCreate closes the ad at once if it is null.
     */
    public static AdConfig adConfig;
    /**
     * Cleared after it fires, so onAdClosed runs at most once per launch even if
     * finishWithCallback is reached again.
     */
    public static AdCallback closeCallback;
    // Selects the layout and animation set; cycles through three variants on successive shows.
    public static int stage= 0;
    // Either a web URL or a Play Store package id.
    public String adTarget;

    /**
     * The statics are written before startActivity, so a second launch before this screen's
     * onCreate runs replaces the config and callback that this screen will read.
     */
    public static void launch(Activity activity, AdCallback callback,AdConfig config){
        adConfig = config;
        closeCallback = callback;
        Intent intent = new Intent(activity,CustomIntAds_Activity.class);
        activity.startActivity(intent);
    }

    /**
     * The view is set VISIBLE only when the fade ends, unlike the slide helpers, which show the
     * view as soon as their animation starts.
     */
    public void FadeIn(final View v) {
        final Animation fade = AnimationUtils.loadAnimation(this, AnimIds.fade_in);
        v.startAnimation(fade);
        fade.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {

            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                v.setVisibility(View.VISIBLE);
            }

        });


    }
    /**
     * Slides the view up from five times its own height below its place over time ms, so a 100 px
     * tall view starts 500 px lower. Fill-after keeps it at the end position.
     */
    public void slideInFromFarBelow(final View v,int time) {
        TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 5f, Animation.RELATIVE_TO_SELF, 0);
        translate.setDuration(time);
        translate.setFillAfter(true);

        translate.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                v.setVisibility(View.VISIBLE);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {

            }
        });
        translate.setFillEnabled(true);
        v.startAnimation(translate);
    }
    /**
     * The zoom-in starts first and is replaced at once by the slide, because a view holds one
     * animation at a time. The slide starts 1.5 view heights below, and the zoom-out animation
     * runs when it ends.
     */
    public void zoomSlideIn(final View v,int time) {
        final Animation animationUp = AnimationUtils.loadAnimation(this, AnimIds.zoom_in);
        animationUp.setFillAfter(true);
        v.startAnimation(animationUp);

        TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1.5f, Animation.RELATIVE_TO_SELF, 0);
        translate.setDuration(time);
        translate.setFillAfter(true);

        translate.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                v.setVisibility(View.VISIBLE);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                final Animation animationDown = AnimationUtils.loadAnimation(CustomIntAds_Activity.this, AnimIds.zoom_out);
                animationDown.setFillAfter(true);

                v.startAnimation(animationDown);
            }
        });
        translate.setFillEnabled(true);
        v.startAnimation(translate);
    }
    /**
     * Same as slideInFromFarBelow but starting 1.5 view heights lower, for example 150 px for a
     * 100 px tall view.
     */
    public void slideInFromBelow(final View v,int time) {
        TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1.5f, Animation.RELATIVE_TO_SELF, 0);
        translate.setDuration(time);
        translate.setFillAfter(true);

        translate.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                v.setVisibility(View.VISIBLE);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {

            }
        });
        translate.setFillEnabled(true);
        v.startAnimation(translate);
    }
    /**
     * A Y delta of -2 starts the view two of its own heights above its place, so it slides down
     * into position.
     */
    public void slideInFromAbove(final View v,int time) {
        TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -2f, Animation.RELATIVE_TO_SELF, 0);
        translate.setDuration(time);
        translate.setFillAfter(true);

        translate.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                v.setVisibility(View.VISIBLE);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {

            }
        });
        translate.setFillEnabled(true);
        v.startAnimation(translate);
    }

    /**
     * finish() only schedules teardown, so the callback runs while the activity is still
     * finishing. Nulling the static callback stops a double tap or a later exception from
     * reporting the close twice.
     */
    public final void finishWithCallback() {
        finish();
        if (closeCallback != null) {
            closeCallback.onAdClosed();
            closeCallback = null;
        }
    }

    /**
     * Back presses do nothing, so the ad can only be left through the close controls or a setup
     * failure.
     */
    @Override
    public void onBackPressed() {}

    @Override public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Stage 2 uses cust_int2, stage 1 uses cust_int1, and any other value uses cust_int. stage
        // is read here before the branches below change it.
        setContentView(stage==2?LayoutIds.cust_int2:stage==1?LayoutIds.cust_int1:LayoutIds.cust_int);
        adLayout = findViewById(ViewIds.llPersonalAd);
        adCenterLayout = findViewById(ViewIds.llPersonalAdCenter);

        if (adConfig != null) {
            // Any exception while binding or filling views closes the ad through the catch at the
            // end, for example a null view or an unparseable rating.
            try {
                mediaImage = findViewById(ViewIds.native_ad_media);
                titleText = findViewById(ViewIds.native_ad_title);
                socialText = findViewById(ViewIds.native_ad_social_context);
                rateText= findViewById(ViewIds.txt_rate);
                downloadText = findViewById(ViewIds.txt_download);
                ctaText = findViewById(ViewIds.native_ad_call_to_action);
                closeButton = findViewById(ViewIds.adPersonalCloseBtn);
                userCountLayout = findViewById(ViewIds.userCount);
                playStoreLayout = findViewById(ViewIds.adPersonalLlPlayStore);
                querkaTextView = findViewById(ViewIds.querkaText);
                ratingBar = findViewById(ViewIds.ad_stars);
                background = findViewById(ViewIds.int_bg);
                // Exceptions thrown while starting the image loads are caught here, so they do not
                // reach the outer catch that would close the ad.
                try {
                    Glide.with(this).load(adConfig.getLogoUrl()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .into((ImageView) findViewById(ViewIds.native_ad_icon));
                    Glide.with(this).load(adConfig.getBannerUrl()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .into(mediaImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only the part of the name before the first "/" is shown.
                titleText.setText(adConfig.getAppName().split("/")[0]);
                socialText.setText(adConfig.getShortDescription());
                rateText.setText(adConfig.getRating());
                // The rating is used both as text and on the rating bar. A rating that is not numeric
                // throws, and the outer catch closes the ad.
                ratingBar.setRating(Float.parseFloat(adConfig.getRating()));
                downloadText.setText(adConfig.getDownloads());

                adTarget = adConfig.getLink();
              // A link containing "http" is treated as a web link. Otherwise it is used as
              // a Play Store package id, and the install-related rows and close button are shown.
              if(adTarget.contains("http")) {
                    userCountLayout.setVisibility(View.GONE);
                    closeButton.setVisibility(View.GONE);
                    playStoreLayout.setVisibility(View.GONE);
                    ctaText.setText(stage==1?"Play Game":"Play Now");
                }
                else{
                    userCountLayout.setVisibility(View.VISIBLE);
                    closeButton.setVisibility(View.VISIBLE);
                    playStoreLayout.setVisibility(View.VISIBLE);
                    ctaText.setText(stage==1?"Install":"Download");

                }
                // Stage 2 wraps back to 0, so successive shows cycle 0, 1, 2, 0. Each branch sets
                // the next stage before it schedules its animations.
                if(stage==2){
                    stage=0;
                    slideInFromBelow(findViewById(ViewIds.llcus3),2000);
                    // After 1 s the remaining sections fade in: querkaText for web links, or the
                    // Play Store row otherwise.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            FadeIn(findViewById(ViewIds.llPersonalAd));
                            FadeIn(findViewById(ViewIds.main));
                            FadeIn(findViewById(ViewIds.aa));
                            adTarget = adConfig.getLink();

                            FadeIn(findViewById(adTarget.contains("http")?ViewIds.querkaText:ViewIds.adPersonalLlPlayStore));
                            FadeIn(findViewById(ViewIds.adPersonalLlCloseInstallBtns));
                        }
                    },1000);
                }
                else if(stage==1){
                    // The icon zoom and top-card slide each last 2 s. The centered buttons fade in
                    // at 2.2 s, just after the slides end.
                    stage++;
                    zoomSlideIn(findViewById(ViewIds.native_ad_icon),2000);
                    slideInFromBelow(findViewById(ViewIds.cvTopAd),2000);
                    adTarget = adConfig.getLink();
                    if(adTarget.contains("http"))
                        findViewById(ViewIds.querkaText).setVisibility(View.VISIBLE);
                    else
                        findViewById(ViewIds.querkaText).setVisibility(View.GONE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            FadeIn(findViewById(ViewIds.aa));

                            FadeIn(findViewById(ViewIds.adPersonalLlCloseInstallBtnsCenter));
                        }
                    },2200);
                }
                else {
                    // The icon drops in over 1 s. After 0.8 s the other sections slide up with
                    // durations from 600 to 1600 ms, so they land one after another.
                    stage++;
                    slideInFromAbove(findViewById(ViewIds.native_ad_icon),1000);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            slideInFromFarBelow(findViewById(ViewIds.native_ad_title), 600);
                            slideInFromFarBelow(findViewById(ViewIds.banner), 1000);
                            slideInFromFarBelow(findViewById(ViewIds.native_ad_social_context), 1200);
                            adTarget = adConfig.getLink();
                            if(adTarget.contains("http"))
                                slideInFromFarBelow(findViewById(ViewIds.querkaText), 900);
                            else{
                                slideInFromFarBelow(findViewById(ViewIds.userCount), 800);
                                slideInFromFarBelow(findViewById(ViewIds.adPersonalLlPlayStore), 1400);
                            }

                            slideInFromFarBelow(findViewById(ViewIds.adPersonalLlCloseInstallBtns), 1600);
                        }
                    },800);
                }
                findViewById(ViewIds.native_ad_call_to_action).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Re-reads the link on each tap. A web link opens in a custom tab,
                        // and anything else is sent to the Play Store market URI as a package id.
                        adTarget = adConfig.getLink();
                        if(adTarget.contains("http"))
                            Globals.openCustomTab(CustomIntAds_Activity.this,adConfig.getLink());
                        else try {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + adTarget)));
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(CustomIntAds_Activity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                        }
                    }
                });

                // Both close controls end the ad the same way.
                findViewById(ViewIds.ImgClose).setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v){ finishWithCallback();
                    }
                });
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v){ finishWithCallback();
                    }
                });
                // Counted only when setup reaches this point without an exception, so failed shows
                // are not counted.
                AdManager.interstitialShownCount++;
            }catch (Exception e){ finishWithCallback(); }
        }
        else finishWithCallback();

    }
}
