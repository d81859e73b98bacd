/*
 * Static helpers used by the ad screens: a network check, a Play Store URL builder, a boolean
 * preference store in a file named after the app, and link opening in a Custom Tab. openCustomTab
 * pins the tab to Chrome when it is installed and otherwise lets the system pick the handler.
 */
package com.personal.adsdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import ads.AnimIds;
import app.ads.StringIds;

import androidx.browser.customtabs.CustomTabsIntent;


public class Globals {

    public static Boolean isNetworkConnected(Context context){
        final ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which gives false here.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static String buildPlayStoreUrl(String packageName) {
        return "https://play.google.com/store/apps/details?id="+packageName;
    }

    /**
     * The preferences file name comes from the app_name string, so this and setPrefBoolean share
     * one file. A null context or a missing key both give false.
     */
    public static Boolean getPrefBoolean(Context context, String tag) {
        if (context != null) {
            String appName = context.getString(StringIds.app_name);
            SharedPreferences sharedPreferences = context.getSharedPreferences(appName, Context.MODE_PRIVATE);
            return sharedPreferences.getBoolean(tag, false);
        }
        return false;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // An unknown package throws NameNotFoundException, which is turned into false. Flags 0
            // asks for no extra metadata.
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Both branches build the same green toolbar and slide animations. The Chrome branch also sets
     * the package, so no chooser appears. NEW_TASK allows launching from a non-activity context.
     * Any exception is printed and the call returns without opening anything.
     */
    public static void openCustomTab(Context context, String url) {
        try {
            if (isPackageInstalled(context,"com.android.chrome")) {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(Color.parseColor("#66bb6a"));
                builder.setStartAnimations(context, AnimIds.sdk_slide_in_right, AnimIds.sdk_slide_out_left);
                builder.setExitAnimations(context, AnimIds.sdk_slide_in_left, AnimIds.sdk_slide_out_right);
                CustomTabsIntent tabIntent = builder.build();
                tabIntent.intent.setPackage("com.android.chrome");
                tabIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                tabIntent.launchUrl(context, Uri.parse(url));
            } else {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(Color.parseColor("#66bb6a"));
                builder.setStartAnimations(context, AnimIds.sdk_slide_in_right, AnimIds.sdk_slide_out_left);
                builder.setExitAnimations(context, AnimIds.sdk_slide_in_left, AnimIds.sdk_slide_out_right);
                CustomTabsIntent tabIntent = builder.build();
                tabIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                tabIntent.launchUrl(context, Uri.parse(url));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void setPrefBoolean(Context context, String tag,boolean value) {
        String appName = context.getString(StringIds.app_name);
        SharedPreferences sharedPreferences = context.getSharedPreferences(appName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(tag,value);
        // commit() writes synchronously and returns only after the write, unlike apply().
        editor.commit();
    }
}
