/*
 * Shows one image whose content URI arrives in the "image" extra, and lets the user save or share
 * it. Saving runs saveStatus, then download, then renameFile: download streams the URI's bytes
 * into Pictures/status/StatusDownloader under the source's last path segment, asks the media
 * scanner to index the copy, and leaves the copy's File in the static savedFile for saveStatus to
 * read right after. Both the hardware back key and the on-screen back button go through an
 * interstitial ad whose callback finishes the activity.
 */
package com.FendaVik.gallery.photos.video.CPGPV2198_2198_Browser.CPGPV2198_2198_StatusSaver;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import statussaver.LocaleActivity;

import com.FendaVik.gallery.photos.video.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.binding.ImageViewBinding;

import app.ads.AdCallback;

import app.ads.AdManager;

import com.bumptech.glide.Glide;

public class CPGPV2198_2198_ImageViewActivity extends LocaleActivity {
    public ImageViewBinding binding;
    public ProgressDialog progressDialog;
    /**
     * Static, so every instance shares it; each download call overwrites it before saveStatus
     * reads it.
     */
    public static File savedFile;
    public int pos;


    /**
     * Returns true only when the whole stream copies without an IOException; an open, read or
     * write failure prints the trace and returns false, and the target file may already exist at
     * that point.
     */
    public static boolean download(Context context, String path, int pos) {
        String filePath = getStatusFolder("StatusDownloader").getAbsolutePath();
        savedFile = new File(filePath + File.separator + new File(path).getName());
        Uri savedUri = Uri.fromFile(savedFile);
        try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(path));
             OutputStream outStream = context.getContentResolver().openOutputStream(savedUri, "w")) {
            byte[] buffer = new byte[1024];
            int len;
            // Copies in 1024-byte chunks; read returns -1 at end of stream, which ends the loop.
            while ((len = in.read(buffer)) > 0) {
                outStream.write(buffer, 0, len);
            }
            in.close();
            outStream.flush();
            outStream.close();
            // Broadcasts the new file's URI so media apps can index the copy.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(savedUri);
            context.sendBroadcast(mediaScanIntent);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * The result of mkdirs is ignored, so the File comes back whether or not the folder could be
     * created.
     */
    public static File getStatusFolder(String folderName) {
        File statusPhotoFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + "status" + File.separator + folderName);
        statusPhotoFolder.mkdirs();
        return statusPhotoFolder;
    }

    /**
     * Does nothing if the folder or the old file is missing; the result of renameTo is discarded,
     * so a failed rename goes unnoticed.
     */
    public static void renameFile(String oldName, String newName) {
        String filePath = getStatusFolder("StatusDownloader").getAbsolutePath();
        File file = new File(filePath);
        if (file.exists()) {
            File from = new File(file, oldName);
            File to = new File(file, newName);
            if (from.exists())
                from.renameTo(to);
        }
    }

    /**
     * Returns false on every path, so callers cannot learn the outcome from it; feedback comes
     * only through the toasts. Example: ".../Statuses/abc.jpg" gives name "abc.jpg" and target
     * Pictures/status/StatusDownloader/abc.jpg, and an existing target stops before any copy.
     */
    public boolean saveStatus(Context context, String path, int pos) {
        String name = path.substring(path.lastIndexOf("/") + 1);
        String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/status/StatusDownloader" + "/" + name;
        if (new File(filePath).exists()) {
            Toast.makeText(context, "Already Saved", Toast.LENGTH_SHORT).show();
        } else if (!new File(filePath).exists()) {
            if (download(context, path, pos)) {
                renameFile(savedFile.getName(), name);
                Toast.makeText(context, "Download SuccessFully", Toast.LENGTH_SHORT).show();

            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).showInterstitialWithCount(R.mipmap.ad_ic_launcher, CPGPV2198_2198_ImageViewActivity.this, new AdCallback() {
            @Override
            public void onComplete() {
                finish();
            }
        }, "", AdManager.backClickCount);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ImageViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        AdManager.getInstance(this).showBannerFromStart(binding.nativeContainer1, AdManager.bannerAdIds[1], "");

        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        progressDialog = new ProgressDialog(CPGPV2198_2198_ImageViewActivity.this);

        String imageUrl;
        imageUrl = getIntent().getStringExtra("image");
        // Falls back to 0 when the extra is absent.
        pos = getIntent().getIntExtra("pos", 0);
        Glide.with(this).load(Uri.parse(imageUrl)).into(binding.image);

        binding.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveStatus(CPGPV2198_2198_ImageViewActivity.this, String.valueOf(imageUrl), pos);
            }
        });
        binding.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                // The text carries the app name and its store link; the stream is the original
                // URI, not the saved copy.
                share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + " Create By : https://play.google.com/store/apps/details?id=" + getPackageName());
                share.putExtra(Intent.EXTRA_STREAM, Uri.parse(String.valueOf(imageUrl)));
                startActivity(Intent.createChooser(share, "Share Image Using"));
            }
        });
    }
}
