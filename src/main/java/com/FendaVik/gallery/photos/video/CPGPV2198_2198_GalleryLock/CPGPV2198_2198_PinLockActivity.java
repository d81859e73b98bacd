/*
 * Runs a four-digit PIN screen that either sets a new PIN or changes the stored one, driven by the
 * integer stage. onCreate picks the starting stage from the intent's "type" extra, initViews wires
 * the keypad and four indicator dots, and each keypad tap goes through onClick to onDigitEntered,
 * which appends to enteredDigits and redraws the dots through updateDots. When the fourth digit
 * arrives, the stage decides the step: check the old PIN against the "passwordpin" preference,
 * record the new PIN, or compare the confirmation and save it. A saved PIN sets the static success
 * flag, may open the security-question screen, then opens the vault screen and finishes.
 */
package com.FendaVik.gallery.photos.video.CPGPV2198_2198_GalleryLock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.FendaVik.gallery.photos.video.CPGPV2198_2198_GalleryLock.CPGPV2198_2198_GallerySecure.CPGPV2198_2198_SecureVaultActivity;

import java.util.ArrayList;

/**
 * Registers itself as the one click listener for the keypad, the back key and the forgot-password
 * text, so onClick tells them apart by view id.
 */
public class CPGPV2198_2198_PinLockActivity extends androidx.appcompat.app.AppCompatActivity implements View.OnClickListener{


    /**
     * Static, so once a PIN is saved it stays true for the life of the process and across
     * instances of this screen; nothing here sets it back to false.
     */
    public static boolean pinSetSuccessfully = false;
   /**
    * Read from color resources in onCreate before initViews; pinColor draws every dot outline and
    * the forgot-password text, backgroundColor fills a dot once its digit is entered.
    */
   public int pinColor, backgroundColor;


    // 0: verify old PIN, 1: enter new PIN, 2 and above: confirm new PIN
    public int stage =  1;
    public Button digit1Button, digit2Button, digit3Button, digit4Button, digit5Button, digit6Button, digit7Button, digit8Button, digit9Button, digit0Button;
    public ImageView backButton;
    public View dotOne, dotTwo, dotThree, dotFour;
    public View includeView;
    public TextView forgotPasswordText;
    /**
     * Digits typed for the current step, oldest first; clearEntry replaces it with a new list
     * rather than emptying it, so a reference kept across calls goes stale.
     */
    public ArrayList<Integer> enteredDigits;
    public TextView titleText;


    /**
     * Holds the first entry of a new PIN for the confirm step; in stage 0 it briefly holds the
     * typed old PIN and is overwritten in stage 1.
     */
    public String newPassword = null;

    public Context context;
    /**
     * Taken from the "set_secure_pin" extra; when true, saving a PIN does not open the
     * security-question screen.
     */
    public boolean setSecurePin = false;
    /**
     * Builds a fresh oval drawable on each call, so dots share no drawable: the 1-pixel outline in
     * pinColor is always drawn, and the fill with backgroundColor is added only when enteredDigit
     * is true.
     */
    public static void styleDot(View dot, int backgroundColor, int pinColor, boolean enteredDigit){
        GradientDrawable dotDrawable = new GradientDrawable();
        dotDrawable.setShape(GradientDrawable.OVAL);
        dotDrawable.setCornerRadii(new float[]{4f,4f,4f,4f,0,0,0,0});
        if(enteredDigit)
            dotDrawable.setColor(backgroundColor);
        dotDrawable.setStroke(1, pinColor);
        dot.setBackgroundDrawable(dotDrawable);
    }

    /**
     * Joins the digits in order with no separator, e.g. [1, 2, 0, 4] gives "1204".
     */
    public String digitsToString(ArrayList<Integer> digits){
        String Cpgpv2198_digitString = "";
        for(int Cpgpv2198_digit : digits)
            Cpgpv2198_digitString+=Cpgpv2198_digit;
        return Cpgpv2198_digitString;
    }

