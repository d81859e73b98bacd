/*
 * Shows one saved image, given by the "path" extra, and offers delete and share for it. Both
 * actions first go through an interstitial on the main click count and do their work in
 * onAdClosed. Delete opens a confirmation dialog and removes the file on confirm; share sends the
 * file through a FileProvider URI. Back navigation, from the button or the system, shows an
 * interstitial on the inner click count and finishes in its callback. A successful delete reuses
 * that route to leave the screen.
 */
package com.FendaVik.gallery.photos.video.CPGPV2198_2198_Browser.CPGPV2198_2198_StatusSaver;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.ads.AdCallback;
import app.ads.AdManager;
import app.binding.ImageSavedBinding;

import com.FendaVik.gallery.photos.video.R;

import java.io.File;

import statussaver.LocaleActivity;

import com.bumptech.glide.Glide;

public class CPGPV2198_2198_ImageSavedActivity extends LocaleActivity {

    /**
     * Read later by the delete and share callbacks, so it has to be set in onCreate before either
     * button is used.
     */
    public String imagePath;
    public ImageSavedBinding binding;

    public void onBackPressed() {
        AdManager.getInstance(this).showInterstitialWithCount(R.mipmap.ad_ic_launcher, this, new AdCallback() {
            @Override
            public void onAdClosed() {
                CPGPV2198_2198_ImageSavedActivity.this.finish();
            }
        }, "", AdManager.innerClickCount);

    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ImageSavedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AdManager.getInstance(this).showBannerFromStart(binding.nativeContainer1, AdManager.bannerAdIds[1], "");

        binding.back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Null when the launching intent carries no "path" extra.
        imagePath = getIntent().getStringExtra("path");

        binding.image.setVisibility(View.VISIBLE);
        Glide.with(this).load(imagePath).into(binding.image);

        binding.delete.setVisibility(View.VISIBLE);

        binding.delete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AdManager.getInstance(CPGPV2198_2198_ImageSavedActivity.this).showInterstitialWithCount(R.mipmap.ad_ic_launcher, CPGPV2198_2198_ImageSavedActivity.this, new AdCallback() {
                    @Override
                    public void onAdClosed() {
                        // Built anew on each confirmation, so its buttons capture this dialog
                        // instance.
                        final Dialog dialog = new Dialog(CPGPV2198_2198_ImageSavedActivity.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        // A back press closes the dialog without deleting anything.
                        dialog.setCancelable(true);
                        dialog.setContentView(R.layout.cpgpv2198_2198_delete_dialog);
                        // A transparent window background leaves only the inflated layout visible.
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.findViewById(R.id.Cpgpv2198_btn_cancel).setOnClickListener(new View.OnClickListener() {
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });

                        dialog.findViewById(R.id.Cpgpv2198_btn_okay).setOnClickListener(new View.OnClickListener() {
                            public void onClick(View view) {
                                // The dialog is cancelled before deleting. When the file cannot
                                // be removed, the screen stays and no "Delete" toast shows.
                                dialog.cancel();
                                try {
                                    // A successful delete goes through onBackPressed, so an
                                    // interstitial shows before the screen closes, and the toast
                                    // follows once that call returns.
                                    if (!new File(CPGPV2198_2198_ImageSavedActivity.this.imagePath).delete()) return;
                                    CPGPV2198_2198_ImageSavedActivity.this.onBackPressed();
                                } catch (ArrayIndexOutOfBoundsException ignored) {
                                }
                                Toast.makeText(CPGPV2198_2198_ImageSavedActivity.this, "Delete", Toast.LENGTH_SHORT).show();
                            }
                        });
                        dialog.show();
                    }
                }, "", AdManager.mainClickCount);
            }
        });

        binding.share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AdManager.getInstance(CPGPV2198_2198_ImageSavedActivity.this).showInterstitialWithCount(R.mipmap.ad_ic_launcher, CPGPV2198_2198_ImageSavedActivity.this, new AdCallback() {
                    @Override
                    public void onAdClosed() {
                        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        // The wildcard type lets any app that handles ACTION_SEND appear in the
                        // chooser.
                        shareIntent.setType("*/*");
                        File imageFile = new File(CPGPV2198_2198_ImageSavedActivity.this.imagePath);
                        // The authority is the package name plus ".provider"; FileProvider accepts
                        // it only when a provider with that authority is declared and covers the
                        // file's folder.
                        Uri uri = FileProvider.getUriForFile(CPGPV2198_2198_ImageSavedActivity.this, CPGPV2198_2198_ImageSavedActivity.this.getApplicationContext().getPackageName() + ".provider", imageFile);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        startActivity(Intent.createChooser(shareIntent, "Send to..."));
                    }
                }, "", AdManager.mainClickCount);
            }
            });
    }


    /**
     * These lifecycle overrides add nothing beyond the superclass call.
     */
    public void onResume() {
        super.onResume();
    }

    public void onPause() {
        super.onPause();
    }

    public void onDestroy() {
        super.onDestroy();
    }

}
