package com.pelrino.touchscreendoctor;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

import s1.b_2;
import s1.c_2;

public class MyApplication extends Application {

    private AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();


        // Initialize the Google Mobile Ads SDK.
        MobileAds.a(this, new c_2() {
            @Override
            public void a(b_2 initializationStatus) {
            }
        });
        // Created after the initialization call, once per process, because Application.onCreate
        // runs once per process.
        appOpenManager = new AppOpenManager(this);
    }
}
