package com.google.android.gms.internal.ads;

/** The deferred connect that ll.i() hands to the task runner. */
final class il implements Runnable {
    private final ll a;

    il(ll client) {
        this.a = client;
    }

    @Override
    public final void run() {
        ll.g(this.a);
    }
}
