/*
 * Shows the stored security question and checks the typed answer before letting the user reset the
 * PIN. Pressing Submit or Cancel first runs an interstitial through AdManager, and the real action
 * happens only in its onComplete callback. A matching answer opens CPGPV2198_2198_PinLockActivity
 * with type "forgotpassword" and closes this screen. A wrong answer vibrates and shows a toast. A
 * KeyboardWatcher, created in onResume and detached in onStop and onDestroy, slides the root view
 * up while the keyboard would cover it and back down when the keyboard closes.
 */
package com.FendaVik.gallery.photos.video.CPGPV2198_2198_GalleryLock;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.FendaVik.gallery.photos.video.R;

import app.ads.AdCallback;
import app.ads.AdManager;

import util.KeyboardWatcher;
import prefs.PreferenceStore;

public class CPGPV2198_2198_ForgotPassword extends androidx.appcompat.app.AppCompatActivity implements View.OnFocusChangeListener, KeyboardWatcher.KeyboardListener {
    /**
     * Set to this activity in onCreate. The submit callback reads it through getActivityContext
     * for the preference lookup.
     */
    public Context activityContext;
    public EditText answerField;
    public KeyboardWatcher keyboardHelper;
    public RelativeLayout cancelButton;
    public RelativeLayout submitButton;
    public View rootView;
    /**
     * Measured once in initViews and used as the bottom edge when working out how much room the
     * keyboard leaves.
     */
    public int screenHeight = 0;
    /**
     * Screen y of the root view, cached on the first keyboard open. Zero means it has not been
     * measured yet.
     */
    public int rootTop = 0;

