/*
 * Application entry point that starts the Mobile Ads SDK and then creates the AppOpenManager,
 * which registers itself for lifecycle events.
 */
package com.pelrino.touchscreendoctor;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MyApplication extends Application {

    private AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();


        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Created right after initialize is called, without waiting for the empty completion
        // listener, and before any activity exists.
        appOpenManager = new AppOpenManager(this);
    }
}
