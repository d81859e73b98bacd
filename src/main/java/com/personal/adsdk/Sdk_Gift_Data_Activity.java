/*
 * Shows a full-screen three-column grid of apps taken from AdManager, with a native ad above it
 * and a no-data message when the list is empty. A connectivity receiver is created and registered
 * in onResume and unregistered in onPause, so it is active only while the screen is in the
 * foreground. A back press goes through an interstitial and finishes the screen when that closes.
 * A RESULT_OK for request 1001 is passed back to the caller.
 */
package com.personal.adsdk;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ads.AdCallback;
import app.ads.AdManager;
import app.ads.AppItem;
import app.ads.GiftListAdapter;
import app.ads.GiftReceiver;
import app.ads.ImageIds;
import ads.LayoutIds;
import app.ads.ViewIds;

import androidx.appcompat.app.AppCompatActivity;

public class Sdk_Gift_Data_Activity extends AppCompatActivity {

    
    public ArrayList<AppItem> appList;
    public GiftListAdapter appAdapter;
    public RecyclerView appListView;
    public TextView noDataText;
    public GiftReceiver connectivityReceiver;

    
    
    /**
     * Must run after setContentView because it looks up views. It only prepares the grid, and the
     * list itself arrives through loadApps.
     */
    public final void initViews()
    {

        appListView = findViewById(ViewIds.rvApplist);
        noDataText = findViewById(ViewIds.noData);
        setupGrid();
    }

   
    public void loadApps(){

        appList = AdManager.getInstance(this).loadMoreAppsExit();
        showApps(appList);

    }

    /**
     * A non-empty list gets a new adapter on each call. An empty list hides the grid and shows
     * noDataText instead.
     */
    public final void showApps(ArrayList<AppItem> appList) {
        
        if (appList.size() > 0) {
            appListView.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.GONE);
            appAdapter = new GiftListAdapter(Sdk_Gift_Data_Activity.this, appList);
            appListView.setAdapter(appAdapter);

        } else {
            appListView.setVisibility(View.GONE);
            noDataText.setVisibility(View.VISIBLE);
        }


    }

    

    public final void setupGrid() {
        // Fixed size lets RecyclerView skip re-measuring itself when the adapter contents change.
        appListView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(Sdk_Gift_Data_Activity.this, 3);
        appListView.setLayoutManager(layoutManager);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1001 closes this screen, and it forwards
        // RESULT_OK to the caller.
        if (requestCode == 1001 && resultCode == android.app.Activity.RESULT_OK)
        {
            setResult(android.app.Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {

        // finish() is called only in onAdClosed, so the screen stays open until the interstitial
        // reports that it closed.
        AdManager.getInstance(this).showFbInterstitialSlot(ImageIds.ad_ic_launcher, this, new AdCallback() {
            @Override
            public void onAdClosed() {

                finish();
            }
        }, "", AdManager.innerClickCount);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to be called before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(LayoutIds.sdk_activity_giftdata);


        AdManager.getInstance(Sdk_Gift_Data_Activity.this).showNativeWrapper(findViewById(ViewIds.native_container), "CBE4C3", "2",AdManager.nativeAdIds[1], "", 0);

        // An empty VmPolicy builder installs a policy with no checks, replacing whatever policy
        // was set before.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        initViews();

    }

    @Override
    public void onPause() {
        super.onPause();


        // Matches the registration in onResume. Each pause removes the receiver that the previous
        // resume created.
        unregisterReceiver(connectivityReceiver);


    }

    @Override
    public void onResume() {
        super.onResume();

        // A fresh receiver is built on every resume, because onPause unregistered the previous
        // one.
        connectivityReceiver = new GiftReceiver(this);
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, intentFilter);
    }
}
