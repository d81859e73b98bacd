package com.FendaVik.gallery.photos.video.CPGPV2198_2198_Browser;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import animator.FadeItemAnimator;

import common.StoragePaths;

import app.ads.AdCallback;
import app.ads.AdManager;
import app.binding.MyAudioListBinding;

import com.FendaVik.gallery.photos.video.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Audio tab of the downloads screens: the audio files the media store holds under the download
 * folder, newest first. A tap plays one in the music player with its path ("data"), title and
 * artist.
 */
public class CPGPV2198_2198_MyAudioListActivity extends AppCompatActivity {
    public MyAudioListBinding binding;
    public final List<String[]> audioFiles = new ArrayList<>();

    public void loadFiles() {
        audioFiles.clear();
        String[] projection = {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST};
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Audio.Media.DATA + " LIKE ?", new String[]{StoragePaths.rootDir + "/%"},
                MediaStore.Audio.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                audioFiles.add(new String[]{cursor.getString(0), cursor.getString(1), cursor.getString(2)});
            }
            cursor.close();
        }
        binding.downloadsCompletedList.setVisibility(audioFiles.isEmpty() ? View.GONE : View.VISIBLE);
        binding.textView.setVisibility(audioFiles.isEmpty() ? View.VISIBLE : View.GONE);
        binding.downloadsCompletedList.getAdapter().notifyDataSetChanged();
    }

    /** Opens another downloads tab after the counted interstitial, as the image and video tabs do. */
    public void openTab(final Class<?> tab) {
        AdManager.getInstance(this).showInterstitialWithCount(R.mipmap.ad_ic_launcher, this, new AdCallback() {
            @Override
            public void onComplete() {
                startActivity(new Intent(CPGPV2198_2198_MyAudioListActivity.this, tab));
                overridePendingTransition(0, 0);
                finish();
            }
        }, "", AdManager.mainClickCount);
    }

    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).showFbInterstitialSlot(R.mipmap.ad_ic_launcher, this, new AdCallback() {
            @Override
            public void onComplete() {
                finish();
            }
        }, "", AdManager.innerClickCount);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MyAudioListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        findViewById(R.id.Cpgpv2198_itm_select).setVisibility(View.GONE);
        findViewById(R.id.Cpgpv2198_menu).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.Cpgpv2198_title)).setText("Download");
        findViewById(R.id.Cpgpv2198_backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.imageSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTab(CPGPV2198_2198_DownloadsImageActivity.class);
            }
        });
        binding.videoSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTab(CPGPV2198_2198_DownloadsVideoActivity.class);
            }
        });

        binding.downloadsCompletedList.setLayoutManager(new LinearLayoutManager(this));
        binding.downloadsCompletedList.setItemAnimator(new FadeItemAnimator());
        binding.downloadsCompletedList.setAdapter(new AudioAdapter());
        AdManager.getInstance(this).showBannerFromStart(binding.nativeContainerBanner, AdManager.bannerAdIds[1], "");
    }

    @Override
    public void onResume() {
        super.onResume();
        loadFiles();
    }

    public class AudioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return audioFiles.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final String[] audio = audioFiles.get(position);
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(audio[1]);
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(audio[2]);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(CPGPV2198_2198_MyAudioListActivity.this, CPGPV2198_2198_MusicPlayActivity.class)
                            .putExtra("data", audio[0]).putExtra("title", audio[1]).putExtra("artist", audio[2]));
                }
            });
        }
    }
}
