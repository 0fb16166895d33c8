// Stand-in for the ads SDK: a flag, with the value it now has.
package com.google.android.gms.internal.ads;

public class oq {
    public Object a;

    public oq(Object value) {
        this.a = value;
    }
}
