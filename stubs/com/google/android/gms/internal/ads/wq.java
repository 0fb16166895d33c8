// Stand-in for the ads SDK: the cache client's flags.
package com.google.android.gms.internal.ads;

public class wq {
    /** Connect later, on a task. */
    public static final oq L3 = new oq(Boolean.TRUE);
    /** Connect at once. */
    public static final oq M3 = new oq(Boolean.FALSE);
    /** Disconnect after a while. */
    public static final oq N3 = new oq(Boolean.TRUE);
    /** That while, in milliseconds. */
    public static final oq O3 = new oq(60000L);
}
