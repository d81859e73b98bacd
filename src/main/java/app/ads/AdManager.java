/*
 * Chooses, loads and shows AdMob, Audience Network and in-house ("custom") ads, driven by a server
 * settings JSON cached in SharedPreferences under the key "response". getInstance builds one
 * manager. Its constructor resets the id rotation counters and runs parseSettings, which fills the
 * static fields and copies the sequencing keys back into prefs, where every show call reads them.
 * A show call builds an ordered list of platform names and tries its head; each failure or skip
 * pops the head and tries the next, so the list is a fallback chain. Preloaded ads are tracked by
 * a state string ("Start", "Loading", "Loaded", "Fail") plus a load time, and count as usable for
 * four hours. Nearly all state is static, so every caller shares it through the single instance
 * and the last Activity handed to getInstance.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.personal.adsdk.CustomAppOpenAds_Activity;
import com.personal.adsdk.CustomIntAds_Activity;
import com.personal.adsdk.Globals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.VolleyError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Static fields hold settings and cached ads shared by every caller. The instance fields hold the
 * per-flow platform lists, the current unit ids, the Audience Network interstitial and the
 * countdown dialog of the singleton that getInstance creates.
 */
public class AdManager {

    // Shared state
    public static Activity activity;
    /**
     * App-private preferences file named after the package. It holds the raw "response", the
     * copied sequencing settings, the per-platform rotation counters "count_*" and the
     * remaining-id lists "ADMOB_I" and "FACEBOOK_I". showAppOpenAdInternal reopens the same file
     * before reading it.
     */
    public static SharedPreferences prefs;
    /**
     * Created once by getInstance; later calls only swap the static activity and keep this object
     * and its instance fields.
     */
    public static AdManager instance;
    /**
     * One-shot continuation for the current interstitial or app-open flow. dismissPendingCallback
     * fires it and then clears it, so a flow that reaches several end points still runs the
     * caller's onAdClosed only once.
     */
    public static AdCallback pendingCloseCallback;
    /**
     * Cached AdMob interstitial that showInterstitialAd shows for the "Admob" entry.
     * isAdmobInterstitialReady drops it when it is older than four hours or its state is not
     * "Loaded".
     */
    public static com.google.android.gms.ads.interstitial.InterstitialAd admobInterstitial;
    /**
     * AdMob native unit id used by preloadNative and showNativeWithFallback; showNextNative also
     * requires it to be non-empty before it renders a reserved placeholder.
     */
    public static String nativeUnitId;
    public static String nativeUnitIdSecondary;
    public static boolean appOpenAdStatus;

    // networks list
    public static String ADMOB_PLATFORM = "Admob";
    /**
     * These platform names are compared with equals against the comma-separated sequence settings
     * and used as keys under "PLACEMENT", so entries must match them exactly, including case; any
     * other entry is treated as unavailable and skipped.
     */
    public static String FACEBOOK_PLATFORM = "Facebookaudiencenetwork";
    public static String CUSTOM_PLATFORM = "MyCustomAds";
    /**
     * The show counters start at -1 because each flow adds one before using it. The first call
     * therefore sees 0 and, in alternate mode, starts with the first network of the alternate
     * list.
     */
    public static int bannerShowCount = -1;
    public static int nativeShowCount = -1;
    public static int interstitialShowCount = -1;
    public static int interstitialSequenceCount = -1;
    /**
     * The back-press flow keeps its own pair of counters, so its frequency capping and network
     * rotation run independently of the main interstitial flow.
     */
    public static int fbInterstitialShowCount = -1;
    public static int fbInterstitialSequenceCount = -1;

    // App Links
    public static String privacyPolicyLink = "", accountLink = "", accountName = "", packageNameSetting = "";

    // App Data
    public static int updateDialogStatus, dialogBeforeAdShow, redirectOtherAppStatus;
    /**
     * Filled asynchronously by loadSmallBanners from the "data" array of the response, one string
     * per element; it is empty until that request returns.
     */
    public static ArrayList<String> smallBannerUrls;
    /**
     * Global switch: 0 makes every show and load entry point return at once or close its callback.
     * readInt yields 0 for a missing key, so settings without "app_adShowStatus" turn ads off.
     */
    public static int adShowStatus = 1;
    /**
     * Holds the server click count plus one whenever it is non-zero, for example 3 becomes 4,
     * while 0 stays 0.
     */
    public static int mainClickCount;
    public static int innerClickCount;
    /**
     * Aliases of the two click counts above, assigned together in parseSettings so that other
     * screens can read them under these names.
     */
    public static int clickPlacement, interstitialCount, backPressPlacement, backClickCount;

    // Custom Static Data
    public static String customAdsInterstitial = "1", appOpenTimerSetting = "7", vpnEnable = "0", vpnServers = "", vpnCarrierId = "", vpnCompulsory = "0", vpnBaseHostUrl = "https://vpn.example";

    // Ad ids per network
    public static String[] bannerAdIds = {"", "", "", "", "", ""};
    /**
     * AdMob interstitial ids in slots 1 to 5; parseSettings never writes index 0, so it stays
     * empty and rotation skips it. Slot 1 feeds the main flow and the dialog load, slot 2 gates
     * the back-press flow, and slots 3 to 5 gate the numbered slot methods.
     */
    public static String[] interstitialAdIds = {"", "", "", "", "", ""};
    public static String[] nativeAdIds = {"", "", "", "", "", ""};
    /**
     * Only slots 1 and 2 are filled from "AppOpen1" and "AppOpen2". showAppOpenAdInternal checks
     * slot 1 for "na" before launching a custom app-open ad.
     */
    public static String[] appOpenAdIds = {"", "", "", ""};
    /**
     * parseSettings fills only index 0 of the Audience Network id arrays. rotateAdId skips empty
     * entries, so with just that one id it always returns it.
     */
    public static String[] fbInterstitialIds = {"", "", "", "", "", ""};
    public static String[] fbBannerIds = {"", "", "", "", "", ""};
    public static String[] fbNativeBannerIds = {"", "", "", "", "", ""};
    public static String[] fbNativeIds = {"", "", "", "", "", ""};
    /**
     * AdMob application id read from the placement "AppID"; nothing shown here passes it to the
     * SDK.
     */
    public static String appId = "";

    //Buttons Link and Status
    public static String qurekaButton = "0", qurekaLink = "", qurekaImage = "", preadChampButton = "0", preadChampLink = "", preadChampImage = "", mglButton = "0", mglLink = "", mglImage = "", qurekaHeaderButton = "0", qurekaHeaderLink = "", qurekaHeaderImage = "", headerAppButton = "0", headerPackage = "", headerLogoUrl = "", giftBoxSetting = "0", splashScreenSetting = "1", thankYouScreenSetting = "1", extraScreen1Setting = "1", extraScreen2Setting = "1", extraScreen3Setting = "1", extraScreen4Setting = "1";

    // Ads Settings Data
    public static String nativeAdBackgroundColor = "", nativeAdButtonColor = "", nativeAdTextColor = "", nativeAdButtonTextColor = "", customNativeAdBackgroundColor = "", customNativeAdButtonColor = "", customNativeAdTextColor = "", customNativeAdButtonTextColor = "", splashAdType = "", dialogInterstitialSetting = "0", reservedFlag0 = "0", thirdPartyAdDialog = "1", preloadNativeSetting = "0", preloadBannerSetting = "0", inAppRatingSetting = "0", ratingDialogSetting = "0", ratingDialog4StarCloseSetting = "0", nativeExitDialogSetting = "0", emailForRatingSetting = "0", ratingCompulsoryCount = "1", systemOverlayDialogSetting = "0";

    // Ads Static Integer Data
    public static int overlayDialogCount = 1;

    /**
     * String flags compared with "1". reserveNativeAdSpace makes showNextNative render a
     * placeholder once the native chain runs out.
     */
    public static String reserveNativeAdSpace = "0", reserveBannerAdSpace = "0", onDismissInterLoadForward = "0", onDismissInterLoadBackward = "0";

    // Admob and Facebook Data
    public static int admobShowStatus = 0, fbShowStatus = 0, customShowStatus = 0, admobLoadIdsType = 0, fbLoadIdsType = 0, timerSeconds = 2, unusedCounter = 0;

    /**
     * When non-null, showProgressInterstitial shows this ad straight away instead of loading slot
     * 1 behind its dialog.
     */
    public static com.google.android.gms.ads.interstitial.InterstitialAd admobInterstitialPreloaded = null;

    //custom ads data
    public static List<AdConfig> adItems = new ArrayList<>();
    /**
     * Rotation indexes for getAdvertiseItem, one per custom format. The banner and native counters
     * go up only after a custom ad view has actually been added to its container.
     */
    public static int bannerShownCount = 0;
    public static int nativeBannerShownCount = 0;
    public static int nativeShownCount = 0;
    public static int interstitialShownCount = 0;
    public static int appOpenShownCount = 0;

    // Load states and cached ads
    public static String admobInterstitialState = "Start";
    /**
     * Same four-state cycle as the other load states: "Loading" blocks a second request, "Loaded"
     * together with nativeAd means a cached ad is ready, and "Start" or "Fail" allow a new load.
     */
    public static String admobNativeState = "Start";
    /**
     * Set to true whenever the back-press flow passes its slot-2 gate; it is never reset here.
     */
    public static boolean showedAfterSlot = false;
    public static String showNativeBannerAd = "0";
    /**
     * Cached native for the banner-slot native (nativeAdIds[4]), kept apart from nativeAd so that
     * banner and content natives do not consume each other.
     */
    public static NativeAd secondNativeAd = null;
    public static String secondNativeState = "Start";
    public static String thankYouNative = "1";
    public static String destroyVpn = "0";
    /**
     * Epoch milliseconds of the last load attempt, success or failure; the initial 0 makes every
     * freshness check fail until a first load.
     */
    public static long admobInterstitialLoadTime = 0L;
    public static long bannerLoadTime = 0L;
    public static long nativeLoadTime = 0L;
    public static long secondNativeLoadTime = 0L;
    /**
     * Cached AdMob native filled by the preload methods. Each render method sets it back to null
     * and the state to "Start" so that the next screen asks for a new ad.
     */
    public static NativeAd nativeAd = null;

    /**
     * Current AdMob banner unit; showBannerForPlatform may replace it with a rotated id before
     * showBannerAd reads it.
     */
    public String bannerUnitId;
    public String fbBannerId;
    /**
     * Audience Network interstitial created by loadFbInterstitial. showInterstitialAd treats a
     * null value as "platform unavailable" and moves on.
     */
    public InterstitialAd fbInterstitialAd;
    /**
     * Dialog created by the four-argument showInterstitialAd; its countdown timer reads it back
     * through getProgressDialog to dismiss it.
     */
    public Dialog progressDialog;
    public String admobInterstitialId = "";
    public String fbInterstitialId = "";
    /**
     * Per-flow fallback lists of platform names. Index 0 is the platform being tried, and the
     * remove-and-show-next methods pop it on failure.
     */
    public ArrayList<String> bannerSequence = new ArrayList<>();
    public ArrayList<String> nativeSequence = new ArrayList<>();
    public ArrayList<String> interstitialSequence = new ArrayList<>();

    // Init Constructor
    public AdManager(Activity activity) {
        // Replaces the shared activity with the one passed in, opens prefs, then parses whatever
        // settings were saved earlier.
        AdManager.activity = activity;
        prefs = activity.getSharedPreferences(
                activity.getPackageName(), Context.MODE_PRIVATE);
        // Runs on construction so that ad ids and flags are available before any network fetch; a
        // missing or corrupt saved response leaves the defaults.
        loadSavedSettings();
    }

