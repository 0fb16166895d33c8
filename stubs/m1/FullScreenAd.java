// Stand-in for the mobile ads SDK: what the interstitial and app-open ads share. Showing reports
// showed, then dismissed, each to the callback that is set when the report arrives.
package m1;

import android.app.Activity;

public abstract class FullScreenAd {
    private l_2 callback;

    public void c(l_2 callback) {
        this.callback = callback;
    }

    protected void show(Activity activity) {
        AdStandIn.later(() -> {
            if (callback != null) {
                callback.e();
            }
            AdStandIn.later(() -> {
                if (callback != null) {
                    callback.b();
                }
            });
        });
    }
}
