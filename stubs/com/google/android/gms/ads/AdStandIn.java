// Stand-in for the mobile ads SDK (not served by the registries here): hands its callbacks to the
// main looper, so that they arrive later, never inside the call, as the SDK's own do.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdStandIn {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdStandIn() {
    }

    public static void later(Runnable task) {
        MAIN.post(task);
    }
}