    // Initializes the ad SDKs
    public static void initSdks() {
        // The list must exist before loadSmallBanners clears it, so this method is the one that
        // creates it.
        smallBannerUrls = new ArrayList<>();
        loadSmallBanners();
        // Each SDK is initialized only when the parsed placement enables it, so parseSettings must
        // run before this method to see the server flags.
        if (admobShowStatus == 1) {
            // Admob SDK Initialize
            MobileAds.initialize(activity, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
        }

        if (fbShowStatus == 1) {
            // FaceBook SDK Initialize
            AudienceNetworkAds.initialize(activity);
            // Registers the given string as a test device with Audience Network.
            AdSettings.addTestDevice("HASHED ID");
        }
    }

    /**
     * The static setters and getters below take the manager explicitly and return the value they
     * set, so the anonymous listeners in this class can update state in one expression.
     */
    public static long setAdmobInterstitialTime(long time) {
        admobInterstitialLoadTime = time;
        return time;
    }

    /**
     * Static accessor used by listener code to read the AdMob interstitial id currently in use.
     */
    public static String getAdmobInterstitialId(AdManager adManager) {
        return adManager.admobInterstitialId;
    }

    public static long setNativeLoadTime(long time) {
        nativeLoadTime = time;
        return time;
    }

    public static String setAdmobInterstitialId(AdManager adManager, String id) {
        adManager.admobInterstitialId = id;
        return id;
    }

    /**
     * Lets native-load failure listeners move on to the next platform in the native chain.
     */
    public static void retryNativeAd(AdManager adManager, ViewGroup viewGroup, String screenName, String colorCode, int density) {
        adManager.showNextNative(viewGroup, screenName, colorCode, density);
    }

    /**
     * Static bridge to getNextAdId, used by the Audience Network error listener to step through
     * stored ids.
     */
    public static String nextAdId(AdManager adManager, String platform, String id, String method) {
        return adManager.getNextAdId(platform, id, method);
    }

    public static String getFbInterstitialId(AdManager adManager) {
        return adManager.fbInterstitialId;
    }

    public static String setFbInterstitialId(AdManager adManager, String id) {
        adManager.fbInterstitialId = id;
        return id;
    }

    /**
     * Restarts an Audience Network interstitial load from listener code with the id chosen there.
     */
    public static void loadFbInterstitialFrom(AdManager adManager, Activity activity, String id) {
        adManager.loadFbInterstitial(activity, id);
    }

    public static Dialog getProgressDialog(AdManager adManager) {
        return adManager.progressDialog;
    }

    public static InterstitialAd getFbInterstitial(AdManager adManager) {
        return adManager.fbInterstitialAd;
    }

    public static long setBannerLoadTime(long time) {
        bannerLoadTime = time;
        return time;
    }

    /**
     * Lets banner failure listeners drop the failed platform and try the next one.
     */
    public static void retryBanner(AdManager adManager, ViewGroup viewGroup) {
        adManager.removeAndShowNextBanner(viewGroup);
    }

    public static long setSecondNativeLoadTime(long time) {
        secondNativeLoadTime = time;
        return time;
    }

    /**
     * True only when the stored update-dialog flag is 1 and the current version code appears as an
     * exact token in the stored comma list. For example, "12,13" with version 13 gives true, but
     * "12, 13" gives false because the token " 13" keeps its space.
     */
    public static boolean isUpdateDialogVersion(int versionCode) {
        if (prefs.getInt("app_updateAppDialogStatus", 0) == 1) {
            String[] allVersions = prefs.getString("app_versionCode", "").split(",");
            try {
                if (Arrays.asList(allVersions).contains("" + versionCode)) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Fire-and-forget GET. The list is cleared at once and refilled when the response arrives; a
     * JSON error or a network error leaves it empty or partly filled.
     */
    public static void loadSmallBanners() {
        smallBannerUrls.clear();
        String getUrl = "http://ads-api.example/app/smallbanner/";
        com.android.volley.toolbox.StringRequest stringRequest = new com.android.volley.toolbox.StringRequest(com.android.volley.Request.Method.GET, getUrl, new com.android.volley.Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    JSONArray jsonArray = new JSONObject(response).getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String url = String.valueOf(jsonArray.get(i));
                        smallBannerUrls.add(url);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        // Builds a new Volley queue on every call, using the shared activity as context.
        com.android.volley.toolbox.Volley.newRequestQueue(activity).add(stringRequest);
    }

    /**
     * Always updates the shared activity, even when the instance already exists, so later code
     * uses the most recent screen as context.
     */
    public static AdManager getInstance(Activity act) {
        activity = act;
        if (instance == null) {
            instance = new AdManager(act);
        }
        return instance;
    }

    /**
     * Same startup steps as the beginning of fetchSettings: reset the counters, then parse the
     * cached response. Parse errors are swallowed so that construction never fails.
     */
    public void loadSavedSettings() {
        String savedString = prefs.getString("response", "");
        SharedPreferences.Editor editor = prefs.edit();

        // Resetting the rotation counters to 0 means that after each launch rotateAdId starts its
        // cycle from the same point.
        editor.putInt("count_admob_B", 0);
        editor.putInt("count_admob_I", 0);
        editor.putInt("count_admob_N", 0);
        editor.putInt("count_facebook_B", 0);
        editor.putInt("count_facebook_NB", 0);
        editor.putInt("count_facebook_I", 0);
        editor.putInt("count_facebook_N", 0);
        editor.commit();

        if (!savedString.isEmpty()) {
            try {
                parseSettings(new JSONObject(savedString));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns 0 when the key is missing or not numeric, so absent server flags behave as "off".
     */
    public final int readInt(JSONObject object, String key) {
        try {
            return object.getInt(key);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Returns an empty string when the key is missing. Many flags compared with "1" therefore
     * become off, and colour strings become unparseable.
     */
    public final String readString(JSONObject object, String key) {
        try {
            return object.getString(key);
        } catch (Exception e) {
            return "";
        }
    }

    // Reads the saved server response into the static settings and ad ids
    public final void parseSettings(JSONObject response) {
        // Any exception from a required object such as "APP_SETTINGS" or "PLACEMENT" jumps to the
        // empty catch, so every field assigned before that point keeps its new value and the rest
        // keep their old ones.
        try {
            JSONObject settings = response.getJSONObject("APP_SETTINGS");
            accountLink = readString(settings, "app_accountLink");
            accountName = readString(settings, "app_accountName");
            packageNameSetting = readString(settings, "app_packageName");
            privacyPolicyLink = readString(settings, "app_privacyPolicyLink");
            updateDialogStatus = readInt(settings, "app_updateAppDialogStatus");
            redirectOtherAppStatus = readInt(settings, "app_redirectOtherAppStatus");
            dialogBeforeAdShow = readInt(settings, "app_dialogBeforeAdShow");
            adShowStatus = readInt(settings, "app_adShowStatus");
            // Example: a server value of 2 is stored as 3, and 0 stays 0, which is the count other
            // screens read to decide when to show an ad.
            int mainClicks = readInt(settings, "app_mainClickCntSwAd");
            mainClickCount = mainClicks;
            if (mainClicks != 0) {
                mainClickCount = mainClicks + 1;
            }
            int innerClicks = readInt(settings, "app_innerClickCntSwAd");
            innerClickCount = innerClicks;
            if (innerClicks != 0) {
                innerClickCount = innerClicks + 1;
            }
            // The same counts under the names other screens read them by.
            clickPlacement = interstitialCount = mainClickCount;
            backPressPlacement = backClickCount = innerClickCount;
            qurekaButton = readString(settings, "Qurekalinkbutton");
            qurekaLink = readString(settings, "Qurekalink");
            qurekaImage = readString(settings, "Qurekaimage");
            preadChampButton = readString(settings, "PreadChampLinkButton");
            preadChampLink = readString(settings, "PreadChampLink");
            preadChampImage = readString(settings, "PreadChampImage");
            mglButton = readString(settings, "MGLLinkButtton");
            mglLink = readString(settings, "MGLLink");
            mglImage = readString(settings, "MGLImage");
            qurekaHeaderButton = readString(settings, "QurekaHeaderButton");
            qurekaHeaderImage = readString(settings, "QurekaHeaderImage");
            qurekaHeaderLink = readString(settings, "QurekaHeaderLink");
            headerAppButton = readString(settings, "Headerappbutton");
            headerLogoUrl = readString(settings, "headerlogourl");
            headerPackage = readString(settings, "headerpackage");
            giftBoxSetting = readString(settings, "giftbox");
            splashScreenSetting = readString(settings, "SplashScreen");
            thankYouScreenSetting = readString(settings, "thankYouScreen");
            extraScreen1Setting = readString(settings, "ExtraScreen1");
            extraScreen2Setting = readString(settings, "ExtraScreen2");
            extraScreen3Setting = readString(settings, "ExtraScreen3");
            extraScreen4Setting = readString(settings, "ExtraScreen4");
            showNativeBannerAd = readString(settings, "showNativeBannerAd");
            thirdPartyAdDialog = readString(settings, "ThirdPartyADDialog");
            preloadNativeSetting = readString(settings, "preloadNative");
            preloadBannerSetting = readString(settings, "preloadBanner");
            inAppRatingSetting = readString(settings, "inAppRating");
            ratingDialogSetting = readString(settings, "ratingDialog");
            ratingDialog4StarCloseSetting = readString(settings, "ratingDialog4StarClose");
            nativeExitDialogSetting = readString(settings, "nativeExitDialog");
            emailForRatingSetting = readString(settings, "emailForRating");
            ratingCompulsoryCount = readString(settings, "isRatingCompulsoryCount");
            systemOverlayDialogSetting = readString(settings, "systemOverlayDialog");
            reserveNativeAdSpace = readString(settings, "reserveForAdSpaceNative");
            reserveBannerAdSpace = readString(settings, "reserveForAdSpaceBanner");
            onDismissInterLoadForward = readString(settings, "onDismissInterLoadForward");
            onDismissInterLoadBackward = readString(settings, "onDismissInterLoadBackward");
            dialogInterstitialSetting = readString(settings, "DialogInterstitial");
            splashAdType = readString(settings, "appSplashAdType");
            nativeAdBackgroundColor = readString(settings, "nativeAdBackgroundColor");
            nativeAdButtonColor = readString(settings, "nativeAdButtonColor");
            nativeAdTextColor = readString(settings, "nativeAdTextColor");
            nativeAdButtonTextColor = readString(settings, "nativeAdButtonTextColor");
            customNativeAdBackgroundColor = readString(settings, "customNativeAdBackgroundColor");
            customNativeAdButtonColor = readString(settings, "customNativeAdButtonColor");
            customNativeAdTextColor = readString(settings, "customNativeAdTextColor");
            customNativeAdButtonTextColor = readString(settings, "customNativeAdButtonTextColor");
            customAdsInterstitial = readString(settings, "CustomAdsInterstitial");
            appOpenTimerSetting = readString(settings, "appOpenTimerSetting");
            vpnEnable = readString(settings, "VPNEnable");
            vpnServers = readString(settings, "VPNServers");
            vpnCarrierId = readString(settings, "VPNCarrierID");
            vpnCompulsory = readString(settings, "VPNCompulsory");
            vpnBaseHostUrl = readString(settings, "VPNBaseHostUrl");
            destroyVpn = readString(settings, "destroyVPN");
            thankYouNative = readString(settings, "ThankYouNative");
            // Converted to a boolean here and also saved in prefs, since showAppOpenAdInternal
            // reads the saved value, not this field.
            appOpenAdStatus = readInt(settings, "app_AppOpenAdStatus") == 1;

            // These keys are the ones the show-sequence methods and preloaders read back from
            // prefs, so a settings change reaches them only through this copy.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("app_name", readString(settings, "app_name"));
            editor.putString("app_logo", readString(settings, "app_logo"));
            editor.putString("app_privacyPolicyLink", privacyPolicyLink);
            editor.putInt("app_updateAppDialogStatus", updateDialogStatus);
            editor.putString("app_versionCode", readString(settings, "app_versionCode"));
            editor.putInt("app_redirectOtherAppStatus", redirectOtherAppStatus);
            editor.putString("app_newPackageName", readString(settings, "app_newPackageName"));
            editor.putInt("app_adShowStatus", adShowStatus);
            editor.putInt("app_howShowAdInterstitial", readInt(settings, "app_howShowAdInterstitial"));
            editor.putString("app_adPlatformSequenceInterstitial", readString(settings, "app_adPlatformSequenceInterstitial"));
            editor.putString("app_alernateAdShowInterstitial", readString(settings, "app_alernateAdShowInterstitial"));
            editor.putInt("app_howShowAdNative", readInt(settings, "app_howShowAdNative"));
            editor.putString("app_adPlatformSequenceNative", readString(settings, "app_adPlatformSequenceNative"));
            editor.putString("app_alernateAdShowNative", readString(settings, "app_alernateAdShowNative"));
            editor.putInt("app_howShowAdBanner", readInt(settings, "app_howShowAdBanner"));
            editor.putString("app_adPlatformSequenceBanner", readString(settings, "app_adPlatformSequenceBanner"));
            editor.putString("app_alernateAdShowBanner", readString(settings, "app_alernateAdShowBanner"));
            // Unlike the readInt and readString calls, these two reads use the JSON getters
            // directly; if either key is missing, the outer catch skips the commit and all
            // placement parsing below.
            editor.putInt("appNativePreLoad", settings.getInt("appNativePreLoad"));
            editor.putString("appSplashAdType", settings.getString("appSplashAdType"));
            editor.putInt("app_mainClickCntSwAd", mainClickCount);
            editor.putInt("app_innerClickCntSwAd", innerClickCount);
            editor.putInt("app_DynamicMainClickCntSwAd", mainClickCount);
            editor.putBoolean("app_AppOpenAdStatus", appOpenAdStatus);
            editor.commit();

            // AdMob ids go into slots 1 and up, leaving index 0 empty; rotation and
            // joinFromIndexOne both rely on that layout.
            JSONObject admob = response.getJSONObject("PLACEMENT").getJSONObject("Admob");
            admobShowStatus = readInt(admob, "ad_showAdStatus");
            admobLoadIdsType = readInt(admob, "ad_loadAdIdsType");
            appId = readString(admob, "AppID");
            bannerAdIds[1] = readString(admob, "Banner1");
            bannerAdIds[2] = readString(admob, "Banner2");
            interstitialAdIds[1] = readString(admob, "Interstitial1");
            interstitialAdIds[2] = readString(admob, "Interstitial2");
            interstitialAdIds[3] = readString(admob, "Interstitial3");
            interstitialAdIds[4] = readString(admob, "Interstitial4");
            interstitialAdIds[5] = readString(admob, "Interstitial5");
            nativeAdIds[1] = readString(admob, "Native1");
            nativeAdIds[2] = readString(admob, "Native2");
            nativeAdIds[3] = readString(admob, "Native3");
            nativeAdIds[4] = readString(admob, "Native4");
            nativeAdIds[5] = readString(admob, "Native5");
            appOpenAdIds[1] = readString(admob, "AppOpen1");
            appOpenAdIds[2] = readString(admob, "AppOpen2");
            // App-open ids are also stored in prefs under their own keys, separately from the
            // settings copy above.
            SharedPreferences.Editor appOpenEditor = prefs.edit();
            appOpenEditor.putString("AppOpenID1", appOpenAdIds[1]);
            appOpenEditor.putString("AppOpenID2", appOpenAdIds[2]);
            appOpenEditor.commit();

            // Audience Network ids go into index 0 only, the opposite layout from AdMob.
            JSONObject facebook = response.getJSONObject("PLACEMENT").getJSONObject("Facebookaudiencenetwork");
            fbShowStatus = readInt(facebook, "ad_showAdStatus");
            fbLoadIdsType = readInt(facebook, "ad_loadAdIdsType");
            fbBannerIds[0] = readString(facebook, "Banner1");
            fbNativeBannerIds[0] = readString(facebook, "NativeBanner1");
            fbInterstitialIds[0] = readString(facebook, "Interstitial1");
            fbNativeIds[0] = readString(facebook, "Native1");
            // The custom-ads switch is read from its own placement object; a missing "MyCustomAds"
            // object ends parsing here through the catch.
            customShowStatus = readInt(response.getJSONObject("PLACEMENT").getJSONObject("MyCustomAds"), "ad_showAdStatus");
        } catch (Exception e) {
        }
    }

    //Banner Ads Load
    public String bannerState = "Start";
    public boolean bannerLoadPending = false;
    public String fbBannerState = "Start";
    /**
     * Holds the last result of isSecondNativeFresh.
     */
    public boolean secondNativeFresh = true;
    /**
     * Banner preloaded by preloadBanner and shown by showBannerAd; it is meaningful only while
     * bannerState is "Loaded".
     */
    public com.google.android.gms.ads.AdView bannerAdView = null;
    public AdView fbBannerView = null;

    /**
     * Kept as a second entry point; it runs the whole banner chain from the first platform.
     */
    public void showBannerFromStart(ViewGroup viewGroup, String admobBannerId, String facebookBannerId) {
        showBannerSequence(viewGroup, admobBannerId, facebookBannerId);
    }

    /**
     * Records both requested ids before the on/off check, so even a disabled call leaves them as
     * the current ids.
     */
    public void showBannerSequence(ViewGroup viewGroup, String admobBannerId, String facebookBannerId) {
        try {

            bannerUnitId = admobBannerId;
            fbBannerId = facebookBannerId;

            // Returns before the counter increment, so alternate rotation does not advance while
            // ads are off.
            if (adShowStatus == 0) return;

            // Incremented once per request; in alternate mode it decides which network heads the
            // chain.
            bannerShowCount = bannerShowCount + 1;

            int showAdStatus = prefs.getInt("app_howShowAdBanner", 0);
            String adPlatformSequenceBanner = prefs.getString("app_adPlatformSequenceBanner", "");
            String alernateAdShowBanner = prefs.getString("app_alernateAdShowBanner", "");

            bannerSequence = new ArrayList<>();
            // Mode 0 keeps the configured order. Example: "Admob,MyCustomAds" gives [Admob,
            // MyCustomAds].
            if (showAdStatus == 0 && !adPlatformSequenceBanner.isEmpty()) {
                String[] networks = adPlatformSequenceBanner.split(",");
                for (int i = 0; i < networks.length; i++) {
                    bannerSequence.add(networks[i]);
                }

            } else if (showAdStatus == 1 && !alernateAdShowBanner.isEmpty()) {
                // Mode 1 puts the alternate network whose index equals count mod list length at
                // the head, then appends every primary entry that differs from it. Example:
                // alternate "Admob,Facebookaudiencenetwork", primary
                // "Admob,Facebookaudiencenetwork,MyCustomAds", count 1 gives
                // [Facebookaudiencenetwork, Admob, MyCustomAds].
                String[] networks = alernateAdShowBanner.split(",");
                for (int i = 0; i <= 10; i++) {
                    if (bannerShowCount % networks.length == i) {
                        bannerSequence.add(networks[i]);
                    }
                }
                String[] adPlatformSequences = adPlatformSequenceBanner.split(",");
                for (int i = 0; i < adPlatformSequences.length; i++) {
                    if (bannerSequence.size() != 0) {
                        if (!bannerSequence.get(0).equals(adPlatformSequences[i])) {
                            bannerSequence.add(adPlatformSequences[i]);
                        }
                    }
                }
            }

            // Only the head is started here; later entries are reached when a failure handler
            // calls removeAndShowNextBanner.
            if (bannerSequence.size() != 0) {
                showBannerForPlatform(bannerSequence.get(0), viewGroup);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Unlike its name suggests, it makes no request: it re-parses the cached response, hands
     * "EXTRA_DATA" to the listener, then either reports a Play Store details URL through onFailed
     * or calls onStarted and starts the SDKs. With no cached response, the listener gets no call
     * at all.
     */
    public void fetchSettings(final GiftDataListener settingsListener, int versionCode) {

        String savedString = prefs.getString("response", "");
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("count_admob_B", 0);
        editor.putInt("count_admob_I", 0);
        editor.putInt("count_admob_N", 0);
        editor.putInt("count_facebook_B", 0);
        editor.putInt("count_facebook_NB", 0);
        editor.putInt("count_facebook_I", 0);
        editor.putInt("count_facebook_N", 0);
        editor.commit();

        // Everything below, including the redirect and update checks and SDK initialization, runs
        // only when a cached response exists.
        if (!savedString.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(savedString);
                parseSettings(jsonObject);
                jsonObject.getJSONObject("EXTRA_DATA");
                // If "EXTRA_DATA" is missing, the catch skips onDataReceived, but the redirect and
                // update checks below still run on the parsed fields.
                settingsListener.onDataReceived(jsonObject.getJSONObject("EXTRA_DATA"));
            } catch (Exception e) {
            }

            String updateUrl;
            // Redirect takes priority over the update dialog: the listener gets the store page of
            // the package saved under "app_newPackageName".
            if (redirectOtherAppStatus == 1) {
                updateUrl = prefs.getString("app_newPackageName", "");
                settingsListener.onFailed("https://play.google.com/store/apps/details?id=" + updateUrl);
            } else if (updateDialogStatus == 1 && isUpdateDialogVersion(versionCode)) {
                // For a forced update the store page is the current app's own package.
                updateUrl = activity.getPackageName();
                settingsListener.onFailed("https://play.google.com/store/apps/details?id=" + updateUrl);
            } else {
                // Only this branch starts the SDKs; the redirect and update branches leave them
                // uninitialized.
                settingsListener.onStarted();
                AdManager.initSdks();
            }
        }
    }

    //Native Ads Load
    public void showNativeSequence(ViewGroup viewGroup, String screenName, String admobNativeId, String
            colorCode, String facebookNativeId,
                                  int density) {

        // The AdMob native id is stored as the shared native unit id; preloadNative and
        // showNativeWithFallback later load AdMob natives with it.
        nativeUnitId = admobNativeId;
        nativeUnitIdSecondary = facebookNativeId;

        // Like the banner chain, the counter is not advanced while ads are disabled or the device
        // is offline.
        if (adShowStatus == 0) return;
        if (!Globals.isNetworkConnected(activity)) return;
        // Drives alternate rotation in the same way as bannerShowCount in the banner chain.
        nativeShowCount = nativeShowCount + 1;
        int showAdStatus = prefs.getInt("app_howShowAdNative", 0);
        String adPlatformSequenceNative = prefs.getString("app_adPlatformSequenceNative", "");
        String alernateAdShowNative = prefs.getString("app_alernateAdShowNative", "");
        nativeSequence = new ArrayList<>();
        // Same list building as showBannerSequence, from the native keys; with an empty configured
        // sequence nothing is shown.
        if (showAdStatus == 0 && !adPlatformSequenceNative.isEmpty()) {
            String[] networks = adPlatformSequenceNative.split(",");
            for (int i = 0; i < networks.length; i++) {
                nativeSequence.add(networks[i]);
            }

        } else if (showAdStatus == 1 && !alernateAdShowNative.isEmpty()) {
            // Example: alternate "MyCustomAds,Admob" with count 2 gives head "MyCustomAds",
            // followed by every primary entry that is not "MyCustomAds".
            String[] networks = alernateAdShowNative.split(",");
            for (int i = 0; i <= 10; i++) {
                if (nativeShowCount % networks.length == i) {
                    nativeSequence.add(networks[i]);
                }
            }
            String[] adPlatformSequences = adPlatformSequenceNative.split(",");
            for (int i = 0; i < adPlatformSequences.length; i++) {
                if (nativeSequence.size() != 0) {
                    if (!nativeSequence.get(0).equals(adPlatformSequences[i])) {
                        nativeSequence.add(adPlatformSequences[i]);
                    }
                }
            }
        }

        // Starts the head platform; failures continue through showNextNative.
        if (nativeSequence.size() != 0) {
            showNativeForPlatform(nativeSequence.get(0), viewGroup, screenName, colorCode, density);
        }
    }

    /**
     * Parses the custom ad catalogue stored in the "ad_pref" file. An empty or absent value makes
     * the JSONArray constructor throw, which yields an empty list.
     */
    public List<AdConfig> loadAdvertiseList() {
        List<AdConfig> itemList = new ArrayList<>();
        SharedPreferences sharedPreferences = activity.getSharedPreferences("ad_pref", Context.MODE_PRIVATE);
        try {
            // A missing key in any element throws and ends the loop, so elements before it are
            // returned and the rest are lost.
            JSONArray jsonArray = new JSONArray(sharedPreferences.getString("Advertise_List", ""));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                AdConfig item = new AdConfig();
                item.setAdId(jsonObject.getInt("ad_id"));
                item.setAppName(jsonObject.getString("app_name"));
                item.setLink(jsonObject.getString("app_packageName"));
                item.setLogoUrl(jsonObject.getString("app_logo"));
                item.setBannerUrl(jsonObject.getString("app_banner"));
                item.setShortDescription(jsonObject.getString("app_shortDecription"));
                item.setRating(jsonObject.getString("app_rating"));
                item.setDownloads(jsonObject.getString("app_download"));
                item.setAdFormats(jsonObject.getString("app_AdFormat"));
                itemList.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return itemList;
    }

    /**
     * Four hours are 4 × 60 × 60 × 1000 = 14,400,000 ms. With bannerLoadTime still 0, the
     * difference is the whole epoch time, so the result is false.
     */
    public final boolean isBannerFresh() {
        return new Date().getTime() - bannerLoadTime < 4 * 60 * 60 * 1000;
    }

    /**
     * Builds the list for the exit screen from "MORE_APP_EXIT", leaving out the running app's own
     * package and marking which listed apps are installed.
     */
    public ArrayList<AppItem> loadMoreAppsExit() {
        ArrayList<AppItem> appsList = new ArrayList<>();
        SharedPreferences sharedPreferences = activity.getSharedPreferences("ad_pref", Context.MODE_PRIVATE);
        try {
            JSONArray jsonArray = new JSONArray(sharedPreferences.getString("MORE_APP_EXIT", ""));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (!jsonObject.getString("app_packageName").equals(activity.getPackageName())) {
                    // The rating and size strings are generated with Math.random, not read from
                    // the JSON. The rating falls in [4.3, 5.09) and is cut to 3 characters, for
                    // example "4.71..." becomes "4.7"; the size falls in [4.3, 12.09), so "10.53"
                    // is cut to "10." and gets " MB" appended.
                    AppItem myApps = new AppItem(jsonObject.getString("app_id"), jsonObject.getString("app_name"), jsonObject.getString("app_packageName"),
                            jsonObject.getString("app_logo"), jsonObject.getString("app_status"),
                            (("" + (Math.random() * 0.79f + 4.3f)).substring(0, 3)),
                            (("" + (Math.random() * 7.79f + 4.3f)).substring(0, 3)) + " MB",
                            isAppInstalled(activity, jsonObject.getString("app_packageName")));
                    appsList.add(myApps);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return appsList;
    }

    /**
     * Same four-hour window as the banner, measured from the last interstitial load time.
     */
    public final boolean isAdmobInterstitialFresh() {
        return (new Date().getTime() - admobInterstitialLoadTime) < (4 * 60 * 60 * 1000);
    }

    /**
     * Same as loadMoreAppsExit but reads "MORE_APP_SPLASH".
     */
    public ArrayList<AppItem> loadMoreAppsSplash() {
        ArrayList<AppItem> appsList = new ArrayList<>();
        SharedPreferences sharedPreferences = activity.getSharedPreferences("ad_pref", Context.MODE_PRIVATE);
        try {
            JSONArray jsonArray = new JSONArray(sharedPreferences.getString("MORE_APP_SPLASH", ""));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (!jsonObject.getString("app_packageName").equals(activity.getPackageName())) {
                    AppItem myApps = new AppItem(jsonObject.getString("app_id"), jsonObject.getString("app_name"), jsonObject.getString("app_packageName"),
                            jsonObject.getString("app_logo"), jsonObject.getString("app_status"),
                            (("" + (Math.random() * 0.79f + 4.3f)).substring(0, 3)),
                            (("" + (Math.random() * 7.79f + 4.3f)).substring(0, 3)) + " MB",
                            isAppInstalled(activity, jsonObject.getString("app_packageName")));
                    appsList.add(myApps);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return appsList;
    }

    //Inner Native Ads Load
    public final boolean isSecondNativeFresh() {
        // Also stores the result in secondNativeFresh so that other code can read the last check.
        secondNativeFresh = new Date().getTime() - secondNativeLoadTime < 4 * 60 * 60 * 1000;
        return secondNativeFresh;
    }

    /**
     * Joins the non-empty entries after index 0 with commas; index 0 is always left out. Example:
     * {"", "a", "", "b"} gives "a,b". getNextAdId uses this both to store a platform's ids and to
     * drop the id it just handed out.
     */
    public final String joinFromIndexOne(String[] platformIds) {
        String joined = "";
        for (int i = 1; i < platformIds.length; i++) {
            if (!platformIds[i].isEmpty()) {
                if (joined.isEmpty()) {
                    joined = platformIds[i];
                } else {
                    joined += "," + platformIds[i];
                }
            }
        }
        return joined;
    }

    //Master Ads Load
    public final boolean isNativeFresh() {
        // Four-hour window from the last native load attempt.
        return new Date().getTime() - nativeLoadTime < 4 * 60 * 60 * 1000;
    }

    /**
     * Screen codes "1" to "7" select the layout; any other code renders nothing and leaves the
     * container as it was.
     */
    public void renderNativeByStyle(NativeAd unifiedNativeAd, ViewGroup viewGroup,
                                    String screenName,
                                    String colorCode, int density) {

        switch (screenName) {
            case "1":
                renderMediumNative(unifiedNativeAd, viewGroup, colorCode);
                break;
            case "2":
                renderSmallNative(unifiedNativeAd, viewGroup, colorCode);
                break;
            case "3":
                renderExitNative(unifiedNativeAd, viewGroup, colorCode);
                break;
            case "4":
                renderRecyclerNative(unifiedNativeAd, viewGroup, colorCode, density);
                break;
            case "5":
                renderBannerNativeOne(unifiedNativeAd, viewGroup, colorCode);
                break;
            case "6":
                renderBannerNativeTwo(unifiedNativeAd, viewGroup, colorCode);
                break;
            case "7":
                // picks one of the two medium layouts at random
                Random r = new Random();
                // nextInt(2) returns 0 or 1, so random is 1 or 2 and each medium layout appears
                // about half the time.
                int random = r.nextInt(2) + 1;
                switch (random) {
                    case 1:
                        renderMediumNative(unifiedNativeAd, viewGroup, colorCode);
                        break;
                    case 2:
                        renderMediumNativeTwo(unifiedNativeAd, viewGroup, colorCode);
                        break;
                }
                break;
        }
    }

    /**
     * Exit-screen native sized to 60% of the screen height, for example 1200 px on a 2000 px
     * display. Unlike the other layouts, it does not start a new preload after rendering.
     */
    public void renderExitNative(NativeAd unifiedNativeAd, ViewGroup viewGroup, String colorCode) {

        LayoutInflater inflater = activity.getLayoutInflater();
        View exitNative = inflater.inflate(Layouts.ad_unit_admob_exit, null);
        FrameLayout frameLayout = exitNative.findViewById(ViewIds.root);

        // The height is fixed in pixels from the display metrics at render time, so a rotation
        // after rendering keeps the old height.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, activity.getResources().getDisplayMetrics().heightPixels * 60 / 100);
        frameLayout.setLayoutParams(params);
        MediaView mediaView;

        try {
            // Set Background Colors
            ((LinearLayout) exitNative.findViewById(ViewIds.ll_space)).setBackgroundColor(Color.parseColor("#" + colorCode));
            ((TextView) exitNative.findViewById(ViewIds.ad_call_to_action)).setBackgroundColor(Color.parseColor(nativeAdButtonColor));
            ((CardView) exitNative.findViewById(ViewIds.mainAdsCard)).setCardBackgroundColor(Color.parseColor(nativeAdBackgroundColor));
            ((TextView) exitNative.findViewById(ViewIds.ad_body)).setTextColor(Color.parseColor(nativeAdTextColor));
            ((TextView) exitNative.findViewById(ViewIds.ad_headline)).setTextColor(Color.parseColor(nativeAdTextColor));
            ((TextView) exitNative.findViewById(ViewIds.ad_call_to_action)).setTextColor(Color.parseColor(nativeAdButtonTextColor));
            ((TextView) exitNative.findViewById(ViewIds.tvAD)).setTextColor(Color.parseColor(nativeAdButtonTextColor));
            ((TextView) exitNative.findViewById(ViewIds.tvAD)).setBackgroundColor(Color.parseColor(nativeAdButtonColor));

            // All colour parsing happens before the layout is attached; an empty or invalid colour
            // throws to the catch, which switches to the placeholder.
            NativeAdView adView = exitNative.findViewById(ViewIds.adview);

            // Replaces whatever the container held, for example a previous ad or a placeholder.
            viewGroup.removeAllViews();
            viewGroup.addView(exitNative);

            // The ad view stays invisible until setNativeAd has bound every asset view, so partly
            // filled views are never shown.
            adView.setVisibility(View.INVISIBLE);

            // Set the media view. Media content will be automatically populated in the media view once
            // adView.setNativeAd() is called.
            mediaView = adView.findViewById(ViewIds.ad_media);
            adView.setMediaView(mediaView);

            // set the views on which the system automatically populate on the call to adView.setNativeAd()
            adView.setHeadlineView(adView.findViewById(ViewIds.ad_headline));
            adView.setBodyView(adView.findViewById(ViewIds.ad_body));
            adView.setCallToActionView(adView.findViewById(ViewIds.ad_call_to_action));
            adView.setIconView(adView.findViewById(ViewIds.ad_app_icon));
            adView.setPriceView(adView.findViewById(ViewIds.ad_price));
            adView.setStarRatingView(adView.findViewById(ViewIds.ad_stars));
            adView.setStoreView(adView.findViewById(ViewIds.ad_store));
            adView.setAdvertiserView(adView.findViewById(ViewIds.ad_advertiser));

            // getMediaView returns the view registered just above; the media is assigned directly
            // as well as through setNativeAd.
            adView.getMediaView().setMediaContent(unifiedNativeAd.getMediaContent());

            // Populate the asset views with the ad's assets.
            ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
            ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
            ((TextView) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
            // Optional assets: a null asset hides its view, and INVISIBLE rather than GONE keeps
            // the layout's spacing for price, store and rating.
            if (unifiedNativeAd.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }
            if (unifiedNativeAd.getPrice() == null) {
                adView.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(unifiedNativeAd.getPrice());
            }

            if (unifiedNativeAd.getStore() == null) {
                adView.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                adView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) adView.getStoreView()).setText(unifiedNativeAd.getStore());
            }

            if (unifiedNativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView()).setRating(unifiedNativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            // The advertiser text is set but its view stays GONE in both branches.
            if (unifiedNativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.GONE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.GONE);
            }

            // Binding the ad must come after all asset views are registered and filled.
            adView.setNativeAd(unifiedNativeAd);
            adView.setVisibility(View.VISIBLE);

            //Remove Previous Ad from memory
            nativeAd = null;
            // The cached ad has now been consumed; "Start" lets the next request load a new one.
            admobNativeState = "Start";
        } catch (Exception e) {
            // The fallback shows the ll_space placeholder and hides the card, so the reserved area
            // stays visible without an ad.
            e.printStackTrace();
            ((LinearLayout) exitNative.findViewById(ViewIds.ll_space)).setVisibility(View.VISIBLE);
            ((CardView) exitNative.findViewById(ViewIds.mainAdsCard)).setVisibility(View.GONE);
        }
    }

    /**
     * Medium native at 40% of the screen height; after a successful render it starts preloading
     * the next native.
     */
    public void renderMediumNative(NativeAd unifiedNativeAd, ViewGroup viewGroup, String colorCode) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View containerView = inflater.inflate(Layouts.ad_unit_admob_med, null);
        try {

            FrameLayout frameLayout = containerView.findViewById(ViewIds.root);
            MediaView mediaView;
            // Example: on a 2000 px tall display the root is 800 px high.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, activity.getResources().getDisplayMetrics().heightPixels * 40 / 100);
            frameLayout.setLayoutParams(params);

            // Set Background Colors
            if (containerView.findViewById(ViewIds.ll_space) != null) {
                ((CardView) containerView.findViewById(ViewIds.ll_space_card)).setCardBackgroundColor(Color.parseColor(nativeAdBackgroundColor));
            }
            ((CardView) containerView.findViewById(ViewIds.adview_card)).setCardBackgroundColor(Color.parseColor(nativeAdBackgroundColor));
            ((TextView) containerView.findViewById(ViewIds.ad_headline)).setTextColor(Color.parseColor(nativeAdTextColor));
            ((TextView) containerView.findViewById(ViewIds.ad_body)).setTextColor(Color.parseColor(nativeAdTextColor));
            ((TextView) containerView.findViewById(ViewIds.ad_call_to_action)).setBackgroundColor(Color.parseColor(nativeAdButtonColor));
            ((TextView) containerView.findViewById(ViewIds.ad_call_to_action)).setTextColor(Color.parseColor(nativeAdButtonTextColor));
            ((TextView) containerView.findViewById(ViewIds.adText)).setTextColor(Color.parseColor(nativeAdButtonTextColor));
            ((TextView) containerView.findViewById(ViewIds.adText)).setBackgroundColor(Color.parseColor(nativeAdButtonColor));

            // From here on the steps match renderExitNative, except that price and store stay
            // hidden below.
            NativeAdView adView = containerView.findViewById(ViewIds.adview);
            viewGroup.removeAllViews();
            viewGroup.addView(containerView);
            adView.setVisibility(View.INVISIBLE);

            // Set the media view. Media content will be automatically populated in the media view once
            // adView.setNativeAd() is called.
            mediaView = containerView.findViewById(ViewIds.ad_media);
            adView.setMediaView(mediaView);

            // set the views on which the system automatically populate on the call to adView.setNativeAd()
            adView.setHeadlineView(containerView.findViewById(ViewIds.ad_headline));
            adView.setBodyView(containerView.findViewById(ViewIds.ad_body));
            adView.setCallToActionView(containerView.findViewById(ViewIds.ad_call_to_action));
            adView.setIconView(containerView.findViewById(ViewIds.ad_app_icon));
            adView.setPriceView(containerView.findViewById(ViewIds.ad_price));
            adView.setStarRatingView(containerView.findViewById(ViewIds.ad_stars));
            adView.setStoreView(containerView.findViewById(ViewIds.ad_store));
            adView.setAdvertiserView(containerView.findViewById(ViewIds.ad_advertiser));

            adView.getMediaView().setMediaContent(unifiedNativeAd.getMediaContent());

            // Populate the asset views with the ad's assets.
            ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
            ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
            ((TextView) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
            if (unifiedNativeAd.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }

            // Price and store views end up GONE in both branches; only the text is set when a
            // value exists.
            if (unifiedNativeAd.getPrice() == null) {
                adView.getPriceView().setVisibility(View.GONE);
            } else {
                adView.getPriceView().setVisibility(View.GONE);
                ((TextView) adView.getPriceView()).setText(unifiedNativeAd.getPrice());
            }

            if (unifiedNativeAd.getStore() == null) {
                adView.getStoreView().setVisibility(View.GONE);
            } else {
                adView.getStoreView().setVisibility(View.GONE);
                ((TextView) adView.getStoreView()).setText(unifiedNativeAd.getStore());
            }

            if (unifiedNativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.GONE);
            } else {
                ((RatingBar) adView.getStarRatingView()).setRating(unifiedNativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            if (unifiedNativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.GONE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }

            // After binding, the consumed ad is cleared and preloadNative starts at once, so the
            // next screen can use a ready ad.
            adView.setNativeAd(unifiedNativeAd);
            //Make View visible
            adView.setVisibility(View.VISIBLE);
            //Remove Previous Ad from memory
            nativeAd = null;
            // The state must be "Start" before preloadNative is called, or preloadNative's guard
            // would refuse to load.
            admobNativeState = "Start";
            //Load Ad in memory
            preloadNative();
        } catch (Exception e) {
            Log.e("TAG", "Error" + e.getMessage());
            ((LinearLayout) containerView.findViewById(ViewIds.ll_space)).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Second medium layout, also 40% high; it shows media stretched and hides rating and
     * advertiser.
     */
    public void renderMediumNativeTwo(NativeAd unifiedNativeAd, ViewGroup viewGroup, String colorCode) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View containerView = inflater.inflate(Layouts.ad_unit_admob_med_2, null);

        try {
            MediaView mediaView;

            FrameLayout frameLayout = containerView.findViewById(ViewIds.root);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, activity.getResources().getDisplayMetrics().heightPixels * 40 / 100);
            frameLayout.setLayoutParams(params);

            // Set Background Colors
            ((TextView) containerView.findViewById(ViewIds.ad_call_to_action)).setBackgroundColor(Color.parseColor(nativeAdButtonColor));
            ((CardView) containerView.findViewById(ViewIds.mainAdsCard)).setCardBackgroundColor(Color.parseColor(nativeAdBackgroundColor));
            ((TextView) containerView.findViewById(ViewIds.ad_body)).setTextColor(Color.parseColor(nativeAdTextColor));
            ((TextView) containerView.findViewById(ViewIds.ad_headline)).setTextColor(Color.parseColor(nativeAdTextColor));
            ((TextView) containerView.findViewById(ViewIds.ad_call_to_action)).setTextColor(Color.parseColor(nativeAdButtonTextColor));
            ((TextView) containerView.findViewById(ViewIds.tvAD)).setTextColor(Color.parseColor(nativeAdButtonTextColor));
            ((TextView) containerView.findViewById(ViewIds.tvAD)).setBackgroundColor(Color.parseColor(nativeAdButtonColor));

            NativeAdView adView = containerView.findViewById(ViewIds.adview);
            viewGroup.removeAllViews();
            viewGroup.addView(containerView);

            adView.setVisibility(View.INVISIBLE);

            // Set the media view. Media content will be automatically populated in the media view once
            // adView.setNativeAd() is called.
            mediaView = containerView.findViewById(ViewIds.ad_media);
            adView.setMediaView(mediaView);

            // set the views on which the system automatically populate on the call to adView.setNativeAd()
            adView.setHeadlineView(adView.findViewById(ViewIds.ad_headline));
            adView.setBodyView(adView.findViewById(ViewIds.ad_body));
            adView.setCallToActionView(adView.findViewById(ViewIds.ad_call_to_action));
            adView.setIconView(adView.findViewById(ViewIds.ad_app_icon));
            adView.setPriceView(adView.findViewById(ViewIds.ad_price));
            adView.setStarRatingView(adView.findViewById(ViewIds.ad_stars));
            adView.setStoreView(adView.findViewById(ViewIds.ad_store));
            adView.setAdvertiserView(adView.findViewById(ViewIds.ad_advertiser));

            // FIT_XY stretches the media to fill the view, ignoring its aspect ratio.
            mediaView.setImageScaleType(ImageView.ScaleType.FIT_XY);
            adView.getMediaView().setMediaContent(unifiedNativeAd.getMediaContent());

            // Populate the asset views with the ad's assets.
            ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
            ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
            ((TextView) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
            if (unifiedNativeAd.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }

            if (unifiedNativeAd.getPrice() == null) {
                adView.getPriceView().setVisibility(View.GONE);
            } else {
                adView.getPriceView().setVisibility(View.GONE);
                ((TextView) adView.getPriceView()).setText(unifiedNativeAd.getPrice());
            }

            if (unifiedNativeAd.getStore() == null) {
                adView.getStoreView().setVisibility(View.GONE);
            } else {
                adView.getStoreView().setVisibility(View.GONE);
                ((TextView) adView.getStoreView()).setText(unifiedNativeAd.getStore());
            }

            // The rating value is set when present, but the view is hidden in every case.
            if (unifiedNativeAd.getStarRating() != null) {
                ((RatingBar) adView.getStarRatingView()).setRating(unifiedNativeAd.getStarRating().floatValue());
            }
            adView.getStarRatingView().setVisibility(View.GONE);

            if (unifiedNativeAd.getAdvertiser() != null) {
                ((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
            }
            adView.getAdvertiserView().setVisibility(View.GONE);
            adView.setNativeAd(unifiedNativeAd);
            //Make View visible
            adView.setVisibility(View.VISIBLE);
            //Remove Previous Ad from memory
            nativeAd = null;
            admobNativeState = "Start";
            //Load Ad in memory
            preloadNative();
        } catch (Exception e) {
            ((CardView) containerView.findViewById(ViewIds.mainAdsCard)).setVisibility(View.GONE);
            ((LinearLayout) containerView.findViewById(ViewIds.ll_space)).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Banner-style native at 10% of the screen height. It resizes the passed container itself
     * instead of a root inside the layout, so the container's parent must accept FrameLayout
     * parameters.
     */
    public void renderBannerNativeOne(NativeAd unifiedNativeAd, ViewGroup viewGroup, String colorCode) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View containerView = inflater.inflate(Layouts.ad_unit_admob_med_banner1, null);

        try {
            MediaView mediaView;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, activity.getResources().getDisplayMetrics().heightPixels * 10 / 100);
            // Example: a 2000 px display gives the container a height of 200 px.
            viewGroup.setLayoutParams(params);

            // The call-to-action is a MaterialButton in this layout, which is why it is registered
            // and filled through vButton.
            MaterialButton vButton = containerView.findViewById(ViewIds.ad_call_to_action);

            // Set Background Colors
            vButton.setBackgroundColor(Color.parseColor(nativeAdButtonColor));
            ((RelativeLayout) containerView.findViewById(ViewIds.mainAdsCard)).setBackgroundColor(Color.parseColor(nativeAdBackgroundColor));
            ((TextView) containerView.findViewById(ViewIds.ad_body)).setTextColor(Color.parseColor(nativeAdTextColor));
            ((TextView) containerView.findViewById(ViewIds.ad_headline)).setTextColor(Color.parseColor(nativeAdTextColor));
            vButton.setTextColor(Color.parseColor(nativeAdButtonTextColor));
            ((TextView) containerView.findViewById(ViewIds.tvAD)).setTextColor(Color.parseColor(nativeAdButtonTextColor));
            ((TextView) containerView.findViewById(ViewIds.tvAD)).setBackgroundColor(Color.parseColor(nativeAdButtonColor));

            NativeAdView adView = containerView.findViewById(ViewIds.adview);
            viewGroup.removeAllViews();
            viewGroup.addView(containerView);
            adView.setVisibility(View.INVISIBLE);

            // Set the media view. Media content will be automatically populated in the media view once
            // adView.setNativeAd() is called.
            mediaView = adView.findViewById(ViewIds.ad_media);
            adView.setMediaView(mediaView);

            // set the views on which the system automatically populate on the call to adView.setNativeAd()
            adView.setHeadlineView(adView.findViewById(ViewIds.ad_headline));
            adView.setBodyView(adView.findViewById(ViewIds.ad_body));
            adView.setCallToActionView(vButton);
            adView.setIconView(adView.findViewById(ViewIds.ad_app_icon));
            adView.setPriceView(adView.findViewById(ViewIds.ad_price));
            adView.setStarRatingView(adView.findViewById(ViewIds.ad_stars));
            adView.setStoreView(adView.findViewById(ViewIds.ad_store));
            adView.setAdvertiserView(adView.findViewById(ViewIds.ad_advertiser));

            adView.getMediaView().setMediaContent(unifiedNativeAd.getMediaContent());

            // Populate the asset views with the ad's assets.
            ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
            ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
            ((MaterialButton) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
            if (unifiedNativeAd.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }

            // The advertiser view is hidden in both branches, so only the headline, body, icon and
            // button are visible.
            if (unifiedNativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.GONE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.GONE);
            }

            adView.setNativeAd(unifiedNativeAd);
            //Make View visible
            adView.setVisibility(View.VISIBLE);
            //Remove Previous Ad from memory
            nativeAd = null;
            admobNativeState = "Start";
            //Load Ad in memory
            preloadNative();
        } catch (Exception e) {
            ((RelativeLayout) containerView.findViewById(ViewIds.mainAdsCard)).setVisibility(View.GONE);
            ((LinearLayout) containerView.findViewById(ViewIds.ll_space)).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same as renderBannerNativeOne, plus it tints ll_space with the caller's colour code, which
     * is given without a leading "#".
     */
    public void renderBannerNativeTwo(NativeAd unifiedNativeAd, ViewGroup viewGroup, String colorCode) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View containerView = inflater.inflate(Layouts.ad_unit_admob_med_banner2, null);

        try {

            MediaView mediaView;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, activity.getResources().getDisplayMetrics().heightPixels * 10 / 100);
            viewGroup.setLayoutParams(params);

            MaterialButton vButton = containerView.findViewById(ViewIds.ad_call_to_action);

            // Set Background Colors
            ((LinearLayout) containerView.findViewById(ViewIds.ll_space)).setBackgroundColor(Color.parseColor("#" + colorCode));
            vButton.setBackgroundColor(Color.parseColor(nativeAdButtonColor));
            ((RelativeLayout) containerView.findViewById(ViewIds.mainAdsCard)).setBackgroundColor(Color.parseColor(nativeAdBackgroundColor));
            ((TextView) containerView.findViewById(ViewIds.ad_body)).setTextColor(Color.parseColor(nativeAdTextColor));
            ((TextView) containerView.findViewById(ViewIds.ad_headline)).setTextColor(Color.parseColor(nativeAdTextColor));
            vButton.setTextColor(Color.parseColor(nativeAdButtonTextColor));
            ((TextView) containerView.findViewById(ViewIds.tvAD)).setTextColor(Color.parseColor(nativeAdButtonTextColor));
            ((TextView) containerView.findViewById(ViewIds.tvAD)).setBackgroundColor(Color.parseColor(nativeAdButtonColor));

            NativeAdView adView = containerView.findViewById(ViewIds.adview);
            viewGroup.removeAllViews();
            viewGroup.addView(containerView);
            adView.setVisibility(View.INVISIBLE);

            // Set the media view. Media content will be automatically populated in the media view once
            // adView.setNativeAd() is called.
            mediaView = adView.findViewById(ViewIds.ad_media);
            adView.setMediaView(mediaView);

            // set the views on which the system automatically populate on the call to adView.setNativeAd()
            adView.setHeadlineView(adView.findViewById(ViewIds.ad_headline));
            adView.setBodyView(adView.findViewById(ViewIds.ad_body));
            adView.setCallToActionView(vButton);
            adView.setIconView(adView.findViewById(ViewIds.ad_app_icon));
            adView.setPriceView(adView.findViewById(ViewIds.ad_price));
            adView.setStarRatingView(adView.findViewById(ViewIds.ad_stars));
            adView.setStoreView(adView.findViewById(ViewIds.ad_store));
            adView.setAdvertiserView(adView.findViewById(ViewIds.ad_advertiser));

            adView.getMediaView().setMediaContent(unifiedNativeAd.getMediaContent());

            // Populate the asset views with the ad's assets.
            ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
            ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
            ((MaterialButton) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
            if (unifiedNativeAd.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }

            if (unifiedNativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.GONE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.GONE);
            }

            adView.setNativeAd(unifiedNativeAd);
            //Make View visible
            adView.setVisibility(View.VISIBLE);
            //Remove Previous Ad from memory
            nativeAd = null;
            admobNativeState = "Start";
            //Load Ad in memory
            preloadNative();
        } catch (Exception e) {
            ((RelativeLayout) containerView.findViewById(ViewIds.mainAdsCard)).setVisibility(View.GONE);
            ((LinearLayout) containerView.findViewById(ViewIds.ll_space)).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Banner-slot native for the second-native cache. It uses the custom colour set and preloads
     * through preloadSecondNative, not preloadNative.
     */
    public void renderBannerNativeThree(NativeAd unifiedNativeAd, ViewGroup viewGroup) {
        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated without a parent, as the other render methods do; the layout parameters are set
        // on the container instead.
        View containerView = inflater.inflate(Layouts.ad_unit_admob_med_banner, null, false);
        MediaView mediaView;
        try {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, activity.getResources().getDisplayMetrics().heightPixels * 10 / 100);
            viewGroup.setLayoutParams(params);

            MaterialButton vButton = containerView.findViewById(ViewIds.ad_call_to_action);

            // Set Background Colors
            vButton.setBackgroundColor(Color.parseColor(customNativeAdButtonColor));
            ((RelativeLayout) containerView.findViewById(ViewIds.mainAdsCard)).setBackgroundColor(Color.parseColor(customNativeAdBackgroundColor));
            ((TextView) containerView.findViewById(ViewIds.ad_body)).setTextColor(Color.parseColor(customNativeAdTextColor));
            ((TextView) containerView.findViewById(ViewIds.ad_headline)).setTextColor(Color.parseColor(customNativeAdTextColor));
            // The custom colour fields come from parseSettings; empty values make parseColor throw
            // into the catch.
            vButton.setTextColor(Color.parseColor(customNativeAdButtonTextColor));
            ((TextView) containerView.findViewById(ViewIds.tvAD)).setTextColor(Color.parseColor(customNativeAdButtonTextColor));
            ((TextView) containerView.findViewById(ViewIds.tvAD)).setBackgroundColor(Color.parseColor(customNativeAdButtonColor));

            NativeAdView adView = containerView.findViewById(ViewIds.adview);
            viewGroup.removeAllViews();
            viewGroup.addView(containerView);
            adView.setVisibility(View.INVISIBLE);

            // Set the media view. Media content will be automatically populated in the media view once
            // adView.setNativeAd() is called.
            mediaView = adView.findViewById(ViewIds.ad_media);
            adView.setMediaView(mediaView);

            // set the views on which the system automatically populate on the call to adView.setNativeAd()
            adView.setHeadlineView(adView.findViewById(ViewIds.ad_headline));
            adView.setBodyView(adView.findViewById(ViewIds.ad_body));
            adView.setCallToActionView(vButton);
            adView.setIconView(adView.findViewById(ViewIds.ad_app_icon));
            adView.setPriceView(adView.findViewById(ViewIds.ad_price));
            adView.setStarRatingView(adView.findViewById(ViewIds.ad_stars));
            adView.setStoreView(adView.findViewById(ViewIds.ad_store));
            adView.setAdvertiserView(adView.findViewById(ViewIds.ad_advertiser));

            adView.getMediaView().setMediaContent(unifiedNativeAd.getMediaContent());

            // Populate the asset views with the ad's assets.
            ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
            ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
            ((MaterialButton) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
            if (unifiedNativeAd.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }

            if (unifiedNativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.GONE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.GONE);
            }

            // After binding, the second-native cache is cleared and reloaded so that the next
            // banner slot can render without waiting.
            adView.setNativeAd(unifiedNativeAd);
            //Make View visible
            adView.setVisibility(View.VISIBLE);
            //Remove Previous Ad from memory
            secondNativeAd = null;
            // Must be "Start" before preloadSecondNative, whose guard accepts only "Start" or
            // "Fail".
            secondNativeState = "Start";
            //Load Ad in memory
            preloadSecondNative();
        } catch (Exception e) {
            ((RelativeLayout) containerView.findViewById(ViewIds.mainAdsCard)).setVisibility(View.GONE);
            ((LinearLayout) containerView.findViewById(ViewIds.ll_space)).setVisibility(View.VISIBLE);
            reserveBannerAdSpace.equals("1");
        }
    }

    /**
     * Native for list rows, filling its container in both directions. The last argument sets the
     * card's corner radius in pixels; renderNativeByStyle passes its density argument here.
     */
    public void renderRecyclerNative(NativeAd unifiedNativeAd, ViewGroup viewGroup, String colorCode, int cornerRadius) {

        LayoutInflater inflater = activity.getLayoutInflater();
        View containerView = inflater.inflate(Layouts.ad_unit_admob_recycleview, null);
        MediaView mediaView;
        try {

            ((LinearLayout) containerView.findViewById(ViewIds.ll_space)).setBackgroundColor(Color.parseColor("#" + colorCode));

            ((CardView) containerView.findViewById(ViewIds.mainAdsCard)).setCardBackgroundColor(Color.parseColor(nativeAdBackgroundColor));
            ((MaterialButton) containerView.findViewById(ViewIds.ad_call_to_action)).setBackgroundColor(Color.parseColor(nativeAdButtonColor));
            ((MaterialButton) containerView.findViewById(ViewIds.ad_call_to_action)).setTextColor(Color.parseColor(nativeAdButtonTextColor));
            ((TextView) containerView.findViewById(ViewIds.ad_body)).setTextColor(Color.parseColor(nativeAdTextColor));
            ((TextView) containerView.findViewById(ViewIds.ad_headline)).setTextColor(Color.parseColor(nativeAdTextColor));
            ((TextView) containerView.findViewById(ViewIds.tvAD)).setTextColor(Color.parseColor(nativeAdButtonTextColor));
            ((TextView) containerView.findViewById(ViewIds.tvAD)).setBackgroundColor(Color.parseColor(nativeAdButtonColor));
            ((CardView) containerView.findViewById(ViewIds.mainAdsCard)).setRadius(cornerRadius);

            NativeAdView adView = containerView.findViewById(ViewIds.adview);

            // The root is sized to MATCH_PARENT so the row's container decides the height.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            ((RelativeLayout) containerView.findViewById(ViewIds.root)).setLayoutParams(params);
            viewGroup.removeAllViews();
            viewGroup.addView(containerView);
            adView.setVisibility(View.INVISIBLE);

            // Set the media view. Media content will be automatically populated in the media view once
            // adView.setNativeAd() is called.
            mediaView = adView.findViewById(ViewIds.ad_media);
            adView.setMediaView(mediaView);

            // set the views on which the system automatically populate on the call to adView.setNativeAd()
            adView.setHeadlineView(adView.findViewById(ViewIds.ad_headline));
            adView.setBodyView(adView.findViewById(ViewIds.ad_body));
            adView.setCallToActionView(adView.findViewById(ViewIds.ad_call_to_action));
            adView.setIconView(adView.findViewById(ViewIds.ad_app_icon));
            adView.setPriceView(adView.findViewById(ViewIds.ad_price));
            adView.setStarRatingView(adView.findViewById(ViewIds.ad_stars));
            adView.setStoreView(adView.findViewById(ViewIds.ad_store));
            adView.setAdvertiserView(adView.findViewById(ViewIds.ad_advertiser));
            // FIT_CENTER keeps the media's aspect ratio inside the media view.
            mediaView.setImageScaleType(ImageView.ScaleType.FIT_CENTER);

            adView.getMediaView().setMediaContent(unifiedNativeAd.getMediaContent());

            // Populate the asset views with the ad's assets.
            ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
            ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
            ((MaterialButton) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
            if (unifiedNativeAd.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }

            if (unifiedNativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.GONE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.GONE);
            }

            adView.setNativeAd(unifiedNativeAd);
            //Make View visible
            adView.setVisibility(View.VISIBLE);
            //Remove Previous Ad from memory
            nativeAd = null;
            admobNativeState = "Start";
            //Load Ad in memory
            preloadNative();
        } catch (Exception e) {
            e.printStackTrace();
            ((LinearLayout) containerView.findViewById(ViewIds.ll_space)).setVisibility(View.VISIBLE);
            ((CardView) containerView.findViewById(ViewIds.mainAdsCard)).setVisibility(View.GONE);
        }
    }

    /**
     * Compact native without a media view; it otherwise follows renderMediumNative, including the
     * preload after rendering.
     */
    public void renderSmallNative(NativeAd unifiedNativeAd, ViewGroup viewGroup, String colorCode) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View containerView = inflater.inflate(Layouts.ad_unit_admob_small, null);

        try {

            // Set Background Colors
            if (containerView.findViewById(ViewIds.ll_space) != null) {
                ((CardView) containerView.findViewById(ViewIds.ll_space_card)).setCardBackgroundColor(Color.parseColor(nativeAdBackgroundColor));
            }
            ((CardView) containerView.findViewById(ViewIds.adview_card)).setCardBackgroundColor(Color.parseColor(nativeAdBackgroundColor));
            ((TextView) containerView.findViewById(ViewIds.ad_headline)).setTextColor(Color.parseColor(nativeAdTextColor));
            ((TextView) containerView.findViewById(ViewIds.ad_body)).setTextColor(Color.parseColor(nativeAdTextColor));
            ((TextView) containerView.findViewById(ViewIds.ad_call_to_action)).setBackgroundColor(Color.parseColor(nativeAdButtonColor));
            ((TextView) containerView.findViewById(ViewIds.ad_call_to_action)).setTextColor(Color.parseColor(nativeAdButtonTextColor));
            ((TextView) containerView.findViewById(ViewIds.adText)).setTextColor(Color.parseColor(nativeAdButtonTextColor));
            ((TextView) containerView.findViewById(ViewIds.adText)).setBackgroundColor(Color.parseColor(nativeAdButtonColor));

            // No setMediaView call here, so the layout shows only text, icon and rating assets.
            NativeAdView adView = containerView.findViewById(ViewIds.adview);
            viewGroup.removeAllViews();
            viewGroup.addView(containerView);
            adView.setVisibility(View.INVISIBLE);

            // set the views on which the system automatically populate on the call to adView.setNativeAd()
            adView.setHeadlineView(containerView.findViewById(ViewIds.ad_headline));
            adView.setBodyView(containerView.findViewById(ViewIds.ad_body));
            adView.setCallToActionView(containerView.findViewById(ViewIds.ad_call_to_action));
            adView.setIconView(containerView.findViewById(ViewIds.ad_app_icon));
            adView.setPriceView(containerView.findViewById(ViewIds.ad_price));
            adView.setStarRatingView(containerView.findViewById(ViewIds.ad_stars));
            adView.setStoreView(containerView.findViewById(ViewIds.ad_store));
            adView.setAdvertiserView(containerView.findViewById(ViewIds.ad_advertiser));

            // Populate the asset views with the ad's assets.
            ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
            ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
            ((TextView) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
            if (unifiedNativeAd.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }

            if (unifiedNativeAd.getPrice() == null) {
                adView.getPriceView().setVisibility(View.GONE);
            } else {
                adView.getPriceView().setVisibility(View.GONE);
                ((TextView) adView.getPriceView()).setText(unifiedNativeAd.getPrice());
            }

            if (unifiedNativeAd.getStore() == null) {
                adView.getStoreView().setVisibility(View.GONE);
            } else {
                adView.getStoreView().setVisibility(View.GONE);
                ((TextView) adView.getStoreView()).setText(unifiedNativeAd.getStore());
            }

            if (unifiedNativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.GONE);
            } else {
                ((RatingBar) adView.getStarRatingView()).setRating(unifiedNativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            if (unifiedNativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.GONE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }

            adView.setNativeAd(unifiedNativeAd);
            adView.setVisibility(View.VISIBLE);

            //Remove Previous Ad from memory
            nativeAd = null;
            admobNativeState = "Start";
            //Load Ad in memory
            preloadNative();
        } catch (Exception e) {
            Log.e("TAG", "Error" + e.getMessage());
            ((LinearLayout) containerView.findViewById(ViewIds.ll_space)).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the field once, calls the callback, then clears the field, so a second call before a
     * new flow starts does nothing.
     */
    public void dismissPendingCallback() {
        AdCallback callback = pendingCloseCallback;
        if (callback != null) {
            callback.onAdClosed();
            pendingCloseCallback = null;
        }
    }

    /**
     * Side effect: when the banner is not usable, it also clears the cached view and resets the
     * state to "Start". Callers check for "Loading" first, because otherwise this call would reset
     * a load in progress.
     */
    public boolean isBannerReady() {
        boolean isFresh = (bannerAdView != null) && isBannerFresh() && bannerState.equals("Loaded");
        if (!isFresh) {
            bannerAdView = null;
            bannerState = "Start";
        }
        return isFresh;
    }

    /**
     * Same check-and-reset for the cached AdMob interstitial: it must be non-null, under four
     * hours old and "Loaded".
     */
    public boolean isAdmobInterstitialReady() {
        boolean isFresh = (admobInterstitial != null) && isAdmobInterstitialFresh() && admobInterstitialState.equals("Loaded");
        if (!isFresh) {
            admobInterstitial = null;
            admobInterstitialState = "Start";
        }
        return isFresh;
    }

    /**
     * Same check-and-reset for the main native cache.
     */
    public boolean isNativeReady() {
        boolean isFresh = (nativeAd != null) && isNativeFresh() && admobNativeState.equals("Loaded");
        if (!isFresh) {
            nativeAd = null;
            admobNativeState = "Start";
        }
        return isFresh;
    }

    /**
     * Same check-and-reset for the banner-slot native cache.
     */
    public boolean isSecondNativeReady() {
        boolean isFresh = (secondNativeAd != null) && isSecondNativeFresh() && secondNativeState.equals("Loaded");
        if (!isFresh) {
            secondNativeAd = null;
            secondNativeState = "Start";
        }
        return isFresh;
    }

    /**
     * getApplicationInfo throws NameNotFoundException for a package that is not installed, and
     * that exception is the "false" answer.
     */
    public boolean isAppInstalled(Activity activity, String packageName) {
        try {
            activity.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Returns without loading when offline, when a load is running, or when a fresh loaded ad
     * already exists. Otherwise it loads only from "Start" or "Fail".
     */
    public void loadAdmobInterstitial(Activity activity, String adMobId) {
        if (!Globals.isNetworkConnected(activity)) return;
        if (admobInterstitialState.equals("Loading")) return;
        if (isAdmobInterstitialReady()) return;
        if (admobInterstitialState.equals("Start") || admobInterstitialState.equals("Fail")) {
            // Load type 0 ignores the given id and rotates through interstitialAdIds; example: ids
            // in slots 1 and 2 alternate, with the first call (counter 1) picking slot 2.
            String idToLoad = admobLoadIdsType == 0 ? rotateAdId(ADMOB_PLATFORM, "I") : adMobId;
            admobInterstitialId = idToLoad;
            AdRequest adRequest = new AdRequest.Builder().build();
            // Set before the load call so that a second call while the request is pending returns
            // at the "Loading" guard.
            admobInterstitialState = "Loading";
            com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, idToLoad, adRequest, new LoadCallback(this, activity));
        }
    }

    /**
     * Offline, it skips to the next platform at once. Otherwise it shows a blocking dialog and
     * either shows the preloaded ad or loads slot 1, handing the dialog to DialogLoadCallback.
     */
    public void showProgressInterstitial(int requestCode, Activity context) {
        if (!Globals.isNetworkConnected(context)) {
            showNextInterstitial(requestCode, context);
            return;
        }

        // This dialog is local and goes only to the load callback; it is separate from the
        // progressDialog field.
        Dialog progressDialog = new Dialog(context, Styles.AppAlertDialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View adProgressLayout = inflater.inflate(Layouts.fb_ad_progress_dialog, null);
        progressDialog.setContentView(adProgressLayout);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

        // A preloaded ad is shown directly. The dialog is not dismissed on this path.
        com.google.android.gms.ads.interstitial.InterstitialAd preloaded = admobInterstitialPreloaded;
        if (preloaded == null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            com.google.android.gms.ads.interstitial.InterstitialAd.load(context, interstitialAdIds[1], adRequest, new DialogLoadCallback(this, progressDialog, context));
        } else {
            preloaded.show(context);
        }
    }

    /**
     * Replaces fbInterstitialAd with a new object on every call, so any earlier loaded ad is no
     * longer reachable from this manager.
     */
    public final void loadFbInterstitial(final Activity activity, String fbId) {
        // Load type 0 ignores the passed id and rotates through fbInterstitialIds; since only
        // index 0 is filled, that id is returned.
        String idToLoad = fbLoadIdsType == 0 ? rotateAdId(FACEBOOK_PLATFORM, "I") : fbId;
        fbInterstitialId = idToLoad;
        fbInterstitialAd = new InterstitialAd(activity, idToLoad);
        AbstractAdListener listener = new AbstractAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);

                // With load type 2, each error takes the next id from the stored "FACEBOOK_I" list
                // and loads it. The retries stop when the list yields an empty id.
                if (fbLoadIdsType == 2) {
                    setFbInterstitialId(AdManager.this, nextAdId(AdManager.this, FACEBOOK_PLATFORM, "I", "Next"));
                    if (!getFbInterstitialId(AdManager.this).isEmpty()) {
                        loadFbInterstitialFrom(AdManager.this, activity, getFbInterstitialId(AdManager.this));
                    }
                }
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                // After a dismissal, load type 2 restarts from the first id. Every load type then
                // loads a new ad, so one is ready for the next turn.
                if (fbLoadIdsType == 2) {
                    setFbInterstitialId(AdManager.this, nextAdId(AdManager.this, FACEBOOK_PLATFORM, "I", "First"));
                }
                loadFbInterstitialFrom(AdManager.this, activity, getFbInterstitialId(AdManager.this));
                // Dismissal is where the caller's flow continues; the callback runs after the
                // reload has been started.
                dismissPendingCallback();
            }
        };
        // The listener is attached through the load config, which is the only way this SDK wires
        // callbacks into the load.
        InterstitialAd.InterstitialLoadAdConfig loadAdConfig = fbInterstitialAd.buildLoadAdConfig().withAdListener(listener).build();
        fbInterstitialAd.loadAd(loadAdConfig);
    }

    /**
     * Load type 2 always starts both platforms from their first id and stores the remaining ids
     * for the retry lists; other types pass the caller's ids through.
     */
    public void loadInterstitials(Activity activity, String admobInterstitialId, String fbInterstitialId) {
        loadInterstitialsDirect(activity,
                admobLoadIdsType == 2 ? getNextAdId(ADMOB_PLATFORM, "I", "First") : admobInterstitialId,
                fbLoadIdsType == 2 ? getNextAdId(FACEBOOK_PLATFORM, "I", "First") : fbInterstitialId);
    }

    /**
     * The slot-3 id only gates the call; the ad shown comes from the normal interstitial sequence.
     * When the slot is "na" or empty, the callback fires at once so the caller continues.
     */
    public void showInterstitialSlotThree(int requestCode, Context activity, AdCallback adCallback) {
        if (!interstitialAdIds[3].equalsIgnoreCase("na") && !interstitialAdIds[3].isEmpty() && interstitialAdIds[3] != null) {
            showInterstitial(requestCode, activity, adCallback);
        } else {
            if (adCallback != null) {
                adCallback.onAdClosed();
            }
        }
    }

    /**
     * Pops the failed head and starts the next platform. When the list becomes empty nothing is
     * shown and the container keeps whatever the failure handler left.
     */
    public final void removeAndShowNextBanner(ViewGroup viewGroup) {
        if (bannerSequence.size() != 0) {
            bannerSequence.remove(0);
            if (bannerSequence.size() != 0) {
                showBannerForPlatform(bannerSequence.get(0), viewGroup);
            }
        }
    }

    /**
     * Same gate as showInterstitialSlotThree, using slot 4.
     */
    public void showInterstitialSlotFour(int requestCode, Context activity, AdCallback adCallback) {
        if (!interstitialAdIds[4].equalsIgnoreCase("na") && !interstitialAdIds[4].isEmpty() && interstitialAdIds[4] != null) {
            showInterstitial(requestCode, activity, adCallback);
        } else {
            if (adCallback != null) {
                adCallback.onAdClosed();
            }
        }
    }

    /**
     * Interstitial chain step: pops the head and tries the next platform. Once the list is
     * exhausted, it fires the pending callback so that the caller is never left waiting.
     */
    public final void showNextInterstitial(int requestCode, Context activity) {
        if (interstitialSequence.size() != 0) {
            interstitialSequence.remove(0);
            if (interstitialSequence.size() != 0) {
                showInterstitialAd(requestCode, interstitialSequence.get(0), activity);
                return;
            }
        }
        dismissPendingCallback();
    }

    /**
     * Same gate as showInterstitialSlotThree, using slot 5.
     */
    public void showInterstitialSlotFive(int requestCode, Context activity, AdCallback adCallback) {
        if (!interstitialAdIds[5].equalsIgnoreCase("na") && !interstitialAdIds[5].isEmpty() && interstitialAdIds[5] != null) {
            showInterstitial(requestCode, activity, adCallback);
        } else {
            if (adCallback != null) {
                adCallback.onAdClosed();
            }
        }
    }

    /**
     * Native chain step. Unlike the interstitial chain it has no callback; once the list is empty
     * it may only render a reserved placeholder.
     */
    public final void showNextNative(ViewGroup viewGroup, String screenName, String colorCode, int density) {
        if (nativeSequence.size() != 0) {
            nativeSequence.remove(0);
            if (nativeSequence.size() != 0) {
                showNativeForPlatform(nativeSequence.get(0), viewGroup, screenName, colorCode, density);
            } else {
                // nativeAd may be null here. The render call then throws inside its try block,
                // after adding the layout if the colours parse, and its catch shows the ll_space
                // placeholder so the area stays reserved.
                if (!nativeUnitId.isEmpty() && reserveNativeAdSpace.equals("1")) {
                    renderNativeByStyle(nativeAd, viewGroup, screenName, colorCode, density);
                }
            }
        }
    }

    /**
     * Background banner load into bannerAdView for a later showBannerAd. It always uses
     * bannerAdIds[1], and the kind argument is not read.
     */
    public void preloadBanner(String kind) {
        if (bannerState.equals("Loading")) return;
        if (isBannerReady()) return;
        if (!Globals.isNetworkConnected(activity)) return;
        bannerAdView = null;
        // && binds tighter than ||, so a "Fail" state reloads even when the "appBannerPreLoad"
        // flag is 0, while "Start" requires the flag to be 1 (its default).
        if (prefs.getInt("appBannerPreLoad", 1) == 1 && bannerState.equals("Start") || bannerState.equals("Fail")) {
            // An empty slot-1 id ends the preload with the state still "Start".
            bannerUnitId = bannerAdIds[1];
            if (bannerUnitId.isEmpty()) {
                return;
            }
            bannerState = "Loading";
            com.google.android.gms.ads.AdView bAdView = new com.google.android.gms.ads.AdView(activity);
            bAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            bAdView.setAdUnitId(bannerUnitId);
            AdRequest adRequest = new AdRequest.Builder().build();
            bAdView.loadAd(adRequest);
            // The listener is attached after loadAd; callbacks are delivered later on the main
            // thread, so it is in place when they fire.
            bAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    bannerAdView = null;
                    bannerState = "Fail";
                    setBannerLoadTime(new Date().getTime());
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    bannerState = "Loaded";
                    setBannerLoadTime(new Date().getTime());
                    bannerAdView = bAdView;
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }
            });
        }
    }

    /**
     * Loads into the main native cache with nativeUnitId. Preconditions match preloadBanner,
     * including the flag-versus-"Fail" precedence, but there is no network check here.
     */
    public void preloadNative() {
        if (admobNativeState.equals("Loading")) return;
        if (isNativeReady()) return;
        // Example: with "appNativePreLoad" 0, state "Start" does nothing, but state "Fail" still
        // reloads.
        if (prefs.getInt("appNativePreLoad", 1) == 1 && admobNativeState.equals("Start") || admobNativeState.equals("Fail")) {
            admobNativeState = "Loading";
            new AdLoader.Builder(activity, nativeUnitId).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd unifiedNativeAdd) {
                    nativeAd = unifiedNativeAdd;
                    admobNativeState = "Loaded";
                    setNativeLoadTime(new Date().getTime());
                }
            }).withAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    nativeAd = null;
                    admobNativeState = "Fail";
                    setNativeLoadTime(new Date().getTime());
                }
            }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build().loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Same as preloadNative, but it first replaces nativeUnitId with the given id, even when the
     * guards below return early.
     */
    public void preloadNativeWithId(String nativeId) {
        nativeUnitId = nativeId;
        if (admobNativeState.equals("Loading")) return;
        if (isNativeReady()) return;
        if (prefs.getInt("appNativePreLoad", 1) == 1 && admobNativeState.equals("Start") || admobNativeState.equals("Fail")) {
            // A null id returns before the state changes to "Loading", so a later call can still
            // try.
            if (nativeUnitId == null) {
                return;
            }
            admobNativeState = "Loading";
            new AdLoader.Builder(activity, nativeUnitId).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd unifiedNativeAdd) {
                    nativeAd = unifiedNativeAdd;
                    admobNativeState = "Loaded";
                    setNativeLoadTime(new Date().getTime());
                }
            }).withAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    nativeAd = null;
                    admobNativeState = "Fail";
                    setNativeLoadTime(new Date().getTime());
                }
            }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build().loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Loads the banner-slot native cache from nativeAdIds[4] and requires a connection, unlike
     * preloadNative.
     */
    public void preloadSecondNative() {
        if (secondNativeState.equals("Loading")) return;
        if (isSecondNativeReady()) return;
        if (!Globals.isNetworkConnected(activity)) return;
        if (prefs.getInt("appNativePreLoad", 1) == 1 && secondNativeState.equals("Start") || secondNativeState.equals("Fail")) {
            secondNativeState = "Loading";
            // The failure listener records the time as well, so the cache is treated as stale and
            // reloaded on the next request.
            new AdLoader.Builder(activity, nativeAdIds[4]).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd unifiedNativeAdd) {
                    secondNativeAd = unifiedNativeAdd;
                    secondNativeState = "Loaded";
                    setSecondNativeLoadTime(new Date().getTime());
                }
            }).withAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    secondNativeAd = null;
                    secondNativeState = "Fail";
                    setSecondNativeLoadTime(new Date().getTime());
                }
            }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build().loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * AdMob banner step of the banner chain. A usable preloaded view is shown at once; otherwise a
     * new banner is loaded straight into the container, and on failure the chain moves to the next
     * platform.
     */
    public final void showBannerAd(final ViewGroup viewGroup) {

        try {
            // No id, AdMob disabled or offline all count as failures for this platform and advance
            // the chain.
            if (bannerUnitId.isEmpty() || admobShowStatus == 0 || !Globals.isNetworkConnected(activity)) {
                removeAndShowNextBanner(viewGroup);
                return;
            }

            // A banner still loading in the background cannot be shown, so this request falls
            // through to the next platform instead of waiting.
            if (bannerState.equals("Loading")) {
                removeAndShowNextBanner(viewGroup);
            } else {

                // Called for its side effect: a stale or unusable cache is cleared to null and
                // "Start" before the decision below.
                isBannerReady();
                // After that reset the cache is either a ready view or null with "Start", so
                // needToLoad is true exactly when no ready banner exists. The single & evaluates
                // both sides, with the same result as &&.
                boolean needToLoad = (bannerAdView == null) & ((bannerState.equals("Start") || bannerState.equals("Fail")));
                if (needToLoad) {
                    bannerState = "Loading";
                    com.google.android.gms.ads.AdView bAdView = new com.google.android.gms.ads.AdView(activity);
                    bAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                    bAdView.setAdUnitId(bannerUnitId);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    bAdView.loadAd(adRequest);
                    bAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            bannerState = "Fail";
                            setBannerLoadTime(new Date().getTime());
                            if (viewGroup != null) {
                                viewGroup.removeAllViews();
                            }
                            retryBanner(AdManager.this, viewGroup);
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                            // Once this banner counts an impression, the state returns to "Start"
                            // so that preloadBanner can fetch the next banner in the background.
                            bannerState = "Start";
                            preloadBanner(ADMOB_PLATFORM);
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            // Loaded on demand: the view goes straight into the container, not
                            // into the bannerAdView cache.
                            bannerState = "Loaded";
                            setBannerLoadTime(new Date().getTime());
                            if (viewGroup != null) {
                                viewGroup.removeAllViews();
                            }
                            viewGroup.addView(bAdView);
                        }

                        @Override
                        public void onAdOpened() {
                            super.onAdOpened();
                        }

                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                        }
                    });

                } else {
                    if (viewGroup != null) {
                        viewGroup.removeAllViews();
                    }
                    // Shows the cached view. The state is reset and a new preload starts, so the
                    // next screen gets a different view object.
                    viewGroup.addView(bannerAdView);
                    bannerState = "Start";
                    preloadBanner(ADMOB_PLATFORM);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Shows the native banner ad in place of a regular banner
    public final void showNativeAd(final ViewGroup viewGroup) {
        // Banner-slot native step used when showNativeBannerAd is "1"; offline, a missing
        // nativeAdIds[4] or AdMob off all advance the banner chain.
        if (!Globals.isNetworkConnected(activity)) {
            removeAndShowNextBanner(viewGroup);
            return;
        }
        if (nativeAdIds[4].isEmpty() || admobShowStatus == 0) {
            removeAndShowNextBanner(viewGroup);
            return;
        }
        // A native still loading in the background is not awaited; the chain moves on.
        if (secondNativeState.equals("Loading")) {
            removeAndShowNextBanner(viewGroup);
        } else {
            isSecondNativeReady();
            // The on-demand path renders the loaded ad directly without storing it in
            // secondNativeAd; a failure advances the banner chain.
            if (secondNativeAd == null && (secondNativeState.equals("Start") || secondNativeState.equals("Fail"))) {
                secondNativeState = "Loading";
                new AdLoader.Builder(activity, nativeAdIds[4]).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd unifiedNativeAdd) {
                        secondNativeState = "Loaded";
                        setSecondNativeLoadTime(new Date().getTime());
                        renderBannerNativeThree(unifiedNativeAdd, viewGroup);
                    }
                }).withAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {

                        secondNativeAd = null;
                        secondNativeState = "Fail";
                        setSecondNativeLoadTime(new Date().getTime());

                        retryBanner(AdManager.this, viewGroup);
                    }
                }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build().loadAd(new AdRequest.Builder().build());
            } else {
                // A cached ad is marked "Start" before rendering; renderBannerNativeThree then
                // clears the cache and preloads the next one.
                if (secondNativeAd != null & secondNativeState.equals("Loaded")) {
                    secondNativeState = "Start";
                    renderBannerNativeThree(secondNativeAd, viewGroup);
                } else {
                    removeAndShowNextBanner(viewGroup);
                }
            }
        }
    }

    /**
     * AdMob step of the native chain, with the same decision order as showBannerAd: a load in
     * progress skips, a fresh cache renders, and otherwise a load is made with nativeUnitId and
     * renders on arrival.
     */
    public final void showNativeWithFallback(final ViewGroup viewGroup, String screenName, String colorCode, int
            density) {
        if (admobNativeState.equals("Loading")) {
            showNextNative(viewGroup, screenName, colorCode, density);
        } else {
            isNativeReady();
            if (nativeAd == null && (admobNativeState.equals("Start") || admobNativeState.equals("Fail"))) {
                admobNativeState = "Loading";
                // There is no network check in this method; an offline request ends in
                // onAdFailedToLoad and continues the chain from there.
                new AdLoader.Builder(activity, nativeUnitId).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd unifiedNativeAdd) {
                        admobNativeState = "Loaded";
                        setNativeLoadTime(new Date().getTime());
                        renderNativeByStyle(unifiedNativeAdd, viewGroup, screenName, colorCode, density);
                    }
                }).withAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {

                        nativeAd = null;
                        admobNativeState = "Fail";
                        setNativeLoadTime(new Date().getTime());
                        // A failed load marks "Fail" so that a later preload may retry, then
                        // continues with the next platform in the native chain.
                        retryNativeAd(AdManager.this, viewGroup, screenName, colorCode, density);
                    }
                }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build().loadAd(new AdRequest.Builder().build());
            } else {
                // The state is set to "Start" before rendering because the render methods clear
                // nativeAd and call preloadNative, whose guard needs "Start" or "Fail".
                if (nativeAd != null & admobNativeState.equals("Loaded")) {
                    admobNativeState = "Start";
                    renderNativeByStyle(nativeAd, viewGroup, screenName, colorCode, density);
                } else {
                    showNextNative(viewGroup, screenName, colorCode, density);
                }
            }
        }
    }

    /**
     * Audience Network banner step: a new 50-dp banner is created for each request and added to
     * the container only after it loads.
     */
    public final void showFacebookBanner(final ViewGroup viewGroup) {
        if (fbBannerId.isEmpty() || fbShowStatus == 0) {
            removeAndShowNextBanner(viewGroup);
            return;
        }
        final AdView adView = new AdView(activity, fbBannerId, AdSize.BANNER_HEIGHT_50);

        final AdListener listener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // A load error clears the container and advances the banner chain.
                viewGroup.removeAllViews();
                retryBanner(AdManager.this, viewGroup);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                viewGroup.removeAllViews();
                viewGroup.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig().withAdListener(listener).build();
        adView.loadAd(loadAdConfig);
    }

    // Names other screens call these flows by.
    public void showInterstitialAd(int requestCode, Context activity, AdCallback callback, String nextPlatform, int adShowTime) {
        // Main-flow entry point; nextPlatform, when non-empty, replaces the configured sequence,
        // and adShowTime sets the frequency cap.
        showInterstitialWithCount(requestCode, activity, callback, nextPlatform, adShowTime);
    }

    /**
     * Back-press entry point; it runs only when interstitial slot 2 is configured.
     */
    public void showBackPressAd(int requestCode, Context activity, AdCallback callback, String nextPlatform, int adShowTime) {
        showFbInterstitialSlot(requestCode, activity, callback, nextPlatform, adShowTime);
    }

    /**
     * Banner entry point used by screens; it starts the banner chain from its first platform.
     */
    public void loadBanner(ViewGroup viewGroup, String admobBannerId, String facebookBannerId) {
        showBannerFromStart(viewGroup, admobBannerId, facebookBannerId);
    }

    /**
     * Frequency cap 0 and no override: every call goes straight to the configured network
     * sequence.
     */
    public void showInterstitial(int requestCode, Context activity, AdCallback callback) {
        showInterstitialWithSequence(requestCode, activity, callback, 0, "");
    }

    /**
     * Reorders the arguments for showInterstitialWithSequence, which takes the cap before the
     * platform override.
     */
    public void showInterstitialWithCount(int requestCode, Context activity, AdCallback callback, String
            nextPlatform, int
                                              adShowTime) {
        showInterstitialWithSequence(requestCode, activity, callback, adShowTime, nextPlatform);
    }

    /**
     * Dispatches one platform name of the banner chain. Unknown or disabled platforms advance the
     * chain, and any exception stops it with nothing further shown.
     */
    public void showBannerForPlatform(String adPlatform, ViewGroup viewGroup) {
        try {
            if (adPlatform.equals(ADMOB_PLATFORM) && admobShowStatus == 1) {
                if (showNativeBannerAd.equals("1")) {
                    showNativeAd(viewGroup);
                } else {
                    // The AdMob id is rotated when the load type is 0 or 2 or the id is "random",
                    // but only if the given id is non-empty and not "na". Example: type 0 and any
                    // real id give rotateAdId's pick from bannerAdIds slots 1 and 2.
                    bannerUnitId = (admobLoadIdsType == 0 || admobLoadIdsType == 2 || bannerUnitId.equals("random"))
                            && !bannerUnitId.isEmpty() && !bannerUnitId.equalsIgnoreCase("na") ? rotateAdId(ADMOB_PLATFORM, "B") : bannerUnitId;
                    showBannerAd(viewGroup);
                }
            } else if (adPlatform.equals(FACEBOOK_PLATFORM) && fbShowStatus == 1) {
                // Same rule for Audience Network, without the "na" check; rotation returns
                // fbBannerIds[0], the only filled slot.
                fbBannerId = (fbLoadIdsType == 0 || fbLoadIdsType == 2 || fbBannerId.equals("random"))
                        && !fbBannerId.isEmpty() ? rotateAdId(FACEBOOK_PLATFORM, "B") : fbBannerId;
                showFacebookBanner(viewGroup);
            } else if (adPlatform.equals(CUSTOM_PLATFORM) && customShowStatus == 1) {
                // Custom banners have no load state; showCustomBanner advances the chain itself
                // when no custom item fits.
                showCustomBanner(viewGroup);
            } else {
                removeAndShowNextBanner(viewGroup);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Gate for the back-press flow: a valid slot-2 id runs the separate counter flow; otherwise
     * the callback fires at once.
     */
    public void showFbInterstitialSlot(int requestCode, Context activity, AdCallback callback, String
            nextPlatform, int
                                               adShowTime) {
        if (!interstitialAdIds[2].equalsIgnoreCase("na") && !interstitialAdIds[2].isEmpty()) {
            // Set only on this path, so it marks that a back-press interstitial flow has been
            // started at least once.
            showedAfterSlot = true;
            showFbInterstitialWithSequence(requestCode, activity, callback, adShowTime, nextPlatform);
        } else {
            if (callback != null) {
                callback.onAdClosed();
            }
        }
    }

    /**
     * Tries one platform of the interstitial chain. Every path either shows an ad, hands off to
     * the dialog or custom flow, or calls showNextInterstitial, which ends in the pending
     * callback.
     */
    public final void showInterstitialAd(int requestCode, String platform, Context activity) {
        if (!Globals.isNetworkConnected(AdManager.activity)) {
            showNextInterstitial(requestCode, AdManager.activity);
            return;
        }
        // The dialog is stored in the field because the countdown timer, created below, dismisses
        // it through getProgressDialog.
        progressDialog = new Dialog(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View adProgressLayout = inflater.inflate(Layouts.fb_ad_progress_dialog, null);
        progressDialog.setContentView(adProgressLayout);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        CountDownTimer timer;
        // The AdMob path requires an Activity: the context is cast for show, so passing a
        // non-Activity context throws ClassCastException.
        if (platform.equals(ADMOB_PLATFORM) && admobShowStatus == 1) {
            com.google.android.gms.ads.interstitial.InterstitialAd interstitial = admobInterstitial;
            if (interstitial == null) {
                // With the dialog setting on and slot 1 valid, a missing ad is loaded behind a
                // blocking dialog instead of being skipped.
                if (dialogInterstitialSetting.equals("1") && !interstitialAdIds[1].isEmpty() && !interstitialAdIds[1].equalsIgnoreCase("na")) {
                    showProgressInterstitial(requestCode, (Activity) activity);
                    return;
                }
                // Without the dialog setting, a load is started for next time and this turn moves
                // straight on to the next platform.
                loadAdmobInterstitial(AdManager.activity, interstitialAdIds[1]);
                showNextInterstitial(requestCode, activity);
                // Load type 2 puts the id back at the first entry, so the next failure walk starts
                // from the top of the list.
                if (admobLoadIdsType == 2) {
                    admobInterstitialId = getNextAdId(ADMOB_PLATFORM, "I", "First");
                }
                return;
            }
            // Without the pre-show dialog the ad is shown at once and the timer below is never
            // created.
            if (dialogBeforeAdShow != 1) {
                interstitial.show((Activity) activity);
                return;
            }
            progressDialog.show();
            // Shows the dialog for timerSeconds seconds (2000 ms at the default 2) and only then
            // shows the ad; the ticks do nothing.
            timer = new CountDownTimer(timerSeconds * 1000, 10) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    getProgressDialog(AdManager.this).dismiss();
                    // Reads the static admobInterstitial when the timer fires, not the local
                    // captured earlier.
                    admobInterstitial.show((Activity) activity);
                }
            };
        } else if (platform.equals(FACEBOOK_PLATFORM) && fbShowStatus == 1 && fbInterstitialAd != null) {
            // An Audience Network interstitial that has not loaded yet is reloaded for a later
            // turn, and this turn moves on to the next platform.
            if (!fbInterstitialAd.isAdLoaded()) {
                if (fbLoadIdsType == 2) {
                    fbInterstitialId = getNextAdId(FACEBOOK_PLATFORM, "I", "First");
                }
                loadFbInterstitial((Activity) activity, fbInterstitialId);
                showNextInterstitial(requestCode, activity);
                return;
            }
            if (dialogBeforeAdShow != 1) {
                fbInterstitialAd.show();
                return;
            }
            progressDialog.show();
            // Same two-second dialog pattern for Audience Network; the tick arithmetic does not
            // affect the display.
            timer = new CountDownTimer(timerSeconds * 1000, 100) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long countDown = millisUntilFinished / 10 / timerSeconds;
                }

                @Override
                public void onFinish() {
                    getProgressDialog(AdManager.this).dismiss();
                    getFbInterstitial(AdManager.this).show();
                }
            };
        } else {
            // Reached for custom entries and for any platform that is disabled, unknown or has no
            // interstitial object yet.
            if (platform.equals(CUSTOM_PLATFORM) && customShowStatus == 1) {
                // An "na" slot 1 ends the whole flow through the callback instead of trying the
                // next platform.
                if (interstitialAdIds[1].equalsIgnoreCase("na")) {
                    dismissPendingCallback();
                    return;
                }
                // The custom screen receives the pending callback; on a launch exception the flow
                // falls through to the next platform.
                AdConfig item = getInstance(AdManager.activity).getAdvertiseItem("Interstitial");
                if (item != null) {
                    try {
                        CustomIntAds_Activity.launch(AdManager.activity, pendingCloseCallback, item);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Every other case, including a missing custom item, continues the chain.
            showNextInterstitial(requestCode, activity);
            return;
        }
        // Reached only by the two countdown paths; all other branches return earlier.
        timer.start();
    }

    /**
     * Custom banner step: it shows the next custom item with the "Banner" format in rotation, or
     * advances the chain when there is none.
     */
    public final void showCustomBanner(ViewGroup viewGroup) {
        AdConfig item = getAdvertiseItem("Banner");
        if (item != null) {
            LayoutInflater inflater = LayoutInflater.from(AdManager.activity);
            // Colour parsing below has no try block. An empty or invalid colour throws to
            // showBannerForPlatform's catch, and the chain then stops without a banner.
            View adView = inflater.inflate(Layouts.cust_banner, viewGroup, false);

            CardView mainAdsCard = adView.findViewById(ViewIds.mainAdsCard);
            TextView tvAD = adView.findViewById(ViewIds.AD);
            CardView cardviewCta = adView.findViewById(ViewIds.cardviewCta);
            TextView cta = adView.findViewById(ViewIds.cta);
            TextView primary = adView.findViewById(ViewIds.primary);
            TextView secondary = adView.findViewById(ViewIds.secondary);

            cardviewCta.setCardBackgroundColor(Color.parseColor(customNativeAdButtonColor));
            cta.setTextColor(Color.parseColor(customNativeAdButtonTextColor));
            mainAdsCard.setCardBackgroundColor(Color.parseColor(customNativeAdBackgroundColor));
            primary.setTextColor(Color.parseColor(customNativeAdTextColor));
            secondary.setTextColor(Color.parseColor(customNativeAdTextColor));
            tvAD.setTextColor(Color.parseColor(customNativeAdButtonTextColor));
            tvAD.setBackgroundColor(Color.parseColor(customNativeAdButtonColor));

            ImageView icon = adView.findViewById(ViewIds.icon);

            try {
                // Glide loads the logo asynchronously; if loading fails after the banner is
                // already shown, the listener removes it and advances the chain.
                com.bumptech.glide.Glide.with(AdManager.activity)
                        .load(item.getLogoUrl())
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {

                            @Override
                            public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException error, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                                viewGroup.removeAllViews();
                                retryBanner(AdManager.this, viewGroup);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }

                        })
                        .into(icon);
            } catch (Exception e) {
                e.printStackTrace();
            }

            primary.setText(item.getAppName());
            secondary.setText(item.getShortDescription());

            View ad_call_to_action = adView.findViewById(ViewIds.cta);
            ad_call_to_action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Links containing "http" open as a web URL; any other value is treated as a
                    // package name and opened as a market details page.
                    String appUrl = item.getLink();
                    if (appUrl.contains("http")) {
                        Uri uri = Uri.parse(appUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        AdManager.activity.startActivity(intent);
                    } else {
                        AdManager.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appUrl)));
                    }

                }
            });
            viewGroup.removeAllViews();
            viewGroup.addView(adView);
            // Incremented only after the view is attached, so the next custom banner request picks
            // the following item.
            bannerShownCount++;
        } else {
            removeAndShowNextBanner(viewGroup);
        }

    }

    /**
     * Native dispatch handles only AdMob and custom; any other entry, Audience Network included,
     * is skipped to the next platform.
     */
    public final void showNativeForPlatform(String nextPlatform, ViewGroup viewGroup, String screenName, String
            colorCode, int density) {
        if (nextPlatform.equals(ADMOB_PLATFORM) && admobShowStatus == 1) {
            showNativeWithFallback(viewGroup, screenName, colorCode, density);
        } else if (nextPlatform.equals(CUSTOM_PLATFORM) && customShowStatus == 1) {
            showCustomNative(viewGroup, screenName, colorCode, density);
        } else {
            showNextNative(viewGroup, screenName, colorCode, density);
        }
    }

    /**
     * Custom native step: picks the next "Native" item in rotation, inflates the layout for the
     * screen code and binds it; with no item it advances the native chain.
     */
    public final void showCustomNative(ViewGroup viewGroup,
                                       String screenName,
                                       String colorCode, int density) {

        AdConfig item = getAdvertiseItem("Native");

        if (item != null) {
            LayoutInflater inflater = LayoutInflater.from(AdManager.activity);
            // Default layout for codes "7" and unknown ones; codes "1" to "6" replace it below
            // with their own layout and size (40%, 22% and 60% of the screen height for 1, 2 and
            // 3, full parent for 4 to 6).
            View adView = inflater.inflate(Layouts.cust_med_native, viewGroup, false);
            if (screenName.equals("1")) {
                inflater = LayoutInflater.from(AdManager.activity);
                adView = inflater.inflate(Layouts.cust_med_native, viewGroup, false);

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, AdManager.activity.getResources().getDisplayMetrics().heightPixels * 40 / 100);
                adView.setLayoutParams(params);
            } else if (screenName.equals("2")) {
                inflater = LayoutInflater.from(AdManager.activity);
                adView = inflater.inflate(Layouts.cust_small_native, viewGroup, false);

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, AdManager.activity.getResources().getDisplayMetrics().heightPixels * 22 / 100);
                adView.setLayoutParams(params);
            } else if (screenName.equals("3")) {
                inflater = LayoutInflater.from(AdManager.activity);
                adView = inflater.inflate(Layouts.cust_exit_native, viewGroup, false);

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, AdManager.activity.getResources().getDisplayMetrics().heightPixels * 60 / 100);
                adView.setLayoutParams(params);
            } else if (screenName.equals("4")) {
                inflater = LayoutInflater.from(AdManager.activity);
                adView = inflater.inflate(Layouts.cust_med_native_recyclerview, viewGroup, false);

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                adView.setLayoutParams(params);
            } else if (screenName.equals("5")) {
                inflater = LayoutInflater.from(AdManager.activity);
                adView = inflater.inflate(Layouts.cust_med_native_banner, viewGroup, false);

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                adView.setLayoutParams(params);
            } else if (screenName.equals("6")) {
                inflater = LayoutInflater.from(AdManager.activity);
                adView = inflater.inflate(Layouts.cust_med_native_banner2, viewGroup, false);

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                adView.setLayoutParams(params);
            }

            ((TextView) adView.findViewById(ViewIds.ad_call_to_action)).setBackgroundColor(Color.parseColor(customNativeAdButtonColor));
            ((CardView) adView.findViewById(ViewIds.mainAdsCard)).setCardBackgroundColor(Color.parseColor(customNativeAdBackgroundColor));
            ((TextView) adView.findViewById(ViewIds.tv_desc)).setTextColor(Color.parseColor(customNativeAdTextColor));
            ((TextView) adView.findViewById(ViewIds.tv_appname)).setTextColor(Color.parseColor(customNativeAdTextColor));
            ((TextView) adView.findViewById(ViewIds.ad_call_to_action)).setTextColor(Color.parseColor(customNativeAdButtonTextColor));
            ((TextView) adView.findViewById(ViewIds.tvAD)).setTextColor(Color.parseColor(customNativeAdButtonTextColor));
            ((TextView) adView.findViewById(ViewIds.tvAD)).setBackgroundColor(Color.parseColor(customNativeAdButtonColor));

            // The colour calls above parse outside any try block, so a bad custom colour throws to
            // the caller before these views are used.
            ImageView banner = adView.findViewById(ViewIds.iv_banner);
            ImageView icon = adView.findViewById(ViewIds.iv_logo);
            TextView appNameView = adView.findViewById(ViewIds.tv_appname);
            LinearLayout appPanel = adView.findViewById(ViewIds.ll_app_panel);
            RatingBar adStars = adView.findViewById(ViewIds.ad_stars);
            TextView tvRating = adView.findViewById(ViewIds.tv_rating);
            TextView tvDown = adView.findViewById(ViewIds.tv_download);
            TextView tvDesc = adView.findViewById(ViewIds.tv_desc);
            TextView tvInstall = adView.findViewById(ViewIds.ad_call_to_action);

            try {
                // A failed banner image removes the view and continues the native chain, even
                // though the view has already been attached by then.
                com.bumptech.glide.Glide.with(AdManager.activity)
                        .load(item.getBannerUrl())
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException error, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                                viewGroup.removeAllViews();
                                retryNativeAd(AdManager.this, viewGroup, screenName, colorCode, density);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        }).into(banner);

                com.bumptech.glide.Glide.with(AdManager.activity)
                        .load(item.getLogoUrl())
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .into(icon);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Links containing "http" get a fixed game-style title and "Play Now" with the app
            // panel hidden; package links show the app name and "Install".
            if (item.getLink().contains("http")) {
                appNameView.setText("Play & Win Coins Daily.");
                appPanel.setVisibility(View.GONE);
                tvInstall.setText("Play Now");
            } else {
                appNameView.setText(item.getAppName().trim());
                appPanel.setVisibility(View.VISIBLE);
                tvInstall.setText("Install");
            }

            // The rating must be a number; anything else makes parseFloat throw here, outside any
            // catch.
            adStars.setRating(Float.parseFloat(item.getRating()));
            // Rating and download count are shown as stored in the catalogue, with "(" ")" and "
            // +" added.
            tvRating.setText("(" + item.getRating() + ")");
            tvDown.setText(item.getDownloads() + " +");
            tvDesc.setText(item.getShortDescription().trim());

            // Same link rule as the custom banner, except that web links open in a custom tab and
            // package links go through Globals.buildPlayStoreUrl.
            tvInstall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String appUrl = item.getLink();
                    if (appUrl.contains("http")) {
                        Globals.openCustomTab(AdManager.activity, appUrl);
                    } else {
                        AdManager.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(Globals.buildPlayStoreUrl(appUrl))));
                    }

                }
            });

            viewGroup.removeAllViews();

            // This overrides the panel visibility chosen from the link above: codes 7, 4, 5 and 6
            // always hide it and the other codes always show it.
            if (screenName.equals("7") || screenName.equals("4") || screenName.equals("5") || screenName.equals("6")) {
                appPanel.setVisibility(View.GONE);
            } else {
                appPanel.setVisibility(View.VISIBLE);
            }

            viewGroup.addView(adView);
            // Advances the custom native rotation only after the view is attached.
            nativeShownCount++;

        } else {

            showNextNative(viewGroup, screenName, colorCode, density);

        }
    }

    /**
     * Takes the callers' order (container, colour, screen code, id, "", density) and reorders it
     * for showNativeSequence: the screen code and id land where the native layouts read them.
     */
    public void showNativeWrapper(ViewGroup viewGroup, String colorCode,
                                   String screenName, String admobNativeId, String
                                           facebookNativeId, int
                                           density) {
        // Forwards to the native chain with the screen code and id in the positions the chain
        // expects.
        showNativeSequence(viewGroup, screenName, admobNativeId, colorCode, facebookNativeId, density);
    }

    // Returns the first id of the list ("First") or the next stored one ("Next") and stores the rest
    public final String getNextAdId(String platform, String adType, String type) {
        // Only the "I" ad type is handled; other types return an empty id and commit an unchanged
        // editor. Example: "Next" with a stored "x,y,z" returns "x" and stores "y,z".
        String adId = "";
        SharedPreferences.Editor editor;
        // "First" returns slot 1 for AdMob or index 0 for Audience Network, and stores the
        // non-empty entries after index 0 as the remaining list.
        if (type.equals("First")) {
            editor = prefs.edit();
            if (platform.equals(ADMOB_PLATFORM)) {
                if (adType.equals("I")) {
                    adId = interstitialAdIds[1];
                    editor.putString("ADMOB_I", joinFromIndexOne(interstitialAdIds));
                }
            } else if (platform.equals(FACEBOOK_PLATFORM)) {
                if (adType.equals("I")) {
                    adId = fbInterstitialIds[0];
                    editor.putString("FACEBOOK_I", joinFromIndexOne(fbInterstitialIds));
                }
            }
        } else if (type.equals("Next")) {
            editor = prefs.edit();
            if (platform.equals(ADMOB_PLATFORM)) {
                if (adType.equals("I")) {
                    // An empty stored list yields an empty id, which the callers use as the signal
                    // to stop retrying.
                    String nextAdId = prefs.getString("ADMOB_I", "");
                    if (!nextAdId.isEmpty()) {
                        String[] platformIds = nextAdId.split(",");
                        adId = platformIds[0];
                        editor.putString("ADMOB_I", joinFromIndexOne(platformIds));
                    }
                }
            } else if (platform.equals(FACEBOOK_PLATFORM)) {
                if (adType.equals("I")) {
                    String nextAdId = prefs.getString("FACEBOOK_I", "");
                    if (!nextAdId.isEmpty()) {
                        String[] platformIds = nextAdId.split(",");
                        adId = platformIds[0];
                        editor.putString("FACEBOOK_I", joinFromIndexOne(platformIds));
                    }
                }
            }
        } else {
            // Any type other than "First" or "Next" returns the empty id without touching prefs.
            return adId;
        }
        editor.commit();
        return adId;
    }

    /**
     * Back-press counterpart of showInterstitialWithSequence: the same steps, but with the
     * back-press counters and the slot-2 gate for custom ads.
     */
    public void showFbInterstitialWithSequence(int requestCode, Context context, AdCallback callback, int customAdShowTime, String nextPlatform) {
        // Stored first so that every exit below, including a launched custom screen, can complete
        // the caller's flow.
        pendingCloseCallback = callback;
        fbInterstitialShowCount = fbInterstitialShowCount + 1;
        // With ads off, the caller continues at once through the callback.
        if (adShowStatus == 0) {
            dismissPendingCallback();
            return;
        }

        // Frequency cap: only counts divisible by customAdShowTime go to the networks. Example:
        // cap 3 sends counts 0 and 3 to the network sequence and counts 1 and 2 to a custom
        // interstitial, or straight to the callback.
        if (customAdShowTime != 0 && fbInterstitialShowCount % customAdShowTime != 0) {
            if (customAdsInterstitial.equals("1") && !interstitialAdIds[2].equalsIgnoreCase("na")) {
                AdConfig item = getInstance(AdManager.activity).getAdvertiseItem("Interstitial");
                if (item != null) {
                    try {
                        CustomIntAds_Activity.launch(activity, pendingCloseCallback, item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    dismissPendingCallback();
                }
            } else {
                dismissPendingCallback();
            }
            return;
        }

        // Counted only for turns that reach the networks, so alternate rotation ignores the capped
        // turns.
        fbInterstitialSequenceCount = fbInterstitialSequenceCount + 1;

        int showAdStatus = prefs.getInt("app_howShowAdInterstitial", 0);
        String adPlatformSequenceInterstitial = prefs.getString("app_adPlatformSequenceInterstitial", "");
        String alernateAdShowInterstitial = prefs.getString("app_alernateAdShowInterstitial", "");
        // A non-empty nextPlatform replaces the configured sequence and forces mode 0, so the
        // caller's list is used in the caller's order.
        adPlatformSequenceInterstitial = nextPlatform.isEmpty() ? adPlatformSequenceInterstitial : nextPlatform;
        showAdStatus = nextPlatform.isEmpty() ? showAdStatus : 0;

        // List of networks as ArrayList
        interstitialSequence = new ArrayList<>();
        // Mode 0 copies the sequence in order. An empty sequence, or an unknown mode, falls to the
        // else branch and closes the flow.
        if (showAdStatus == 0 && !adPlatformSequenceInterstitial.isEmpty()) {
            String[] networks = adPlatformSequenceInterstitial.split(",");
            for (int i = 0; i < networks.length; i++) {
                interstitialSequence.add(networks[i]);
            }
        } else if (showAdStatus == 1 && !alernateAdShowInterstitial.isEmpty()) {
            // Same head-then-rest construction as the banner chain, driven by
            // fbInterstitialSequenceCount.
            String[] networks = alernateAdShowInterstitial.split(",");
            for (int i = 0; i <= 10; i++) {
                if (fbInterstitialSequenceCount % networks.length == i) {
                    interstitialSequence.add(networks[i]);
                }
            }
            String[] adPlatformSequences = adPlatformSequenceInterstitial.split(",");
            for (int i = 0; i < adPlatformSequences.length; i++) {
                if (interstitialSequence.size() != 0) {
                    if (!interstitialSequence.get(0).equals(adPlatformSequences[i])) {
                        interstitialSequence.add(adPlatformSequences[i]);
                    }
                }
            }
        } else {
            // No usable sequence: the flow ends through the callback and nothing is shown.
            dismissPendingCallback();
        }

        // Starts the head platform; showNextInterstitial continues the chain from there.
        if (interstitialSequence.size() != 0) {
            showInterstitialAd(requestCode, interstitialSequence.get(0), context);
        }
    }

    /**
     * Main interstitial flow: stores the callback, applies the on/off switch and the frequency
     * cap, builds the platform list and tries its head.
     */
    public void showInterstitialWithSequence(int requestCode, Context context, AdCallback callback, int
            customAdShowTime, String nextPlatform) {
        pendingCloseCallback = callback;
        interstitialShowCount = interstitialShowCount + 1;
        if (adShowStatus == 0) {
            dismissPendingCallback();
            return;
        }

        // Example with cap 2: counts 0, 2, 4 reach the networks, while 1 and 3 take the custom or
        // callback path.
        if (customAdShowTime != 0 && interstitialShowCount % customAdShowTime != 0) {
            // Custom interstitials on capped turns need CustomAdsInterstitial "1" and slot 1 not
            // set to "na".
            if (customAdsInterstitial.equals("1") && !interstitialAdIds[1].equalsIgnoreCase("na")) {
                AdConfig item = getInstance(AdManager.activity).getAdvertiseItem("Interstitial");
                if (item != null) {
                    try {
                        CustomIntAds_Activity.launch(activity, pendingCloseCallback, item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    dismissPendingCallback();
                }
            } else {
                dismissPendingCallback();
            }
            return;
        }

        interstitialSequenceCount = interstitialSequenceCount + 1;

        int showAdStatus = prefs.getInt("app_howShowAdInterstitial", 0);
        String adPlatformSequenceInterstitial = prefs.getString("app_adPlatformSequenceInterstitial", "");
        String alernateAdShowInterstitial = prefs.getString("app_alernateAdShowInterstitial", "");
        adPlatformSequenceInterstitial = nextPlatform.isEmpty() ? adPlatformSequenceInterstitial : nextPlatform;
        // The platform override also forces mode 0 here, so alternate rotation applies only to the
        // configured sequence.
        showAdStatus = nextPlatform.isEmpty() ? showAdStatus : 0;

        // List of networks as ArrayList
        interstitialSequence = new ArrayList<>();
        if (showAdStatus == 0 && !adPlatformSequenceInterstitial.isEmpty()) {
            String[] networks = adPlatformSequenceInterstitial.split(",");
            for (int i = 0; i < networks.length; i++) {
                interstitialSequence.add(networks[i]);
            }
        } else if (showAdStatus == 1 && !alernateAdShowInterstitial.isEmpty()) {
            String[] networks = alernateAdShowInterstitial.split(",");
            for (int i = 0; i <= 10; i++) {
                if (interstitialSequenceCount % networks.length == i) {
                    interstitialSequence.add(networks[i]);
                }
            }
            String[] adPlatformSequences = adPlatformSequenceInterstitial.split(",");
            for (int i = 0; i < adPlatformSequences.length; i++) {
                if (interstitialSequence.size() != 0) {
                    if (!interstitialSequence.get(0).equals(adPlatformSequences[i])) {
                        interstitialSequence.add(adPlatformSequences[i]);
                    }
                }
            }
        } else {
            // An empty or unusable configuration closes the flow through the callback.
            dismissPendingCallback();
        }

        if (interstitialSequence.size() != 0) {
            showInterstitialAd(requestCode, interstitialSequence.get(0), context);
        }
    }

    /**
     * Public entry point that forwards to the internal app-open flow.
     */
    public void showAppOpenAd(Context context, AdCallback callback) {
        showAppOpenAdInternal(context, callback);
    }

    /**
     * App-open flow: only a custom app-open item is shown here. Every early exit fires and clears
     * the callback itself instead of going through dismissPendingCallback.
     */
    public void showAppOpenAdInternal(Context context, AdCallback callback) {
        pendingCloseCallback = callback;
        if (adShowStatus == 0) {
            if (callback != null) {
                callback.onAdClosed();
                pendingCloseCallback = null;
            }
            return;
        }

        // Reopens the same prefs file from the current activity before reading the saved app-open
        // flag.
        prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        if (!prefs.getBoolean("app_AppOpenAdStatus", false)) {
            if (pendingCloseCallback != null) {
                pendingCloseCallback.onAdClosed();
                pendingCloseCallback = null;
            }
            return;
        }

        // An "na" slot 1 turns app-open ads off without further checks.
        if (appOpenAdIds[1].equalsIgnoreCase("na")) {
            if (pendingCloseCallback != null) {
                pendingCloseCallback.onAdClosed();
                pendingCloseCallback = null;
            }
        } else {
            // A found item launches the custom app-open screen with the pending callback; with no
            // item the caller continues at once.
            AdConfig item = getInstance(AdManager.activity).getAdvertiseItem("AppOpen");
            if (item != null) {
                CustomAppOpenAds_Activity.launch(activity, pendingCloseCallback, item);
            } else {
                if (pendingCloseCallback != null) {
                    pendingCloseCallback.onAdClosed();
                    pendingCloseCallback = null;
                }
            }
        }
    }

    // Picks the custom ad of the given format in rotation by its shown count
    public AdConfig getAdvertiseItem(String type) {
        // The catalogue is loaded lazily and cached in adItems. While it stays empty, every call
        // parses prefs again.
        if (adItems.size() == 0) {
            adItems = loadAdvertiseList();
        }
        List<AdConfig> filterItems = new ArrayList<>();
        if (adItems.size() != 0) {
            for (int i = 0; i < adItems.size(); i++) {
                // Formats are matched exactly after splitting on commas, with no trimming, so
                // "Banner, Native" matches "Banner" but not "Native".
                if (!adItems.get(i).getAdFormats().isEmpty()) {
                    List<String> items = Arrays.asList(adItems.get(i).getAdFormats().split(","));
                    if (items.contains(type)) {
                        filterItems.add(adItems.get(i));
                    }
                }
            }
        }
        AdConfig item = null;
        int count = 0;
        // Each format has its own rotation counter; an unknown type uses 0 and always gets the
        // first matching item.
        switch (type) {
            case "Banner":
                count = bannerShownCount;
                break;
            case "NativeBanner":
                count = nativeBannerShownCount;
                break;
            case "Native":
                count = nativeShownCount;
                break;
            case "Interstitial":
                count = interstitialShownCount;
                break;
            case "AppOpen":
                count = appOpenShownCount;
                break;
        }

        if (filterItems.size() != 0) {
            // Picks filterItems[count mod size]. Example: 3 matching items and count 4 give index
            // 1. The loop's last value, i equal to size, never matches a remainder.
            for (int i = 0; i <= filterItems.size(); i++) {
                if (count % filterItems.size() == i) {
                    item = filterItems.get(i);
                }
            }
        }
        return item;
    }

    // Rotates through the configured ids of a platform and ad type using a stored counter
    public final String rotateAdId(String platform, String adType) {
        // Increments the stored counter for the platform and type, then returns ids[count mod n]
        // among the non-empty ids. With AdMob banners in slots 1 and 2, calls 1, 2, 3 return slot
        // 2, slot 1, slot 2. Unknown platforms or types return an empty id.
        int count = 0;
        String[] platformIds = {"", "", "", "", ""};
        SharedPreferences.Editor editor = prefs.edit();
        if (platform.equals(ADMOB_PLATFORM)) {
            switch (adType) {
                case "B":
                    platformIds = bannerAdIds;
                    // The counter is incremented before use and reset to 0 at startup, so the
                    // first pick after launch is index 1 whenever two or more ids exist.
                    count = prefs.getInt("count_admob_B", 0) + 1;
                    editor.putInt("count_admob_B", count);
                    break;
                case "N":
                    platformIds = nativeAdIds;
                    count = prefs.getInt("count_admob_N", 0) + 1;
                    editor.putInt("count_admob_N", count);
                    break;
                case "I":
                    platformIds = interstitialAdIds;
                    count = prefs.getInt("count_admob_I", 0) + 1;
                    editor.putInt("count_admob_I", count);
                    break;
            }
        } else if (platform.equals(FACEBOOK_PLATFORM)) {
            if (adType.equals("B")) {
                platformIds = fbBannerIds;
                count = prefs.getInt("count_facebook_B", 0) + 1;
                editor.putInt("count_facebook_B", count);
            } else if (adType.equals("N")) {
                platformIds = fbNativeIds;
                count = prefs.getInt("count_facebook_N", 0) + 1;
                editor.putInt("count_facebook_N", count);
            } else if (adType.equals("I")) {
                platformIds = fbInterstitialIds;
                count = prefs.getInt("count_facebook_I", 0) + 1;
                editor.putInt("count_facebook_I", count);
            } else if (adType.equals("NB")) {
                platformIds = fbNativeBannerIds;
                count = prefs.getInt("count_facebook_NB", 0) + 1;
                editor.putInt("count_facebook_NB", count);
            }
        }
        // Committed synchronously, so the next call reads the new count even if it follows
        // immediately.
        editor.commit();

        // Empty slots are dropped, so the modulus counts only configured ids; at most five fit the
        // branches below.
        ArrayList<String> ids = new ArrayList<>();
        for (String platformId : platformIds) {
            if (!platformId.isEmpty()) {
                ids.add(platformId);
            }
        }

        String adId = "";
        // Each branch handles one remainder; an all-empty id list returns the empty string.
        if (ids.size() != 0) {
            if (count % ids.size() == 0) {
                adId = ids.get(0);
            } else if (count % ids.size() == 1) {
                adId = ids.get(1);
            } else if (count % ids.size() == 2) {
                adId = ids.get(2);
            } else if (count % ids.size() == 3) {
                adId = ids.get(3);
            } else if (count % ids.size() == 4) {
                adId = ids.get(4);
            }
        }
        return adId;
    }

    /**
     * Preloads both interstitials; AdMob needs its switch on and a real id, and the load itself
     * still goes through loadAdmobInterstitial's guards.
     */
    public void loadInterstitialsDirect(Activity activity, String admobInterstitialId, String fbInterstitialId) {
        if (adShowStatus == 0) return;
        if (admobShowStatus == 1 && !admobInterstitialId.isEmpty() && !admobInterstitialId.equalsIgnoreCase("na")) {
            loadAdmobInterstitial(activity, admobInterstitialId);
        }
        // The Audience Network load is skipped when the requested id equals the one already in
        // use, so repeated calls with the same id do not replace the current ad object.
        if (fbShowStatus == 1 && !fbInterstitialId.isEmpty() && !this.fbInterstitialId.equals(fbInterstitialId)) {
            loadFbInterstitial(activity, fbInterstitialId);
        }
    }
}
