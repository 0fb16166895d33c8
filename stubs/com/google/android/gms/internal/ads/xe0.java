// Stand-in for the ads SDK: its error log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public class xe0 {
    public static void e(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
