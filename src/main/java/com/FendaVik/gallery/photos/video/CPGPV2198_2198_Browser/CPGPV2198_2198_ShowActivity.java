package com.FendaVik.gallery.photos.video.CPGPV2198_2198_Browser;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import app.binding.VideoShowBinding;

import com.FendaVik.gallery.photos.video.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.net.URLConnection;

/**
 * Shows one downloaded file (extras "path" and its grid "position"): an image, or a video that
 * starts with the play button; share sends it through the file provider and delete removes it
 * after a confirmation, then closes so the list reloads on resume.
 */
public class CPGPV2198_2198_ShowActivity extends AppCompatActivity {
    public VideoShowBinding binding;
    public String path;
    public int position;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = VideoShowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        path = getIntent().getStringExtra("path");
        position = getIntent().getIntExtra("position", 0);
        final File file = new File(path);
        final boolean video = isVideo(path);

        binding.toolbar.title.setText(file.getName());
        binding.toolbar.itemSelect.setVisibility(View.GONE);
        binding.toolbar.menuButton.setVisibility(View.GONE);
        binding.toolbar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        if (video) {
            binding.imageRoot.setVisibility(View.GONE);
            binding.videoView.setVideoPath(path);
            binding.vPlayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.vPlayButton.setVisibility(View.GONE);
                    binding.videoView.start();
                }
            });
        } else {
            binding.videoRoot.setVisibility(View.GONE);
            Glide.with(this).load(file).into(binding.playImage);
        }

        binding.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = FileProvider.getUriForFile(CPGPV2198_2198_ShowActivity.this, getPackageName() + ".provider", file);
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType(video ? "video/*" : "image/*");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(share, "Share Using"));
            }
        });

        binding.downloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(CPGPV2198_2198_ShowActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.cpgpv2198_2198_delete_dialog);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.findViewById(R.id.Cpgpv2198_btn_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.findViewById(R.id.Cpgpv2198_btn_okay).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        if (file.delete()) {
                            Toast.makeText(CPGPV2198_2198_ShowActivity.this, "Delete", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                });
                dialog.show();
            }
        });
        binding.deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.downloadLayout.performClick();
            }
        });
    }

    public static boolean isVideo(String path) {
        String type = URLConnection.guessContentTypeFromName(path);
        return type != null && type.startsWith("video");
    }
}
