/*
 * Runs the launch screen, full screen and forced to the light theme. It asks the inherited
 * fetchAdConfig for ad configuration, passing the app version code and a listener. In onStarted, a
 * stored app-open flag, two app-open ad IDs, network state and AppOpenManager state decide between
 * showing an app-open ad (then navigateAfterAd) and routing straight on. onFinished restarts this
 * activity, and onFailed opens a non-cancelable update dialog. A 14-second countdown only updates
 * the timer and loading labels. navigateToNext, navigateNext and navigateAfterAd use one and the
 * same ordered chain to pick the next screen.
 */
package com.FendaVik.gallery.photos.video.CPGPV2198_2198_InitialScreens;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;

import com.FendaVik.gallery.photos.video.R;
import com.personal.adsdk.AppOpenManager;
import com.personal.adsdk.Globals;

import app.prompt.FirstRunPrefs;
import app.prompt.PermissionUtils;

import org.json.JSONObject;

import app.binding.SplashBinding;

import app.ads.AdActivity;
import app.ads.AdCallback;
import app.ads.AdManager;
import app.ads.GiftDataListener;

public class CPGPV2198_2198_Init_SplashActivity extends AdActivity {
    public SplashBinding binding;
    /**
     * Seconds shown in the timer label; written by the countdown on each tick and set to 0 when it
     * finishes.
     */
    public long countseconds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or the framework throws
        // AndroidRuntimeException; that is why it comes ahead of the binding inflate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = SplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Forces the light theme for the whole app.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        fetchAdConfig(
                CPGPV2198_2198_Init_SplashActivity.this,
                getAppVersionCode(),
                new GiftDataListener() {
                    @Override
                    public void onStarted() {
                        // Preferences are stored under the package name. If the key was never
                        // written, the default false skips both ad branches and goes to the else
                        // path further down.
                        SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
                        boolean admobAdStatus = sharedPreferences.getBoolean("app_AppOpenAdStatus", false);
                        // Index 2 controls only whether an app-open ad is preloaded. Index 1
                        // controls whether this callback tries to show one.
                        String appOpenId = AdManager.appOpenAdIds[1];
                        String appOpenIdmetaid = AdManager.appOpenAdIds[2];

                        // Preloading starts only when the stored flag is on, the index-2 ID is
                        // non-empty and the device is online.
                        if (admobAdStatus && !appOpenIdmetaid.isEmpty() && Globals.isNetworkConnected(CPGPV2198_2198_Init_SplashActivity.this)) {
                            String loadState = AppOpenManager.loadState;
                            // This compares string references with ==, so it matches only when
                            // loadState holds the same string instances as these literals.
                            if (loadState == "Start" || loadState == "Fail") {
                                AppOpenManager appOpenManager = new AppOpenManager();
                                appOpenManager.loadAd();
                            }
                        }
                        // Show path: flag on, index-1 ID non-empty and online. Example: flag true,
                        // ID set, online, no ad loaded and requireInternet true; the device is
                        // connected, so navigateToNext runs and no ad is shown.
                        if (admobAdStatus && !appOpenId.isEmpty() && Globals.isNetworkConnected(CPGPV2198_2198_Init_SplashActivity.this)) {
                            // When an ad is ready, the only stop is the internet requirement.
                            // Returning after the toast leaves the user on the splash screen with
                            // no navigation.
                            if (AppOpenManager.isAdAvailable) {
                                if (AdActivity.requireInternet) {
                                    if (!Globals.isNetworkConnected(CPGPV2198_2198_Init_SplashActivity.this)) {
                                        Toast.makeText(CPGPV2198_2198_Init_SplashActivity.this, "Please enable internet connection to further proceed!", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }

                            } else {
                                // No ad ready: route on unless internet is required and missing.
                                // The return below skips showInterstitialAd in both cases.
                                if (!AdActivity.requireInternet || Globals.isNetworkConnected(CPGPV2198_2198_Init_SplashActivity.this)) {
                                    navigateToNext();
                                } else {
                                    Toast.makeText(CPGPV2198_2198_Init_SplashActivity.this, "Please enable internet connection to further proceed!", Toast.LENGTH_SHORT).show();

                                }
                                return;

                            }
                            showInterstitialAd();
                        } else {
                            // Reached when the flag is off, the index-1 ID is empty, or the device
                            // is offline. With no ad ready, routing is posted with zero delay, so
                            // it runs on a later pass of the handler's looper and not inside this
                            // callback.
                            if (!AppOpenManager.isAdAvailable) {
                                new Handler().postDelayed(() -> {
                                    if (!AdActivity.requireInternet || Globals.isNetworkConnected(CPGPV2198_2198_Init_SplashActivity.this)) {
                                        navigateNext();

                                    } else {
                                        Toast.makeText(CPGPV2198_2198_Init_SplashActivity.this, "Please enable internet connection to further proceed!", Toast.LENGTH_SHORT).show();
                                    }

                                }, 0);
                            } else {
                                // An ad can still be ready here, for example one loaded earlier.
                                // The same internet gate applies before it is shown.
                                if (AdActivity.requireInternet) {
                                    if (!Globals.isNetworkConnected(CPGPV2198_2198_Init_SplashActivity.this)) {
                                        Toast.makeText(CPGPV2198_2198_Init_SplashActivity.this, "Please enable internet connection to further proceed!", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }
                                showInterstitialAd();
                            }
                        }
                    }

                    @Override
                    public void onFinished() {
                        // Starts a new instance of this same screen and finishes the current one,
                        // so the whole flow reruns from onCreate, including another fetchAdConfig
                        // call and a fresh countdown.
                        startActivity(new Intent(CPGPV2198_2198_Init_SplashActivity.this, CPGPV2198_2198_Init_SplashActivity.class));
                        finish();
                    }

                    @Override
                    public void onFailed(String storeUrl) {
                        // On failure, a non-cancelable update dialog is shown for this store URL.
                        showUpdateDialog(storeUrl);
                    }

                    // Offer data is ignored on this screen.
                    @Override
                    public void onDataReceived(JSONObject offerData) {
                    }
                }
        );

        // The countdown starts once fetchAdConfig returns. It never navigates; it only changes the
        // labels.
        startCountdown();
    }
    /**
     * Shows the app-open ad through AdManager, not an interstitial. Routing happens only in the
     * completion callback.
     */
    public final void showInterstitialAd() {

        AdManager.getInstance(CPGPV2198_2198_Init_SplashActivity.this).showAppOpenAd(CPGPV2198_2198_Init_SplashActivity.this, new AdCallback() {
            @Override
            public void onComplete() {
                navigateAfterAd();

            }
        });
    }

    /**
     * The first match wins: privacy, intro, permission, skip, premium, otherwise start. The skip
     * branch needs the privacy flag already cleared and a skip count of 0. Example: privacy
     * setting "1" on a first run leads to the privacy screen. After it is accepted, with intro
     * "0", permission "0", splashScreenSetting "1" and a skip count of 0, the skip screen is
     * chosen.
     */
    public final void navigateToNext() {
        Intent intent;
        if (AdManager.extraScreen1Setting.equals("1") && new FirstRunPrefs(CPGPV2198_2198_Init_SplashActivity.this).isFirstTimePrivacy()) {
            intent = new Intent(CPGPV2198_2198_Init_SplashActivity.this, CPGPV2198_2198_Init_PrivacyPolicyActivity.class);
        } else if (AdManager.extraScreen2Setting.equals("1") && new FirstRunPrefs(CPGPV2198_2198_Init_SplashActivity.this).isFirstTimeIntro()) {
            intent = new Intent(CPGPV2198_2198_Init_SplashActivity.this, CPGPV2198_2198_Init_IntroActivity.class);
        } else if (AdManager.extraScreen3Setting.equals("1") && !PermissionUtils.hasPermissions(CPGPV2198_2198_Init_SplashActivity.this) && new FirstRunPrefs(CPGPV2198_2198_Init_SplashActivity.this).isFirstTimePermission()) {
            intent = new Intent(CPGPV2198_2198_Init_SplashActivity.this, CPGPV2198_2198_Init_PermissionActivity.class);
        } else if (AdManager.splashScreenSetting.equals("1") && !new FirstRunPrefs(CPGPV2198_2198_Init_SplashActivity.this).isFirstTimePrivacy() && new FirstRunPrefs(CPGPV2198_2198_Init_SplashActivity.this).getSkipCount() == 0) {
            intent = new Intent(CPGPV2198_2198_Init_SplashActivity.this, CPGPV2198_2198_Init_SkipActivity.class);
        } else if (AdManager.extraScreen4Setting.equals("1") && new FirstRunPrefs(CPGPV2198_2198_Init_SplashActivity.this).isFirstTimePremium()) {
            intent = new Intent(CPGPV2198_2198_Init_SplashActivity.this, CPGPV2198_2198_Init_PremiummActivity.class);
        } else {
            intent = new Intent(CPGPV2198_2198_Init_SplashActivity.this, CPGPV2198_2198_Init_StartActivity.class);
        }

        startActivity(intent);
        finish();
    }

    /**
     * Same chain as navigateToNext. This one is called from the zero-delay post.
     */
    public final void navigateNext() {
        Intent intent;
        if (AdManager.extraScreen1Setting.equals("1") && new FirstRunPrefs(CPGPV2198_2198_Init_SplashActivity.this).isFirstTimePrivacy()) {
            intent = new Intent(CPGPV2198_2198_Init_SplashActivity.this, CPGPV2198_2198_Init_PrivacyPolicyActivity.class);
        } else if (AdManager.extraScreen2Setting.equals("1") && new FirstRunPrefs(CPGPV2198_2198_Init_SplashActivity.this).isFirstTimeIntro()) {
            intent = new Intent(CPGPV2198_2198_Init_SplashActivity.this, CPGPV2198_2198_Init_IntroActivity.class);
        } else if (AdManager.extraScreen3Setting.equals("1") && !PermissionUtils.hasPermissions(CPGPV2198_2198_Init_SplashActivity.this) && new FirstRunPrefs(CPGPV2198_2198_Init_SplashActivity.this).isFirstTimePermission()) {
            intent = new Intent(CPGPV2198_2198_Init_SplashActivity.this, CPGPV2198_2198_Init_PermissionActivity.class);
        } else if (AdManager.splashScreenSetting.equals("1") && !new FirstRunPrefs(CPGPV2198_2198_Init_SplashActivity.this).isFirstTimePrivacy() && new FirstRunPrefs(CPGPV2198_2198_Init_SplashActivity.this).getSkipCount() == 0) {
            intent = new Intent(CPGPV2198_2198_Init_SplashActivity.this, CPGPV2198_2198_Init_SkipActivity.class);
        } else if (AdManager.extraScreen4Setting.equals("1") && new FirstRunPrefs(CPGPV2198_2198_Init_SplashActivity.this).isFirstTimePremium()) {
            intent = new Intent(CPGPV2198_2198_Init_SplashActivity.this, CPGPV2198_2198_Init_PremiummActivity.class);
        } else {
            intent = new Intent(CPGPV2198_2198_Init_SplashActivity.this, CPGPV2198_2198_Init_StartActivity.class);
        }

        startActivity(intent);
        finish();
    }

    /**
     * Same chain again. This one runs after the app-open ad completes.
     */
    public final void navigateAfterAd() {
        Intent intent;
        if (AdManager.extraScreen1Setting.equals("1") && new FirstRunPrefs(CPGPV2198_2198_Init_SplashActivity.this).isFirstTimePrivacy()) {
            intent = new Intent(CPGPV2198_2198_Init_SplashActivity.this, CPGPV2198_2198_Init_PrivacyPolicyActivity.class);
        } else if (AdManager.extraScreen2Setting.equals("1") && new FirstRunPrefs(CPGPV2198_2198_Init_SplashActivity.this).isFirstTimeIntro()) {
            intent = new Intent(CPGPV2198_2198_Init_SplashActivity.this, CPGPV2198_2198_Init_IntroActivity.class);
        } else if (AdManager.extraScreen3Setting.equals("1") && !PermissionUtils.hasPermissions(CPGPV2198_2198_Init_SplashActivity.this) && new FirstRunPrefs(CPGPV2198_2198_Init_SplashActivity.this).isFirstTimePermission()) {
            intent = new Intent(CPGPV2198_2198_Init_SplashActivity.this, CPGPV2198_2198_Init_PermissionActivity.class);
        } else if (AdManager.splashScreenSetting.equals("1") && !new FirstRunPrefs(CPGPV2198_2198_Init_SplashActivity.this).isFirstTimePrivacy() && new FirstRunPrefs(CPGPV2198_2198_Init_SplashActivity.this).getSkipCount() == 0) {

            intent = new Intent(CPGPV2198_2198_Init_SplashActivity.this, CPGPV2198_2198_Init_SkipActivity.class);
        } else if (AdManager.extraScreen4Setting.equals("1") && new FirstRunPrefs(CPGPV2198_2198_Init_SplashActivity.this).isFirstTimePremium()) {
            intent = new Intent(CPGPV2198_2198_Init_SplashActivity.this, CPGPV2198_2198_Init_PremiummActivity.class);
        } else {
            intent = new Intent(CPGPV2198_2198_Init_SplashActivity.this, CPGPV2198_2198_Init_StartActivity.class);
        }

        startActivity(intent);
        finish();
    }

    /**
     * Reads this package's own version code. If the package lookup fails, 0 is sent to
     * fetchAdConfig instead.
     */
    public int getAppVersionCode() {
        PackageManager packageManager = this.getPackageManager();
        try {
            return packageManager.getPackageInfo(this.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Non-cancelable, so back and outside taps do not dismiss it. Nothing in this code dismisses
     * it, so the user can only tap Update Now or leave the app.
     */
    public void showUpdateDialog(String urlplay) {
        Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        View view = getLayoutInflater().inflate(R.layout.installnewappdialog, null);
        dialog.setContentView(view);
        TextView buttonRate =  view.findViewById(R.id.update);
        TextView title =  view.findViewById(R.id.txt_title);
        TextView desc =  view.findViewById(R.id.txt_decription);

        buttonRate.setText("Update Now");
        title.setText("Update our new app now and enjoy");
        desc.setText("");
        desc.setVisibility(View.GONE);
        buttonRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If no app can open the store URL, the exception is swallowed and the dialog
                // stays open.
                try {
                    Uri uri = Uri.parse(urlplay);
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                }
            }
        });
        // Dialog.create() exists only from API 21, so it is guarded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.create();
        }
        dialog.show();
        // The window exists once show() has run. Its width is stretched to the screen, and the
        // transparent background lets the inflated layout draw its own.
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public final void startCountdown() {
        long timerlimit = 14 * 1000;

        if (AdManager.vpnEnable.equals("1"))
            timerlimit = 14 * 1000;

        // onTick receives the milliseconds left and shows whole seconds rounded up. Example: 2500
        // gives 2 + 1 = 3, and 900 gives 0 + 1 = 1. onFinish then shows 0, hides the timer and
        // reveals the loading label.
        CountDownTimer countDownTimer = new CountDownTimer(timerlimit, 1000) {
            @Override
            public void onTick(long l) {
                countseconds = (l / 1000) + 1;
                binding.txtvTimer.setText(countseconds + "");
                binding.tvLoading.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onFinish() {
                countseconds = 0;
                binding.txtvTimer.setText(countseconds + "");
                binding.txtvTimer.setVisibility(View.INVISIBLE);
                binding.tvLoading.setVisibility(View.VISIBLE);
            }
        };

        countDownTimer.start();
    }

}
