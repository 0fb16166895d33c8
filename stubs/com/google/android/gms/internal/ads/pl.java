// Stand-in for the ads SDK: a cache request for one address.
package com.google.android.gms.internal.ads;

public class pl {
    public final String a;

    public pl(String url) {
        this.a = url;
    }
}
