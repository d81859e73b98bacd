/*
 * Checks and saves a user-written security question and answer, then closes. The screen reuses the
 * forgot-password layout under its own title. The back and cancel buttons both leave without
 * saving anything.
 */
package com.FendaVik.gallery.photos.video.CPGPV2198_2198_GalleryLock;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.FendaVik.gallery.photos.video.R;

import prefs.PreferenceStore;

/**
 * Opened after a first PIN is set: the user writes a question and its answer, which
 * CPGPV2198_2198_ForgotPassword later asks to reset the PIN.
 */
public class CPGPV2198_2198_SecurityQuestion extends AppCompatActivity {
    public EditText questionField;
    public EditText answerField;

    public void save() {
        String question = questionField.getText().toString().trim();
        String answer = answerField.getText().toString().trim();
        // Both values are trimmed first, so input made only of spaces counts as empty and nothing
        // is stored.
        if (question.isEmpty() || answer.isEmpty()) {
            Toast.makeText(this, "Enter a question and its answer", Toast.LENGTH_SHORT).show();
            return;
        }
        // The question goes straight into the MySharedPref file under the key security, while the
        // answer and the flag go through PreferenceStore.
        getSharedPreferences("MySharedPref", MODE_PRIVATE).edit().putString("security", question).apply();
        PreferenceStore.putString(this, "securityanswer", answer);
        // The flag is written last, so it is set only after both values have been handed over.
        PreferenceStore.putBoolean(this, "issecurityquestionset", true);
        Toast.makeText(this, "Security question saved", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.cpgpv2198_2198_forgot_password);
        ((TextView) findViewById(R.id.Cpgpv2198_title)).setText("Security Question");
        questionField = (EditText) findViewById(R.id.Cpgpv2198_edt_question);
        answerField = (EditText) findViewById(R.id.Cpgpv2198_edt_answer);
        findViewById(R.id.Cpgpv2198_backbtn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.Cpgpv2198_btn_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.Cpgpv2198_btn_submit).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                save();
            }
        });
    }
}
