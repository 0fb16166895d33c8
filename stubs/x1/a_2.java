// Stand-in for the mobile ads SDK: an interstitial ad.
package x1;

import android.app.Activity;
import android.content.Context;

import m1.AdStandIn;
import m1.FullScreenAd;
import m1.f_2;

public class a_2 extends FullScreenAd {
    public static void b(Context context, String adUnitId, f_2 request, b_2 loadCallback) {
        AdStandIn.later(() -> loadCallback.b(new a_2()));
    }

    public void e(Activity activity) {
        show(activity);
    }
}