    /**
     * Returns the stored context field, so it yields null if called before onCreate has run.
     */
    public static Context getActivityContext(CPGPV2198_2198_ForgotPassword forgotPasswordActivity) {
        return forgotPasswordActivity.activityContext;
    }

    
    /**
     * Animates from the current translation rather than from a fixed value, so a view that
     * raiseView lifted, even partway, slides back to 0 over 300 ms without jumping.
     */
    public void Cpgpv2198_setViewAnimatorWhenKeyboardClosed(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, new float[]{view.getTranslationY(), 0.0f}));
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    /**
     * Called from initViews after submitButton is assigned, because a null field here would throw.
     */
    public final void bindButtons() {
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AdManager.getInstance(CPGPV2198_2198_ForgotPassword.this).showInterstitialWithCount(R.mipmap.ad_ic_launcher, CPGPV2198_2198_ForgotPassword.this, new AdCallback() {
                    @Override
                    public void onComplete() {
                        // The comparison ignores case, so a typed "Blue" matches a stored "blue".
                        // The answer comes from PreferenceStore, while the question comes from
                        // SharedPreferences.
                        if (CPGPV2198_2198_ForgotPassword.this.answerField.getText().toString().equalsIgnoreCase(PreferenceStore.getString(CPGPV2198_2198_ForgotPassword.getActivityContext(CPGPV2198_2198_ForgotPassword.this), "securityanswer"))) {
                            Intent intent = new Intent(CPGPV2198_2198_ForgotPassword.this.getApplicationContext(), CPGPV2198_2198_PinLockActivity.class);
                            intent.putExtra("type", "forgotpassword");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            CPGPV2198_2198_ForgotPassword.this.startActivity(intent);
                            // Closing this screen keeps it from reappearing when the user leaves
                            // the PIN screen.
                            CPGPV2198_2198_ForgotPassword.this.finish();
                            return;
                        }
                        ((Vibrator) CPGPV2198_2198_ForgotPassword.this.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200);
                        Toast.makeText(CPGPV2198_2198_ForgotPassword.this.getApplicationContext(), "Enter correct answer", Toast.LENGTH_LONG).show();
                    }
                }, "", AdManager.mainClickCount);
            }
        });
        findViewById(R.id.Cpgpv2198_btn_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AdManager.getInstance(CPGPV2198_2198_ForgotPassword.this).showInterstitialWithCount(R.mipmap.ad_ic_launcher, CPGPV2198_2198_ForgotPassword.this, new AdCallback() {
                    @Override
                    public void onComplete() {
                        CPGPV2198_2198_ForgotPassword.this.finish();
                    }
                }, "", AdManager.mainClickCount);
            }
        });
    }

    /**
     * Must run after setContentView, since every lookup here reads the inflated layout.
     */
    public final void initViews() {
        this.rootView = findViewById(R.id.Cpgpv2198_rootview);
        final EditText questionField = (EditText) findViewById(R.id.Cpgpv2198_edt_question);
        findViewById(R.id.Cpgpv2198_backbtn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CPGPV2198_2198_ForgotPassword.this.onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.Cpgpv2198_title)).setText("Security");
        ((RelativeLayout) findViewById(R.id.Cpgpv2198_rl1)).setVisibility(View.GONE);
        // Reads the question from the "MySharedPref" file under key "security", a different store
        // from the one the answer is checked against.
        questionField.setText(getSharedPreferences("MySharedPref", Context.MODE_PRIVATE).getString("security", ""));
        this.answerField = (EditText) findViewById(R.id.Cpgpv2198_edt_answer);
        this.submitButton = (RelativeLayout) findViewById(R.id.Cpgpv2198_btn_submit);
        this.cancelButton = (RelativeLayout) findViewById(R.id.Cpgpv2198_btn_cancel);
        bindButtons();
        this.screenHeight = KeyboardWatcher.getScreenHeight(this);
        // Focus changes on the answer field re-trigger the keyboard check in onFocusChange.
        this.answerField.setOnFocusChangeListener(this);
    }

    
    /**
     * Always starts from 0 and ends at -distance, moving the view up by distance pixels over 300
     * ms.
     */
    public void raiseView(View view, float distance) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, new float[]{0.0f, -distance}));
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    public final void loadAds() {
        AdManager.getInstance(this).showBannerFromStart((ViewGroup) findViewById(R.id.Cpgpv2198_native_containerbanner), AdManager.bannerAdIds[1], "");
        AdManager.getInstance(this).showNativeWrapper((ViewGroup) findViewById(R.id.Cpgpv2198_native_container), "EFEBEB", "1", AdManager.nativeAdIds[1], "", 0);
    }

    @Override
    public void onKeyboardOpened(int keyboardHeight) {
        int[] rootLocation = new int[2];
        this.rootView.getLocationOnScreen(rootLocation);
        // The cached value is read before any lift, so reopening the keyboard while the view is
        // already translated does not shift the baseline.
        if (this.rootTop == 0) {
            this.rootTop = rootLocation[1];
        }
        // Space left below the root view; lift it only if the keyboard is taller
        int height = this.screenHeight - (this.rootTop + this.rootView.getHeight());
        // For example, with screenHeight 2000, rootTop 100 and root height 1200, there are 700 px
        // free; a 900 px keyboard lifts the view by 200, and a 600 px keyboard leaves it alone.
        if (keyboardHeight > height) {
            raiseView(this.rootView, keyboardHeight - height);
        }
    }

    /**
     * super.onBackPressed runs first, and then the slot interstitial is requested using
     * innerClickCount instead of mainClickCount.
     */
    public void onBackPressed() {
        super.onBackPressed();
        AdManager.getInstance(this).showFbInterstitialSlot(R.mipmap.ad_ic_launcher, this, new AdCallback() {
            @Override
            public void onComplete() {
                CPGPV2198_2198_ForgotPassword.this.finish();
            }
        }, "", AdManager.innerClickCount);
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.cpgpv2198_2198_forgot_password);
        this.activityContext = this;
        initViews();
        loadAds();
    }

    public void onDestroy() {
        super.onDestroy();
        // keyboardHelper is only assigned in onResume, so this relies on the activity having been
        // resumed at least once.
        this.keyboardHelper.removeKeyboardListener(this);
    }

    
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // Asks the watcher to re-send the current keyboard state, so focusing the field while
            // the keyboard is already open still triggers the lift.
            this.keyboardHelper.dispatchKeyboardState(this.keyboardHelper.isKeyboardVisible());
        }
    }

    public void onResume() {
        super.onResume();
        // A fresh watcher is built on each resume. The listener added here is removed in onStop,
        // so each resume and stop pair stays balanced.
        this.keyboardHelper = new KeyboardWatcher(findViewById(android.R.id.content));
        this.keyboardHelper.addKeyboardListener(this);
    }

    public void onStop() {
        super.onStop();
        this.keyboardHelper.removeKeyboardListener(this);
    }

    @Override
    public void onKeyboardClosed() {
        Cpgpv2198_setViewAnimatorWhenKeyboardClosed(this.rootView);
    }
}
