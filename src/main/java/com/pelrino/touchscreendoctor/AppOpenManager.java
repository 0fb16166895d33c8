/*
 * Shows an app-open ad each time the app process comes to the foreground, from a cached ad that
 * stays usable for 4 hours after it loads. Activity lifecycle callbacks keep currentActivity at
 * the latest started or resumed activity. The process ON_START event calls showAdIfAvailable,
 * which shows the cached ad in that activity or starts a load instead. Dismissing an ad clears the
 * cache and loads the next one, and the static isShowingAd flag blocks a second show while one is
 * on screen.
 */
package com.pelrino.touchscreendoctor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    public static boolean isShowingAd = false;

    /**
     * Replaced in the constructor by the app_open_id string resource, before any load can run.
     */
    private static String adUnitId = "abc";
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private Activity currentActivity;
    private final MyApplication myApplication;
    private long loadTime = 0;


    public AppOpenManager(MyApplication myApplication) {
        this.myApplication = myApplication;
        // The instance registers itself with the application and the process lifecycle, and these
        // registrations are all that drive onStart and the currentActivity updates.
        this.adUnitId = myApplication.getString(R.string.app_open_id);
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * With numHours 4 the limit is 14,400,000 ms, so an ad loaded 3 hours ago passes and one
     * loaded 5 hours ago does not.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    public void loadAd() {
        // Keeps a fresh cached ad; an expired one falls through and gets replaced by the new load.
        if (isAdAvailable()) {
            return;
        }

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            // A failure only logs; the next foreground start tries again through
            // showAdIfAvailable.
            Log.d("AppOpenManager", "failed to load");

            }

            @Override
            public void onAdLoaded(AppOpenAd ad) {
                super.onAdLoaded(ad);
                appOpenAd = ad;
                // The arrival time starts the 4-hour window checked by isAdAvailable.
                loadTime = (new Date()).getTime();
            }
        };
        AdRequest request = getAdRequest();
        AppOpenAd.load(myApplication, adUnitId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, this.loadCallback);
    }

    public boolean isAdAvailable() {
        // loadTime starts at 0, but appOpenAd is null until a load succeeds, so the && stops
        // before the age check ever sees that initial value.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    public void showAdIfAvailable() {
        // When nothing can be shown, a load starts so that an ad may be ready at the next
        // foreground start.
        if (isShowingAd || !isAdAvailable()) {
            Log.d("AppOpenManager", "Can not show ad.");
            loadAd();
            return;
        }
        Log.d("AppOpenManager", "Will show ad.");
        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // The shown ad is dropped and loadAd fetches a new one for the next start.
                        appOpenAd = null;
                        isShowingAd = false;
                        loadAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // isShowingAd turns true only when this callback fires, not when show()
                        // is called below.
                        isShowingAd = true;
                    }
                };
        appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
        // Shows in the activity recorded by the lifecycle callbacks.
        appOpenAd.show(currentActivity);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // The process ON_START fires when the app's first activity starts after the app was fully
        // in the background, not on every activity switch.
        showAdIfAvailable();
        Log.d("AppOpenManager", "onStart");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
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
