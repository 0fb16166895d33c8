package com.google.android.gms.internal.ads;

import android.os.Bundle;

/** Connection callbacks of ll's client: keeps the bound cache service while a client is set. */
final class jl implements n2.c_2.a_2 {
    private final ll a;

    jl(ll client) {
        this.a = client;
    }

    @Override
    public final void onConnected(Bundle connectionHint) {
        synchronized (ll.e(this.a)) {
            ol client = ll.c(this.a);
            if (client != null) {
                ll.k(this.a, client.k0());
            }
            ll.e(this.a).notifyAll();
        }
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        synchronized (ll.e(this.a)) {
            ll.k(this.a, null);
            ll.e(this.a).notifyAll();
        }
    }
}
