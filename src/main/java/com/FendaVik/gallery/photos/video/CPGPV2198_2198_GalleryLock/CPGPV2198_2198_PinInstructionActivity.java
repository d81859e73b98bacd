/*
 * A four-digit PIN pad guards the secure vault screen. Each digit button's tag is parsed and
 * appended to enteredPin, and the four indicator dots are redrawn from the list's size. When the
 * fourth digit arrives, the digits are joined into a string and compared, ignoring case, with the
 * stored "passwordpin" value. A match opens CPGPV2198_2198_SecureVaultActivity and finishes this
 * screen. A mismatch vibrates, shows a toast, and clears the entry 200 ms later. onCreate must
 * load both dot colours before initViews, because initViews already uses them for the
 * forgot-password text and the first dot drawing.
 */
package com.FendaVik.gallery.photos.video.CPGPV2198_2198_GalleryLock;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.AdManager;

import com.FendaVik.gallery.photos.video.CPGPV2198_2198_GalleryLock.CPGPV2198_2198_GallerySecure.CPGPV2198_2198_SecureVaultActivity;
import com.FendaVik.gallery.photos.video.R;

import java.util.ArrayList;
import java.util.Iterator;

import prefs.PreferenceStore;

public class CPGPV2198_2198_PinInstructionActivity extends androidx.appcompat.app.AppCompatActivity implements View.OnClickListener {
    public Button button0;
    public Button button1;
    public Button button2;
    public Button button3;
    public Button button4;
    public Button button5;
    public Button button6;
    public Button button7;
    public Button button8;
    public Button button9;
    public ImageView backButton;
    public View pinLockView;
    public Context activityContext;
    /**
     * Digits in the order they were tapped. resetPin replaces the list with a new one rather than
     * clearing it.
     */
    public ArrayList<Integer> enteredPin;
    public TextView titleText;
    public TextView forgotPasswordText;
    /**
     * Loaded from resources in onCreate and passed to every dot drawing as the fill colour.
     */
    public int dotFillColor ;
    /**
     * Loaded from resources in onCreate. It is used both as the dot outline colour and as the
     * forgot-password text colour.
     */
    public int dotStrokeColor ;
    public View dotOne;
    public View dotTwo;
    public View dotThree;
    public View dotFour;

    
    /**
     * Builds a new oval drawable on each call. The fill colour is applied only when filled is
     * true, and a 1 px outline in strokeColor is always drawn, so an empty dot shows as a ring.
     * The colour argument order is fill first, then stroke, which is the reverse of updateDots.
     */
    public static void styleDot(View view, int fillColor, int strokeColor, boolean filled) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setCornerRadii(new float[]{4.0f, 4.0f, 4.0f, 4.0f, 0.0f, 0.0f, 0.0f, 0.0f});
        if (filled) {
            gradientDrawable.setColor(fillColor);
        }
        gradientDrawable.setStroke(1, strokeColor);
        view.setBackgroundDrawable(gradientDrawable);
    }

    /**
     * Joins the digits in list order without separators, so [0, 4, 1, 7] becomes "0417" and the
     * leading zero is kept. An empty list gives an empty string.
     */
    public String pinToString(ArrayList<Integer> pin) {
        Iterator digits = pin.iterator();
        String pinText = "";
        while (digits.hasNext()) {
            pinText = pinText + digits.next();
        }
        return pinText;
    }

    /**
     * Fills the first pin.size() dots and outlines the rest. For example, with size 2, dots one
     * and two are filled and dots three and four are empty. Sizes 0 to 3 fall through to the last
     * line, which empties dot four. Size 4 fills all four dots, and any larger size returns
     * without changing any dot.
     */
    public void updateDots(ArrayList<Integer> pin, int strokeColor, int fillColor) {
        if (pin.size() <= 0) {
            styleDot(this.dotOne, fillColor, strokeColor, false);
            styleDot(this.dotTwo, fillColor, strokeColor, false);
            styleDot(this.dotThree, fillColor, strokeColor, false);
        } else if (pin.size() == 1) {
            styleDot(this.dotOne, fillColor, strokeColor, true);
            styleDot(this.dotTwo, fillColor, strokeColor, false);
            styleDot(this.dotThree, fillColor, strokeColor, false);
        } else if (pin.size() == 2) {
            styleDot(this.dotOne, fillColor, strokeColor, true);
            styleDot(this.dotTwo, fillColor, strokeColor, true);
            styleDot(this.dotThree, fillColor, strokeColor, false);
        } else if (pin.size() == 3) {
            styleDot(this.dotOne, fillColor, strokeColor, true);
            styleDot(this.dotTwo, fillColor, strokeColor, true);
            styleDot(this.dotThree, fillColor, strokeColor, true);
        } else {
            if (pin.size() == 4) {
                styleDot(this.dotOne, fillColor, strokeColor, true);
                styleDot(this.dotTwo, fillColor, strokeColor, true);
                styleDot(this.dotThree, fillColor, strokeColor, true);
                styleDot(this.dotFour, fillColor, strokeColor, true);
            }
            return;
        }
        styleDot(this.dotFour, fillColor, strokeColor, false);
    }

    
    /**
     * With two or more digits, only the last digit is removed and the dots are redrawn. With one
     * digit or none, the whole entry is reset, which empties all four dots.
     */
    public void onBackspace() {
        if (this.enteredPin.size() > 1) {
            this.enteredPin.remove(this.enteredPin.size() - 1);
            updateDots(this.enteredPin, this.dotStrokeColor, this.dotFillColor);
            return;
        }
        resetPin();
    }

    
    /**
     * Replaces the list and draws all four dots empty directly, without going through updateDots.
     */
    public void resetPin() {
        this.enteredPin = new ArrayList<>();
        styleDot(this.dotOne, this.dotFillColor, this.dotStrokeColor, false);
        styleDot(this.dotTwo, this.dotFillColor, this.dotStrokeColor, false);
        styleDot(this.dotThree, this.dotFillColor, this.dotStrokeColor, false);
        styleDot(this.dotFour, this.dotFillColor, this.dotStrokeColor, false);
    }

    
    /**
     * Called once per digit tap. The dots are redrawn before the length check, so the fourth dot
     * appears filled before the result is known.
     */
    public void onDigitEntered(int digit) {
        this.enteredPin.add(Integer.valueOf(digit));
        updateDots(this.enteredPin, this.dotStrokeColor, this.dotFillColor);
        // True once four or more digits are held. The list is only emptied by the delayed reset or
        // on success.
        if (this.enteredPin.size() > 3) {
            String pin = pinToString(this.enteredPin);
            // The comparison ignores case. For example, entered digits [1, 2, 3, 4] become "1234"
            // and must equal the stored "passwordpin" string.
            if (PreferenceStore.getString(this.activityContext, "passwordpin").equalsIgnoreCase(pin)) {
                startActivity(new Intent(this, CPGPV2198_2198_SecureVaultActivity.class));
                finish();
                return;
            }
            ((Vibrator) this.activityContext.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200);
            Toast.makeText(this.activityContext, "Enter correct password", Toast.LENGTH_LONG).show();
            // The reset is delayed by 200 ms so the four filled dots stay visible during the
            // vibration before they clear. The Handler is created on the UI thread, so resetPin
            // runs there.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    CPGPV2198_2198_PinInstructionActivity.this.resetPin();
                }
            }, 200);
        }
    }

    /**
     * Wires the pad buttons, the back key and the dots from inside the included pinLockView, and
     * enteredPin starts empty. The final updateDots call draws all four dots empty.
     */
    public final void initViews() {
        this.pinLockView = findViewById(R.id.Cpgpv2198_include_pinlock);
        this.enteredPin = new ArrayList<>();
        this.titleText = (TextView) findViewById(R.id.Cpgpv2198_txt_title);
        this.forgotPasswordText = (TextView) findViewById(R.id.Cpgpv2198_txt_forgotpassword);
        // The forgot-password text shares this activity's click handler, and onClick tells it
        // apart by view id.
        this.forgotPasswordText.setOnClickListener(this);
        this.forgotPasswordText.setTextColor(this.dotStrokeColor);
        this.forgotPasswordText.setVisibility(View.VISIBLE);
        this.button1 = (Button) this.pinLockView.findViewById(R.id.Cpgpv2198_btn_1);
        this.button1.setOnClickListener(this);
        this.button1.setTextColor(getResources().getColor(R.color.cpgpv2198_black));
        this.button2 = (Button) this.pinLockView.findViewById(R.id.Cpgpv2198_btn_2);
        this.button2.setOnClickListener(this);
        this.button2.setTextColor(getResources().getColor(R.color.cpgpv2198_black));
        this.button3 = (Button) this.pinLockView.findViewById(R.id.Cpgpv2198_btn_3);
        this.button3.setOnClickListener(this);
        this.button3.setTextColor(getResources().getColor(R.color.cpgpv2198_black));
        this.button4 = (Button) this.pinLockView.findViewById(R.id.Cpgpv2198_btn_4);
        this.button4.setOnClickListener(this);
        this.button4.setTextColor(getResources().getColor(R.color.cpgpv2198_black));
        this.button1.setTextColor(getResources().getColor(R.color.cpgpv2198_black));
        this.button5 = (Button) this.pinLockView.findViewById(R.id.Cpgpv2198_btn_5);
        this.button5.setOnClickListener(this);
        this.button5.setTextColor(getResources().getColor(R.color.cpgpv2198_black));
        this.button6 = (Button) this.pinLockView.findViewById(R.id.Cpgpv2198_btn_6);
        this.button6.setOnClickListener(this);
        this.button6.setTextColor(getResources().getColor(R.color.cpgpv2198_black));
        this.button7 = (Button) this.pinLockView.findViewById(R.id.Cpgpv2198_btn_7);
        this.button7.setOnClickListener(this);
        this.button7.setTextColor(getResources().getColor(R.color.cpgpv2198_black));
        this.button8 = (Button) this.pinLockView.findViewById(R.id.Cpgpv2198_btn_8);
        this.button8.setOnClickListener(this);
        this.button8.setTextColor(getResources().getColor(R.color.cpgpv2198_black));
        this.button9 = (Button) this.pinLockView.findViewById(R.id.Cpgpv2198_btn_9);
        this.button9.setOnClickListener(this);
        this.button9.setTextColor(getResources().getColor(R.color.cpgpv2198_black));
        this.button0 = (Button) this.pinLockView.findViewById(R.id.Cpgpv2198_btn_0);
        this.button0.setOnClickListener(this);
        this.button0.setTextColor(getResources().getColor(R.color.cpgpv2198_black));
        this.backButton = (ImageView) this.pinLockView.findViewById(R.id.Cpgpv2198_btn_back);
        this.backButton.setOnClickListener(this);
        this.dotOne = this.pinLockView.findViewById(R.id.Cpgpv2198_dot_one);
        this.dotTwo = this.pinLockView.findViewById(R.id.Cpgpv2198_dot_two);
        this.dotThree = this.pinLockView.findViewById(R.id.Cpgpv2198_dot_three);
        this.dotFour = this.pinLockView.findViewById(R.id.Cpgpv2198_dot_four);
        updateDots(this.enteredPin, this.dotStrokeColor, this.dotFillColor);
    }

    /**
     * Fills the banner and native containers using entry 1 of the AdManager id arrays.
     */
    public final void loadAds() {
        AdManager.getInstance(this).showBannerFromStart((ViewGroup) findViewById(R.id.Cpgpv2198_native_containerbanner), AdManager.bannerAdIds[1], "");
        AdManager.getInstance(this).showNativeWrapper((ViewGroup) findViewById(R.id.Cpgpv2198_native_container), "EFEBEB", "1", AdManager.nativeAdIds[1], "", 0);
    }

    /**
     * The digit value comes from each button's tag string, not from its id. For example, a tag "7"
     * calls onDigitEntered(7). Any exception thrown while handling a click is caught here, and
     * that click then has no effect.
     */
    public void onClick(View view) {
        try {
            if (view.getId() == R.id.Cpgpv2198_btn_1) {
                onDigitEntered(Integer.parseInt((String) view.getTag()));
            } else if (view.getId() == R.id.Cpgpv2198_btn_2) {
                onDigitEntered(Integer.parseInt((String) view.getTag()));
            } else if (view.getId() == R.id.Cpgpv2198_btn_3) {
                onDigitEntered(Integer.parseInt((String) view.getTag()));
            } else if (view.getId() == R.id.Cpgpv2198_btn_4) {
                onDigitEntered(Integer.parseInt((String) view.getTag()));
            } else if (view.getId() == R.id.Cpgpv2198_btn_5) {
                onDigitEntered(Integer.parseInt((String) view.getTag()));
            } else if (view.getId() == R.id.Cpgpv2198_btn_6) {
                onDigitEntered(Integer.parseInt((String) view.getTag()));
            } else if (view.getId() == R.id.Cpgpv2198_btn_7) {
                onDigitEntered(Integer.parseInt((String) view.getTag()));
            } else if (view.getId() == R.id.Cpgpv2198_btn_8) {
                onDigitEntered(Integer.parseInt((String) view.getTag()));
            } else if (view.getId() == R.id.Cpgpv2198_btn_9) {
                onDigitEntered(Integer.parseInt((String) view.getTag()));
            } else if (view.getId() == R.id.Cpgpv2198_btn_0) {
                onDigitEntered(Integer.parseInt((String) view.getTag()));
            } else if (view.getId() == R.id.Cpgpv2198_btn_back) {
                // The back icon deletes one digit instead of leaving the screen.
                onBackspace();
            } else if (view.getId() == R.id.Cpgpv2198_txt_forgotpassword) {
                Intent intent = new Intent(this.activityContext, CPGPV2198_2198_ForgotPassword.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Opens the security-question screen without finishing this one.
                startActivity(intent);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The colours are read before initViews because initViews uses them immediately.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.cpgpv2198_2198_pin_instruction);
        this.dotStrokeColor = getResources().getColor(R.color.cpgpv2198_pin_color);
        this.dotFillColor = getResources().getColor(R.color.cpgpv2198_kelly_3);
        this.activityContext = this;
        initViews();
        loadAds();
    }

    /**
     * The toolbar home item closes the screen. The event is still passed on to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
