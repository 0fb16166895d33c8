package com.pelrino.touchscreendoctor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.Date;

import m1.f_2;
import m1.m_2;

import o1.a_2;

/**
 * Created once by MyApplication; follows the front activity through activity callbacks and reacts
 * to the whole process starting via ProcessLifecycleOwner.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    public static boolean isShowingAd = false;

    private static String adUnitId = "abc";
    private a_2 appOpenAd = null;
    private a_2.a_3 loadCallback;
    private Activity currentActivity;
    private final MyApplication myApplication;
    private long loadTime = 0;


    public AppOpenManager(MyApplication myApplication) {
        this.myApplication = myApplication;
        // adUnitId is static, so the value set by the last constructed instance is used by every
        // instance.
        this.adUnitId = myApplication.getString(R.string.app_open_id);
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private f_2 getAdRequest() {
        return new f_2.a_2().c();
    }

    /**
     * Compares wall-clock milliseconds since the last successful load; numHours 4 gives a limit of
     * 14,400,000 ms. While loadTime is still 0 the difference is huge, so this returns false.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /**
     * Returns early while a fresh object is held. A failed load only logs and leaves appOpenAd
     * unchanged.
     */
    public void loadAd() {
        if (isAdAvailable()) {
            return;
        }

        loadCallback = new a_2.a_3() {
            @Override
            public void a(m_2 loadAdError) {
                super.a(loadAdError);
            Log.d("AppOpenManager", "failed to load");

            }

            @Override
            public void b(a_2 ad) {
                super.b(ad);
                appOpenAd = ad;
                loadTime = (new Date()).getTime();
            }
        };
        f_2 request = getAdRequest();
        a_2.b(myApplication, adUnitId, request, 1, this.loadCallback);
    }

    public boolean isAdAvailable() {
        // A held object expires 4 hours after loadTime and then counts as absent.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    public void showAdIfAvailable() {
        // A blocked show starts a load instead, so a later foreground start can show.
        if (isShowingAd || !isAdAvailable()) {
            Log.d("AppOpenManager", "Can not show ad.");
            loadAd();
            return;
        }
        Log.d("AppOpenManager", "Will show ad.");
        m1.l_2 fullScreenContentCallback =
                new m1.l_2() {
                    @Override
                    public void b() {
                        // Clearing the reference first is required because loadAd returns early
                        // while an object is still available.
                        appOpenAd = null;
                        isShowingAd = false;
                        loadAd();
                    }

                    @Override
                    public void c(m1.a_2 adError) {
                    }

                    @Override
                    public void e() {
                        // isShowingAd turns true only when this callback fires, not when d() is
                        // called below.
                        isShowingAd = true;
                    }
                };
        appOpenAd.c(fullScreenContentCallback);
        // currentActivity is null once any activity has been destroyed and no other has started or
        // resumed since.
        appOpenAd.d(currentActivity);
    }

    /**
     * Fires when the whole process comes to the foreground, not on each activity start.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
        Log.d("AppOpenManager", "onStart");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Started and resumed both record the activity so the show call targets the one in front.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(
            Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }

}
