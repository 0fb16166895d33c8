// Stand-in for the ads SDK's cache-service client: once connected it hands out the cache service,
// bound in process.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Looper;

public class ol extends n2.c_2 {
    public ol(Context context, Looper looper, a_2 callbacks, b_2 failedListener) {
        super(context, looper, callbacks, failedListener);
    }

    /** Whether the bound service takes the newer calls (s2 and w5). */
    public boolean j0() {
        return true;
    }

    /** The bound service. */
    public rl k0() {
        return new rl() {
            @Override
            public long s2(pl request) {
                return 0L;
            }

            @Override
            public ml w5(pl request) {
                return new ml(request.a, true);
            }

            @Override
            public ml m3(pl request) {
                return new ml(request.a, false);
            }
        };
    }
}
