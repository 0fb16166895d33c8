// Stand-in for the mobile ads SDK: an app-open ad.
package o1;

import android.app.Activity;
import android.content.Context;

import m1.AdStandIn;
import m1.FullScreenAd;
import m1.f_2;
import m1.m_2;

public class a_2 extends FullScreenAd {
    public static void b(Context context, String adUnitId, f_2 request, int orientation, a_3 loadCallback) {
        AdStandIn.later(() -> loadCallback.b(new a_2()));
    }

    public void d(Activity activity) {
        show(activity);
    }

    /** Its load callback. */
    public abstract static class a_3 {
        /** Failed to load. */
        public void a(m_2 loadAdError) {
        }

        /** Loaded. */
        public void b(a_2 ad) {
        }
    }
}
