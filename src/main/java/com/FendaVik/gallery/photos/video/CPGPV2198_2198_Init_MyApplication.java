/*
 * Application subclass whose onCreate stores itself in a static field, initializes the SDK,
 * registers the default notification channel and sets a fresh StrictMode VM policy.
 */
package com.FendaVik.gallery.photos.video;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.os.StrictMode;

import app.ads.AdApplication;

import sdk.SdkInitializer;

public class CPGPV2198_2198_Init_MyApplication extends AdApplication {

    public static CPGPV2198_2198_Init_MyApplication instance2;

    public final void createChannel() {
        // NotificationChannel exists only from API 26, so older devices skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("Channel", "Channel", NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(channel);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance2 = this;
        SdkInitializer.initialize(this);
        createChannel();
        // An empty builder builds a VM policy with no checks enabled.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    }
}
