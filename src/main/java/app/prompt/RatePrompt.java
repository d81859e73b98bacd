/*
 * Routes the user to a star-rating sheet, the in-app review flow, an interstitial ad or an exit
 * sheet, chosen by string settings read from AdManager. launchFlow must run first: it creates the
 * ReviewManager, opens the rating prefs and starts the review-info request that requestReview and
 * the rate sheet's buttons then use. The stored "rate" flag turns true when the user sends a
 * rating of one or more stars and false when they tap later. Settings "1" and "2" keep offering
 * the sheet while that flag is false. The static counters firstLaunch, showCount and
 * reviewCallCount live as long as the process, so their limits count across activities.
 * showPermissionDialog stands apart, showing an overlay or manage-settings panel backed by
 * PermissionUtils.
 */
package app.prompt;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.ads.AdActivity;
import app.ads.AdCallback;
import app.ads.AdManager;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import androidx.core.content.ContextCompat;

import com.FendaVik.gallery.photos.video.CPGPV2198_2198_InitialScreens.CPGPV2198_2198_Init_ThankyouActivity;
import com.FendaVik.gallery.photos.video.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.play.core.review.ReviewInfo;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.bumptech.glide.Glide;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class RatePrompt {
    /**
     * Stays null until launchFlow runs. requestReview's callback reads it, and the rate sheet's
     * buttons write through prefsEditor.
     */
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;
    /**
     * Cleared the first time launchFlow takes the regular rating path. Later regular launches in
     * the same process then skip straight to the interstitial.
     */
    public static boolean firstLaunch = true;
    /**
     * While true, launchFlow skips both the first-launch rating path and the counted thank-you
     * prompts.
     */
    public static boolean suppressed = false;
    public static ReviewManager reviewManager;
    public static ReviewInfo reviewInfo;
    /**
     * Replaced on every launchFlow call. requestReview waits on whichever request is current, and
     * reviewInfo keeps the last successful result.
     */
    public static Task<ReviewInfo> reviewInfoTask;
    /**
     * Starts at -1, so the first requestReview call makes it 0 and the second makes it 1. Only the
     * value 1 reopens the custom sheet.
     */
    public static int reviewCallCount = -1;
    /**
     * Set to 1 to 5 by the star taps, with 0 meaning no star chosen. The later button resets it to
     * 0.
     */
    public static int starRating = 0;
    /**
     * Counts thank-you prompts shown. It is compared with ratingCompulsoryCount using <=, so a
     * count of "2" allows prompts at showCount 0, 1 and 2, three in all.
     */
    public static int showCount = 0;
    /**
     * Held statically with both buttons so they can be reached after showPermissionDialog returns.
     * Each call replaces all three.
     */
    public static Dialog permissionDialog;
    public static MaterialButton overlayButton;
    public static MaterialButton manageSettingButton;

    /**
     * Shows a full-width bottom sheet that can only be closed by its two buttons. The exit button
     * closes the whole app, and the other button just dismisses the sheet.
     */
    public static void showExitDialog(Activity activity) {

        BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.Ad2_CustomBottomSheetDialogTheme);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Starts from the dialog's current window attributes so only width, height and animation
        // change.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.windowAnimations = R.style.Ad2_DialogAnimation;
        dialog.getWindow().setAttributes(lp);
        // Back presses and outside taps do nothing, so the user must pick one of the two buttons.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // open the sheet fully expanded
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        dialog.setContentView(R.layout.ad2_exit_dialog);

        // The native ad is loaded only when the setting is "1", using the second native ad id.
        if (AdManager.nativeExitDialogSetting.equals("1")) {
            ViewGroup native_big_ad = dialog.findViewById(R.id.Cpgpv2198_native_container);
            AdManager.getInstance(activity).showNativeWrapper(native_big_ad, "EFEBEB", "1", AdManager.nativeAdIds[1], "", 0);
        }

        ImageView yes = dialog.findViewById(R.id.btn_exit);
        ImageView no = dialog.findViewById(R.id.no);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The VPN stop is attempted only when vpnEnable is "1". Any exception is ignored
                // so the exit still happens.
                if (AdManager.vpnEnable.equals("1")) {
                    try {
                        new AdActivity().stopVpn();
                    } catch (Exception e) {
                    }
                }
                // Finishes this activity and every activity below it that shares its affinity.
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

    /**
     * Shows the five-star sheet. Activity is used for the review flow and context for views,
     * toasts and intents. nextScreen is the screen that the review path may later open. Each star
     * handler repaints all five stars so the filled count always matches starRating.
     */
    public static void showRateDialog(Activity activity, Context context, Class nextScreen) {

        BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);
        dialog.setContentView(R.layout.cpgpv2198_2198_init_rate_dialog);

        ImageView txtrstar1 = dialog.findViewById(R.id.Cpgpv2198_img_start_1);
        ImageView txtrstar2 = dialog.findViewById(R.id.Cpgpv2198_img_start_2);
        ImageView txtrstar3 = dialog.findViewById(R.id.Cpgpv2198_img_start_3);
        ImageView txtrstar4 = dialog.findViewById(R.id.Cpgpv2198_img_start_4);
        ImageView txtrstar5 = dialog.findViewById(R.id.Cpgpv2198_img_start_5);
        ImageView hand = dialog.findViewById(R.id.Cpgpv2198_img_hand);

        Button later = dialog.findViewById(R.id.Cpgpv2198_btn_rate_not);
        Button send = dialog.findViewById(R.id.Cpgpv2198_btn_rate_yes);

        // Loads the hand drawable through Glide rather than setImageResource.
        Glide.with(context).load(R.drawable.cpgpv2198_2198_init_final_hand).into(hand);

        txtrstar1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtrstar1.setImageResource(R.drawable.rate_star_fill);
                txtrstar2.setImageResource(R.drawable.rate_start_empty);
                txtrstar3.setImageResource(R.drawable.rate_start_empty);
                txtrstar4.setImageResource(R.drawable.rate_start_empty);
                txtrstar5.setImageResource(R.drawable.rate_start_empty);
                // Each tap tints the stars it fills with a multiply color filter.
                txtrstar1.setColorFilter(ContextCompat.getColor(context, R.color.cpgpv2198_init_rate_button_bg_color), android.graphics.PorterDuff.Mode.MULTIPLY);
                starRating = 1;
            }
        });

        txtrstar2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtrstar1.setImageResource(R.drawable.rate_star_fill);
                txtrstar2.setImageResource(R.drawable.rate_star_fill);
                txtrstar3.setImageResource(R.drawable.rate_start_empty);
                txtrstar4.setImageResource(R.drawable.rate_start_empty);
                txtrstar5.setImageResource(R.drawable.rate_start_empty);
                txtrstar1.setColorFilter(ContextCompat.getColor(context, R.color.cpgpv2198_init_rate_button_bg_color), android.graphics.PorterDuff.Mode.MULTIPLY);
                txtrstar2.setColorFilter(ContextCompat.getColor(context, R.color.cpgpv2198_init_rate_button_bg_color), android.graphics.PorterDuff.Mode.MULTIPLY);
                starRating = 2;
            }
        });

        txtrstar3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtrstar1.setImageResource(R.drawable.rate_star_fill);
                txtrstar2.setImageResource(R.drawable.rate_star_fill);
                txtrstar3.setImageResource(R.drawable.rate_star_fill);
                txtrstar4.setImageResource(R.drawable.rate_start_empty);
                txtrstar5.setImageResource(R.drawable.rate_start_empty);
                txtrstar1.setColorFilter(ContextCompat.getColor(context, R.color.cpgpv2198_init_rate_button_bg_color), android.graphics.PorterDuff.Mode.MULTIPLY);
                txtrstar2.setColorFilter(ContextCompat.getColor(context, R.color.cpgpv2198_init_rate_button_bg_color), android.graphics.PorterDuff.Mode.MULTIPLY);
                txtrstar3.setColorFilter(ContextCompat.getColor(context, R.color.cpgpv2198_init_rate_button_bg_color), android.graphics.PorterDuff.Mode.MULTIPLY);
                starRating = 3;
            }
        });

        txtrstar4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtrstar1.setImageResource(R.drawable.rate_star_fill);
                txtrstar2.setImageResource(R.drawable.rate_star_fill);
                txtrstar3.setImageResource(R.drawable.rate_star_fill);
                txtrstar4.setImageResource(R.drawable.rate_star_fill);
                txtrstar5.setImageResource(R.drawable.rate_start_empty);
                txtrstar1.setColorFilter(ContextCompat.getColor(context, R.color.cpgpv2198_init_rate_button_bg_color), android.graphics.PorterDuff.Mode.MULTIPLY);
                txtrstar2.setColorFilter(ContextCompat.getColor(context, R.color.cpgpv2198_init_rate_button_bg_color), android.graphics.PorterDuff.Mode.MULTIPLY);
                txtrstar3.setColorFilter(ContextCompat.getColor(context, R.color.cpgpv2198_init_rate_button_bg_color), android.graphics.PorterDuff.Mode.MULTIPLY);
                txtrstar4.setColorFilter(ContextCompat.getColor(context, R.color.cpgpv2198_init_rate_button_bg_color), android.graphics.PorterDuff.Mode.MULTIPLY);
                starRating = 4;
            }
        });

        txtrstar5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtrstar1.setImageResource(R.drawable.rate_star_fill);
                txtrstar2.setImageResource(R.drawable.rate_star_fill);
                txtrstar3.setImageResource(R.drawable.rate_star_fill);
                txtrstar4.setImageResource(R.drawable.rate_star_fill);
                txtrstar5.setImageResource(R.drawable.rate_star_fill);
                txtrstar1.setColorFilter(ContextCompat.getColor(context, R.color.cpgpv2198_init_rate_button_bg_color), android.graphics.PorterDuff.Mode.MULTIPLY);
                txtrstar2.setColorFilter(ContextCompat.getColor(context, R.color.cpgpv2198_init_rate_button_bg_color), android.graphics.PorterDuff.Mode.MULTIPLY);
                txtrstar3.setColorFilter(ContextCompat.getColor(context, R.color.cpgpv2198_init_rate_button_bg_color), android.graphics.PorterDuff.Mode.MULTIPLY);
                txtrstar4.setColorFilter(ContextCompat.getColor(context, R.color.cpgpv2198_init_rate_button_bg_color), android.graphics.PorterDuff.Mode.MULTIPLY);
                txtrstar5.setColorFilter(ContextCompat.getColor(context, R.color.cpgpv2198_init_rate_button_bg_color), android.graphics.PorterDuff.Mode.MULTIPLY);
                starRating = 5;
            }
        });

        // Stores "rate" as false, so launchFlow keeps offering this sheet under settings "1" and
        // "2".
        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefsEditor.putBoolean("rate", false);
                prefsEditor.commit();
                starRating = 0;
                dialog.dismiss();
            }
        });

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, a rating of 3 gives the subject "3 Star Rating".
                String uriText = (starRating + " Star Rating");

                // All three branches treat 0 and 1–4 stars the same way. With 0 stars a toast is
                // shown and the method returns with the sheet still open. With 1 to 4 stars the
                // user is marked as rated and then either gets a thank-you toast or a mail draft.
                // Only the 5-star action differs: setting "2" runs requestReview, while "1" and
                // any other value open the store page.
                if (AdManager.ratingDialogSetting.equals("1")) {
                    if (starRating == 0) {
                        Toast.makeText(context, "Please first give some star", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (starRating == 5) {
                        // "rate" is committed before the store is opened, so the user counts as
                        // rated even if no store app can handle the link.
                        prefsEditor.putBoolean("rate", true);
                        prefsEditor.commit();
                        // The market scheme is handled by an installed store app. If none is
                        // present, startActivity throws ActivityNotFoundException and a toast is
                        // shown instead.
                        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            context.startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        prefsEditor.putBoolean("rate", true);
                        prefsEditor.commit();
                        // When this setting is "1", ratings of 1 to 4 stars close the sheet with a
                        // toast and no mail draft is opened.
                        if (AdManager.ratingDialog4StarCloseSetting.equals("1")) {
                            dialog.dismiss();
                            Toast.makeText(context, "Thank you for your review", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Both recipient and subject are passed through Uri.encode, so a 4-star
                        // subject becomes "4%20Star%20Rating" in the mailto string.
                        String uriText2 = (
                                "mailto:" + Uri.encode(AdManager.emailForRatingSetting)
                                        + "?subject=" + Uri.encode(uriText));
                        Uri uri = Uri.parse(uriText2);
                        // ACTION_SENDTO with a mailto Uri is resolved only by apps that handle
                        // mailto links.
                        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(context, "You don't have a mail app installed", Toast.LENGTH_LONG).show();
                        }
                    }

                } else if (AdManager.ratingDialogSetting.equals("2")) {
                    if (starRating == 0) {
                        Toast.makeText(context, "Please first give some star", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (starRating == 5) {
                        prefsEditor.putBoolean("rate", true);
                        prefsEditor.commit();
                        // The sheet is dismissed at the end of this handler while requestReview
                        // keeps running in the background. requestReview's follow-up then depends
                        // on how many times it has been called before.
                        requestReview(activity, nextScreen);
                    } else {
                        prefsEditor.putBoolean("rate", true);
                        prefsEditor.commit();
                        if (AdManager.ratingDialog4StarCloseSetting.equals("1")) {
                            dialog.dismiss();
                            Toast.makeText(context, "Thank you for your review", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        String uriText2 = (
                                "mailto:" + Uri.encode(AdManager.emailForRatingSetting)
                                        + "?subject=" + Uri.encode(uriText));
                        Uri uri = Uri.parse(uriText2);
                        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(context, "You don't have a mail app installed", Toast.LENGTH_LONG).show();
                        }
                    }

                } else {
                    if (starRating == 0) {
                        Toast.makeText(context, "Please first give some star", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (starRating == 5) {
                        prefsEditor.putBoolean("rate", true);
                        prefsEditor.commit();
                        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            context.startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        prefsEditor.putBoolean("rate", true);
                        prefsEditor.commit();
                        if (AdManager.ratingDialog4StarCloseSetting.equals("1")) {
                            dialog.dismiss();
                            Toast.makeText(context, "Thank you for your review", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        String uriText2 = (
                                "mailto:" + Uri.encode(AdManager.emailForRatingSetting)
                                        + "?subject=" + Uri.encode(uriText));
                        Uri uri = Uri.parse(uriText2);
                        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(context, "You don't have a mail app installed", Toast.LENGTH_LONG).show();
                        }
                    }
                }
                // Reached after a 5-star action or a mail attempt. The early returns skip it, so a
                // sheet with 0 stars stays open.
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Asks Play for review info and then runs the in-app review flow. When the flow finishes, the
     * next step depends on how many times this method has run. On the second call, if not yet
     * rated, it shows the custom dialog. On any other call it shows the thank-you interstitial or
     * the exit dialog. A null nextScreen skips all follow-up. If the review-info task fails, the
     * same follow-up runs at once.
     */
    public static void requestReview(Activity activity, Class nextScreen) {
        // Incremented before the listener is attached, so a call counts even when the request
        // fails or throws.
        ++reviewCallCount;
        try {
            // Listeners added to an already-finished gms Task still run. Without an executor they
            // run on the main thread.
            reviewInfoTask.addOnCompleteListener(task -> {
                // Without review info (no store services, for one) the follow-up runs as after a
                // finished flow.
                Task<Void> flow = task.isSuccessful()
                        ? reviewManager.launchReviewFlow(activity, reviewInfo = task.getResult()) : Tasks.forResult(null);
                // addOnCompleteListener fires whether the flow succeeded or failed, so the
                // follow-up below runs in both cases.
                flow.addOnCompleteListener(i -> {
                    if (nextScreen != null) {
                        // For example, when setting "3" starts the flow from launchFlow, this is
                        // the first call with a count of 0, so the thank-you or exit step runs. A
                        // second call, such as a 5-star send under setting "2", sees a count of 1
                        // and reopens the sheet if "rate" is still false.
                        if (reviewCallCount == 1) {
                            if (!prefs.getBoolean("rate", false)) {
                                showRateDialog(activity, activity, nextScreen);
                            }
                        } else {
                            if (AdManager.thankYouScreenSetting.equals("1")) {
                                // nextScreen opens only from onAdClosed, after the interstitial
                                // closes.
                                AdManager.getInstance(activity).showInterstitial(R.mipmap.ad_ic_launcher, activity, new AdCallback() {
                                    @Override
                                    public void onAdClosed() {
                                        activity.startActivity(new Intent(activity, nextScreen));
                                    }
                                });
                            } else {
                                showExitDialog(activity);
                            }
                        }
                    }
                });
            });
        } catch (Exception e) {
            // Exceptions, such as reviewInfoTask still being null before launchFlow has run, are
            // printed and the call ends with no follow-up.
            e.printStackTrace();
        }
    }

    /**
     * Sets up the shared rating state, then chooses the screen flow. A regular call (isThankyou
     * false) uses nextScreen. A thank-you call always routes toward
     * CPGPV2198_2198_Init_ThankyouActivity or the exit sheet and ignores nextScreen.
     */
    public static void launchFlow(Activity activity, Context context, boolean isThankyou, Class nextScreen) {
        // Every call rebuilds the manager and starts a fresh review-info request, so requestReview
        // waits on the newest one.
        reviewManager = ReviewManagerFactory.create(context);
        // The file name is the package name plus "MyPrefRating", separate from the FirstRunPrefs
        // file, so its "rate" flag is independent.
        prefs = context.getSharedPreferences(activity.getPackageName() + "MyPrefRating", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        reviewInfoTask = reviewManager.requestReviewFlow();

        // only the first regular launch goes through the in-app rating path
        if (!isThankyou && firstLaunch && !suppressed && AdManager.inAppRatingSetting.equals("1")) {

            // Cleared before any branch runs, so even the plain interstitial paths count as the
            // one first launch.
            firstLaunch = false;
            // Setting "0" never prompts; it shows the interstitial and opens nextScreen. Settings
            // "1" and "2" show the custom dialog until "rate" is true. Setting "3" goes straight
            // to the in-app review. Anything else, including an already-rated user, falls through
            // to the interstitial below.
            if (AdManager.ratingDialogSetting.equals("0")) {
                AdManager.getInstance(activity).showInterstitial(R.mipmap.ad_ic_launcher, activity, new AdCallback() {
                    @Override
                    public void onAdClosed() {
                        activity.startActivity(new Intent(activity, nextScreen));
                    }
                });
                return;
            } else if (AdManager.ratingDialogSetting.equals("1") && !prefs.getBoolean("rate", false)
                    || AdManager.ratingDialogSetting.equals("2") && !prefs.getBoolean("rate", false)) {
                showRateDialog(activity, context, nextScreen);
                return;
            } else if (AdManager.ratingDialogSetting.equals("3")) {
                requestReview(activity, nextScreen);
                return;
            }
            // Reached when setting "1" or "2" finds "rate" already true, or when the setting has
            // any value not listed above.
            AdManager.getInstance(activity).showInterstitial(R.mipmap.ad_ic_launcher, activity, new AdCallback() {
                @Override
                public void onAdClosed() {
                    activity.startActivity(new Intent(activity, nextScreen));
                }
            });

        } else {

            // Reached for every thank-you call and for regular calls after the first launch, while
            // suppressed, or when inAppRatingSetting is not "1". ratingCompulsoryCount is parsed
            // only for thank-you calls, because of the short circuit, and a non-numeric value
            // throws NumberFormatException.
            if (isThankyou && showCount <= Integer.parseInt(AdManager.ratingCompulsoryCount) && !suppressed) {
                // Incremented before anything is shown, so the prompt counts even if the user
                // dismisses it at once.
                showCount++;
                if (AdManager.ratingDialogSetting.equals("0")) {
                    AdManager.getInstance(activity).showInterstitial(R.mipmap.ad_ic_launcher, activity, new AdCallback() {
                        @Override
                        public void onAdClosed() {
                            activity.startActivity(new Intent(activity, CPGPV2198_2198_Init_ThankyouActivity.class));
                        }
                    });
                    return;
                } else if (AdManager.ratingDialogSetting.equals("1") && !prefs.getBoolean("rate", false)
                        || AdManager.ratingDialogSetting.equals("2") && !prefs.getBoolean("rate", false)) {
                    showRateDialog(activity, context, CPGPV2198_2198_Init_ThankyouActivity.class);
                    return;
                } else if (AdManager.ratingDialogSetting.equals("3")) {
                    requestReview(activity, CPGPV2198_2198_Init_ThankyouActivity.class);
                    return;
                }

                // Reached when setting "1" or "2" finds "rate" true, or when the setting is
                // unrecognised. The thank-you screen or exit sheet still follows.
                if (AdManager.thankYouScreenSetting.equals("1")) {
                    AdManager.getInstance(activity).showInterstitial(R.mipmap.ad_ic_launcher, activity, new AdCallback() {
                        @Override
                        public void onAdClosed() {
                            activity.startActivity(new Intent(activity, CPGPV2198_2198_Init_ThankyouActivity.class));
                        }
                    });
                } else {
                    showExitDialog(activity);
                }
                return;
            } else if (!isThankyou) {
                // Later regular launches never prompt and go through the interstitial straight to
                // nextScreen.
                AdManager.getInstance(activity).showInterstitial(R.mipmap.ad_ic_launcher, activity, new AdCallback() {
                    @Override
                    public void onAdClosed() {
                        activity.startActivity(new Intent(activity, nextScreen));
                    }
                });
                return;
            }

            // Thank-you calls past the compulsory count, or while suppressed, skip any rating
            // prompt.
            if (AdManager.thankYouScreenSetting.equals("1")) {
                AdManager.getInstance(activity).showInterstitial(R.mipmap.ad_ic_launcher, activity, new AdCallback() {
                    @Override
                    public void onAdClosed() {
                        activity.startActivity(new Intent(activity, CPGPV2198_2198_Init_ThankyouActivity.class));
                    }
                });
            } else {
                showExitDialog(activity);
            }
        }
    }

    /**
     * A status of 0 shows only the overlay panel, and any other value shows only the
     * manage-settings panel. Each button's label and enabled state reflect the grant at the moment
     * the dialog opens.
     */
    public static void showPermissionDialog(Activity activity, int status) {
        permissionDialog = new Dialog(activity, R.style.cpgpv2198_MyDialog);
        permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog cannot be closed by back or outside taps. It closes only when a request is
        // sent.
        permissionDialog.setCancelable(false);
        permissionDialog.setContentView(R.layout.cpgpv2198_2198_init_dialog_permisson_info);

        LinearLayout lytOverlay = permissionDialog.findViewById(R.id.Cpgpv2198_lytOverlay);
        LinearLayout lytManage = permissionDialog.findViewById(R.id.Cpgpv2198_lytManageSetting);
        overlayButton = permissionDialog.findViewById(R.id.Cpgpv2198_btnOverLay);
        manageSettingButton = permissionDialog.findViewById(R.id.Cpgpv2198_btnManageSetting);

        if (status == 0) {
            lytOverlay.setVisibility(View.VISIBLE);
            lytManage.setVisibility(View.GONE);
        } else {
            lytManage.setVisibility(View.VISIBLE);
            lytOverlay.setVisibility(View.GONE);
        }

        // A button whose permission is already granted is shown as "Permitted" and disabled, so
        // only missing permissions can be requested.
        if (!PermissionUtils.isOverlayGranted(activity)) {
            overlayButton.setText("Permit");
            overlayButton.setEnabled(true);
        } else {
            overlayButton.setText("Permitted");
            overlayButton.setEnabled(false);
        }

        if (!PermissionUtils.isManageSettingGranted(activity)) {
            manageSettingButton.setText("Permit");
            manageSettingButton.setEnabled(true);
        } else {
            manageSettingButton.setText("Permitted");
            manageSettingButton.setEnabled(false);
        }

        overlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PermissionUtils.isOverlayGranted(activity)) {
                    // Request code 100 marks the overlay request and 101 marks the manage-settings
                    // request. The dialog is then dismissed so the user returns without it.
                    PermissionUtils.requestOverlay(activity, 100);
                    if (permissionDialog.isShowing() || permissionDialog != null) {
                        permissionDialog.dismiss();
                    }
                } else {
                    // Reached if the permission was granted while the dialog stayed open. The
                    // button is relabelled and disabled without sending a request.
                    overlayButton.setText("Permitted");
                    overlayButton.setEnabled(false);
                }
            }
        });

        manageSettingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PermissionUtils.isManageSettingGranted(activity)) {
                    PermissionUtils.requestManageSetting(activity, 101, true);
                    if (permissionDialog.isShowing() || permissionDialog != null) {
                        permissionDialog.dismiss();
                    }
                } else {
                    manageSettingButton.setText("Permitted");
                    manageSettingButton.setEnabled(false);
                }
            }
        });
        permissionDialog.show();
    }
}
