/*
 * Shows a native ad and two buttons. One closes the app's task stack; the other reopens the start
 * screen, which then launches the main screen.
 */
package com.FendaVik.gallery.photos.video.CPGPV2198_2198_InitialScreens;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.FendaVik.gallery.photos.video.R;

import app.ads.AdManager;

import app.binding.ThankYouBinding;

public class CPGPV2198_2198_Init_ThankyouActivity extends AppCompatActivity {
    public ThankYouBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ThankYouBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AdManager.getInstance(CPGPV2198_2198_Init_ThankyouActivity.this).showNativeWrapper(findViewById(R.id.Cpgpv2198_native_container), "EFEBEB", "1", AdManager.nativeAdIds[1], "", 0);

        binding.aginBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity closes this activity and every activity below it with the same
                // affinity in this task.
                finishAffinity();
            }
        });

        binding.aginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started without finishing, so this screen remains beneath the new start screen.
                Intent intent = new Intent(CPGPV2198_2198_Init_ThankyouActivity.this, CPGPV2198_2198_Init_StartActivity.class);
                startActivity(intent);
            }
        });
    }

}
