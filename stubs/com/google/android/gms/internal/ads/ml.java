// Stand-in for the ads SDK: a cache response; empty (no address) when nothing answered.
package com.google.android.gms.internal.ads;

public class ml {
    public final String a;
    /** Whether it came through the newer call. */
    public final boolean b;

    public ml() {
        this(null, false);
    }

    public ml(String url, boolean newer) {
        this.a = url;
        this.b = newer;
    }
}
