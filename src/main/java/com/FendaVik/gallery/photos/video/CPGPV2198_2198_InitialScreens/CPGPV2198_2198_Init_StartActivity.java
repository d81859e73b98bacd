/*
 * Launches the main screen straight from onCreate without finishing, so this screen stays beneath
 * it in the back stack.
 */
package com.FendaVik.gallery.photos.video.CPGPV2198_2198_InitialScreens;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.StartBinding;

import app.prompt.RatePrompt;

public class CPGPV2198_2198_Init_StartActivity extends AppCompatActivity {
    public StartBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = StartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = new Intent(CPGPV2198_2198_Init_StartActivity.this, CPGPV2198_2198_Init_MainActivity.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back here opens RatePrompt's flow instead of the default close.
        RatePrompt.launchFlow(this, CPGPV2198_2198_Init_StartActivity.this, true, null);
    }

}