    /**
     * Fills one dot per entered digit, left to right. Sizes zero to three style the first three
     * dots here and fall through to the shared line below that unfills the fourth; size four fills
     * all four and returns early so the fourth stays filled. E.g. two digits: dots one and two
     * filled, three and four empty.
     */
    public void updateDots(ArrayList<Integer> digits, int pinColor, int backgroundColor){
        if(digits.size() <=0 ) {
            styleDot(dotOne, backgroundColor, pinColor, false);
            styleDot(dotTwo, backgroundColor, pinColor, false);
            styleDot(dotThree, backgroundColor, pinColor, false);
        }
        else if(digits.size() == 1){
            styleDot(dotOne, backgroundColor, pinColor, true);
            styleDot(dotTwo, backgroundColor, pinColor, false);
            styleDot(dotThree, backgroundColor, pinColor, false);
        }
        else if(digits.size() == 2){
            styleDot(dotOne, backgroundColor, pinColor, true);
            styleDot(dotTwo, backgroundColor, pinColor, true);
            styleDot(dotThree, backgroundColor, pinColor, false);
        }
        else if(digits.size() == 3){
            styleDot(dotOne, backgroundColor, pinColor, true);
            styleDot(dotTwo, backgroundColor, pinColor, true);
            styleDot(dotThree, backgroundColor, pinColor, true);
        }
        else if(digits.size() == 4){
            styleDot(dotOne, backgroundColor, pinColor, true);
            styleDot(dotTwo, backgroundColor, pinColor, true);
            styleDot(dotThree, backgroundColor, pinColor, true);
            styleDot(dotFour, backgroundColor, pinColor, true);
            return;
        }
        else {
            // more than four digits: leave the dots unchanged
            return;
        }

        // Reached only for zero to three digits, where the fourth dot must appear empty.
        styleDot(dotFour, backgroundColor, pinColor, false);

    }

    /**
     * Sets the title from stage; in the confirm stage it also clears the entry, which is what
     * empties the four digits just recorded as the new PIN.
     */
    public void updatePrompt(){
        prefs.PreferenceStore.getString(context, "passwordpin");
        if(this.stage == 0){
            titleText.setText("Enter your old password");
        }
        else if(this.stage == 1){
            titleText.setText("Set a new password");
        }
        else{
            titleText.setText("Confirm new password");
            clearEntry();
        }
    }

    /**
     * Drops the newest digit and redraws the dots; with one digit or none it calls clearEntry
     * instead, resetting the list and all four dots. E.g. [3, 7] becomes [3], while [3] becomes
     * empty.
     */
    public void removeLastDigit(){
        if(this.enteredDigits.size() > 1){
            this.enteredDigits.remove(this.enteredDigits.size() - 1);
            updateDots(this.enteredDigits, this.pinColor, this.backgroundColor);
        }
        else {
            clearEntry();
        }

    }

    /**
     * Draws all four dots unfilled directly instead of going through updateDots.
     */
    public void clearEntry(){
        this.enteredDigits = new ArrayList<>();
        styleDot(dotOne, this.backgroundColor, this.pinColor, false);
        styleDot(dotTwo, this.backgroundColor, this.pinColor, false);
        styleDot(dotThree, this.backgroundColor, this.pinColor, false);
        styleDot(dotFour, this.backgroundColor, this.pinColor, false);
    }

