// Stand-in for the mobile ads SDK: what the interstitial and app-open ads share. Showing reports
// showed, then dismissed, each to the callback that is set when the report arrives.
package com.google.android.gms.ads;

import android.app.Activity;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        AdStandIn.later(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
            }
            AdStandIn.later(() -> {
                if (callback != null) {
                    callback.onAdDismissedFullScreenContent();
                }
            });
        });
    }
}
