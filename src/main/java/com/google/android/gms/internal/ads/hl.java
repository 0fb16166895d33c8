package com.google.android.gms.internal.ads;

/** The task that ll.j() schedules: disconnects the client. */
final class hl implements Runnable {
    private final ll a;

    hl(ll client) {
        this.a = client;
    }

    @Override
    public final void run() {
        ll.h(this.a);
    }
}