    /**
     * Appends the digit in both branches; only when the list already held a digit can the new size
     * reach four, so the length check sits in the first branch. At four digits the stage chooses
     * the action: record the new PIN, verify the old one, or confirm and save.
     */
    public void onDigitEntered(int digit){
        if(this.enteredDigits.size() > 0) {
            this.enteredDigits.add(digit);
            updateDots(this.enteredDigits, this.pinColor, this.backgroundColor);

            // Fires when the fourth digit lands: taps 1, 2, 3 only fill dots, the next tap acts.
            if(this.enteredDigits.size() > 3) {
                if (this.stage == 1) {
                    this.newPassword = digitsToString(this.enteredDigits);
                    // Advancing to stage 2 before updatePrompt makes it show the confirm title and
                    // clear the four digits just recorded.
                    this.stage += 1;
                    updatePrompt();
                }
                else if (this.stage == 0) {
                    // Reads the stored PIN from the "passwordpin" preference and compares it with
                    // the typed digits; for digit strings equalsIgnoreCase behaves like equals.
                    String oldPass = prefs.PreferenceStore.getString(this.context, "passwordpin");
                    this.newPassword = digitsToString(this.enteredDigits);
                    if (this.newPassword.equalsIgnoreCase(oldPass)) {
                        // A match moves to stage 1 so the user next sets the new PIN, where
                        // newPassword is replaced.
                        this.stage += 1;
                        updatePrompt();
                    } else {
                        Vibrator vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
                        // Vibrates for 200 ms and schedules a clear after the same delay on a
                        // Handler bound to this thread's looper.
                        vibrator.vibrate(200);
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                clearEntry();
                            }
                        }, 200);

                        Toast.makeText(this.context, "Please Enter Corrent Password", Toast.LENGTH_SHORT).show();
                    }

                    // Runs after match and mismatch alike; after a match it is needed because
                    // updatePrompt clears only in the confirm stage, so otherwise the old PIN's
                    // four digits would stay and the next tap would act on five digits.
                    clearEntry();
                } else if (this.stage >= 2) {
                    // Compares the first entry kept in newPassword with this confirmation; only on
                    // a match is the PIN written to the "passwordpin" preference.
                    if (newPassword.equalsIgnoreCase(digitsToString(this.enteredDigits))) {
                        //Password Set.
                        prefs.PreferenceStore.putString(this.context, "passwordpin", this.newPassword);

                        Toast.makeText(getApplicationContext(), "Password set successfully", Toast.LENGTH_LONG).show();
                        pinSetSuccessfully = true;

                        // Reads the "issecurityquestionset" flag so the question screen opens only
                        // when no question is stored yet.
                        boolean questionset = prefs.PreferenceStore.getBoolean(getApplicationContext(), "issecurityquestionset");

                        // The question screen is offered only for a first-time PIN, type
                        // "newpassword", and only when set_secure_pin was not passed as true.
                        if (!setSecurePin && getIntent().getStringExtra("type").equals("newpassword")) {
                            if (!questionset) {
                                Intent i = new Intent(getApplicationContext(), CPGPV2198_2198_SecurityQuestion.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);
                            }
                        }
                        // Reports success to a caller that started this screen for a result, then
                        // opens the vault screen and finishes this one.
                        setResult(Activity.RESULT_OK, new Intent());
                        startActivity(new Intent(CPGPV2198_2198_PinLockActivity.this, CPGPV2198_2198_SecureVaultActivity.class));
                        finish();
                    } else {
                        // A mismatch leaves stage and newPassword as they are, so after the 200 ms
                        // delayed clear the user retries the confirmation against the same first
                        // entry.
                        Vibrator vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
                        vibrator.vibrate(200);
                        Toast.makeText(context, "Enter correct password", Toast.LENGTH_LONG).show();
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                clearEntry();
                            }
                        }, 200);
                        Toast.makeText(getApplicationContext(), "Enter correct password", Toast.LENGTH_LONG).show();


                    }
                }

            }

        }
        else {
            this.enteredDigits.add(digit);
            updateDots(this.enteredDigits, this.pinColor, this.backgroundColor);
        }
    }


    /**
     * Must run after setContentView and after pinColor is set, since it looks up views and colors
     * the forgot-password text; it also creates enteredDigits, which every later digit call relies
     * on. Keypad buttons, back key and dots are found inside the included keypad view, not the
     * whole screen.
     */
    public final void initViews() {
        includeView = findViewById(com.FendaVik.gallery.photos.video.R.id.Cpgpv2198_include_pinlock);
        this.enteredDigits = new ArrayList<>();
        titleText = (TextView) findViewById(com.FendaVik.gallery.photos.video.R.id.Cpgpv2198_txt_title);
        forgotPasswordText = (TextView)findViewById(com.FendaVik.gallery.photos.video.R.id.Cpgpv2198_txt_forgotpassword);
        forgotPasswordText.setOnClickListener(this);
        forgotPasswordText.setTextColor(this.pinColor);
        digit1Button = (Button)includeView.findViewById(com.FendaVik.gallery.photos.video.R.id.Cpgpv2198_btn_1);
        digit1Button.setOnClickListener(this);
        digit1Button.setTextColor(getResources().getColor(com.FendaVik.gallery.photos.video.R.color.cpgpv2198_black));
        digit2Button = (Button)includeView.findViewById(com.FendaVik.gallery.photos.video.R.id.Cpgpv2198_btn_2);
        digit2Button.setOnClickListener(this);
        digit2Button.setTextColor(getResources().getColor(com.FendaVik.gallery.photos.video.R.color.cpgpv2198_black));
        digit3Button = (Button) includeView.findViewById(com.FendaVik.gallery.photos.video.R.id.Cpgpv2198_btn_3);
        digit3Button.setOnClickListener(this);
        digit3Button.setTextColor(getResources().getColor(com.FendaVik.gallery.photos.video.R.color.cpgpv2198_black));
        digit4Button = (Button)includeView.findViewById(com.FendaVik.gallery.photos.video.R.id.Cpgpv2198_btn_4);
        digit4Button.setOnClickListener(this);
        digit4Button.setTextColor(getResources().getColor(com.FendaVik.gallery.photos.video.R.color.cpgpv2198_black));
        digit1Button.setTextColor(getResources().getColor(com.FendaVik.gallery.photos.video.R.color.cpgpv2198_black));

        digit5Button = (Button)includeView.findViewById(com.FendaVik.gallery.photos.video.R.id.Cpgpv2198_btn_5);
        digit5Button.setOnClickListener(this);
        digit5Button.setTextColor(getResources().getColor(com.FendaVik.gallery.photos.video.R.color.cpgpv2198_black));
        digit6Button = (Button)includeView.findViewById(com.FendaVik.gallery.photos.video.R.id.Cpgpv2198_btn_6);
        digit6Button.setOnClickListener(this);
        digit6Button.setTextColor(getResources().getColor(com.FendaVik.gallery.photos.video.R.color.cpgpv2198_black));
        digit7Button = (Button)includeView.findViewById(com.FendaVik.gallery.photos.video.R.id.Cpgpv2198_btn_7);
        digit7Button.setOnClickListener(this);
        digit7Button.setTextColor(getResources().getColor(com.FendaVik.gallery.photos.video.R.color.cpgpv2198_black));
        digit8Button = (Button)includeView.findViewById(com.FendaVik.gallery.photos.video.R.id.Cpgpv2198_btn_8);
        digit8Button.setOnClickListener(this);
        digit8Button.setTextColor(getResources().getColor(com.FendaVik.gallery.photos.video.R.color.cpgpv2198_black));
        digit9Button = (Button)includeView.findViewById(com.FendaVik.gallery.photos.video.R.id.Cpgpv2198_btn_9);
        digit9Button.setOnClickListener(this);
        digit9Button.setTextColor(getResources().getColor(com.FendaVik.gallery.photos.video.R.color.cpgpv2198_black));
        digit0Button = (Button)includeView.findViewById(com.FendaVik.gallery.photos.video.R.id.Cpgpv2198_btn_0);
        digit0Button.setOnClickListener(this);
        digit0Button.setTextColor(getResources().getColor(com.FendaVik.gallery.photos.video.R.color.cpgpv2198_black));
        backButton = (ImageView)includeView.findViewById(com.FendaVik.gallery.photos.video.R.id.Cpgpv2198_btn_back);
        backButton.setOnClickListener(this);
        dotOne = includeView.findViewById(com.FendaVik.gallery.photos.video.R.id.Cpgpv2198_dot_one);
        dotTwo = includeView.findViewById(com.FendaVik.gallery.photos.video.R.id.Cpgpv2198_dot_two);
        dotThree = includeView.findViewById(com.FendaVik.gallery.photos.video.R.id.Cpgpv2198_dot_three);
        dotFour = includeView.findViewById(com.FendaVik.gallery.photos.video.R.id.Cpgpv2198_dot_four);

        // Shows all four dots empty, since the list was just created.
        updateDots(this.enteredDigits,pinColor,backgroundColor);
    }

    @Override
    public void onClick(View view) {
        if( view.getId() == com.FendaVik.gallery.photos.video.R.id.Cpgpv2198_btn_1 ||
            view.getId() == com.FendaVik.gallery.photos.video.R.id.Cpgpv2198_btn_2 ||
            view.getId()== com.FendaVik.gallery.photos.video.R.id.Cpgpv2198_btn_3 ||
            view.getId()== com.FendaVik.gallery.photos.video.R.id.Cpgpv2198_btn_4 ||
            view.getId() == com.FendaVik.gallery.photos.video.R.id.Cpgpv2198_btn_5 ||
            view.getId() == com.FendaVik.gallery.photos.video.R.id.Cpgpv2198_btn_6 ||
            view.getId() == com.FendaVik.gallery.photos.video.R.id.Cpgpv2198_btn_7 ||
            view.getId() == com.FendaVik.gallery.photos.video.R.id.Cpgpv2198_btn_8 ||
            view.getId() == com.FendaVik.gallery.photos.video.R.id.Cpgpv2198_btn_9 ||
            view.getId() == com.FendaVik.gallery.photos.video.R.id.Cpgpv2198_btn_0){
            // The digit comes from the button's tag, not its id or text; the tag must be a String
            // holding an integer, or the cast or parseInt throws.
            onDigitEntered(Integer.parseInt((String)view.getTag()));
        }
        else if(view.getId() == com.FendaVik.gallery.photos.video.R.id.Cpgpv2198_btn_back){
            // The back key removes one digit rather than leaving the screen.
            removeLastDigit();
        }
        else if(view.getId() == com.FendaVik.gallery.photos.video.R.id.Cpgpv2198_txt_forgotpassword){

        }
    }

    /**
     * Order matters: colors and context are set before initViews uses them, and stage is set from
     * the "type" extra before updatePrompt shows the title. "changepassword" starts at stage 0 to
     * check the old PIN; "newpassword" and "forgotpassword" start at stage 1, and any other value
     * keeps the field's initial 1.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.FendaVik.gallery.photos.video.R.layout.cpgpv2198_2198_activity_pin_lock);
        pinColor = this.getResources().getColor(com.FendaVik.gallery.photos.video.R.color.cpgpv2198_pin_color);
        backgroundColor = this.getResources().getColor(com.FendaVik.gallery.photos.video.R.color.cpgpv2198_kelly_3);
        context = this;
        if (getIntent() != null) {
            switch (getIntent().getStringExtra("type")) {
                case "newpassword":
                    this.stage = 1;
                    break;
                case "changepassword":
                    this.stage = 0;
                    break;
                case "forgotpassword":
                    this.stage = 1;
                    break;
            }
            setSecurePin = getIntent().getBooleanExtra("set_secure_pin", false);
        }
        initViews();
        updatePrompt();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()== android.R.id.home) {

            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
