/*
 * Lists other apps in a three-column grid built from the list returned by
 * AdManager.loadMoreAppsSplash. When that list is null or empty, a no-data view is shown instead.
 * Back simply finishes, and an OK result for request code 1001 is passed to the caller before
 * finishing.
 */
package com.FendaVik.gallery.photos.video.CPGPV2198_2198_InitialScreens;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;

import androidx.appcompat.app.AppCompatActivity;

import ads.applist.AppAdapter;

import app.binding.MoreAppsBinding;

import app.ads.AdManager;
import app.ads.AppItem;

public class CPGPV2198_2198_Init_MoreAppsActivity extends AppCompatActivity {

    public MoreAppsBinding binding;
    public ArrayList<AppItem> apps = new ArrayList<>();
    public AppAdapter adapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MoreAppsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        loadApps();
    }
    @Override
    public void onBackPressed() {
        finish();
    }

    public final void loadApps() {
        // The new empty list is replaced at once by AdManager's result, which may be null.
        apps = new ArrayList<>();
        apps = AdManager.getInstance(CPGPV2198_2198_Init_MoreAppsActivity.this).loadMoreAppsSplash();

        if (apps != null && apps.size() > 0) {
            binding.rvAppList.setVisibility(View.VISIBLE);
            binding.noData.setVisibility(View.GONE);
        } else {
            binding.rvAppList.setVisibility(View.GONE);
            binding.noData.setVisibility(View.VISIBLE);
        }

        // The grid and adapter are set up in both branches; on an empty result they go to the
        // hidden list.
        GridLayoutManager appLayoutManager = new GridLayoutManager(CPGPV2198_2198_Init_MoreAppsActivity.this, 3);
        binding.rvAppList.setLayoutManager(appLayoutManager);
        adapter = new AppAdapter(CPGPV2198_2198_Init_MoreAppsActivity.this, apps);
        binding.rvAppList.setAdapter(adapter);
        binding.rvAppList.setHasFixedSize(true);

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other request code, or a result that is not OK, leaves this screen open.
        if (requestCode == 1001 &&
                resultCode == RESULT_OK
        ) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
