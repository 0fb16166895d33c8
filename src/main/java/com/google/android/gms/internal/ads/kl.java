package com.google.android.gms.internal.ads;

/** Connection-failed listener of ll's client: drops the service and the client. */
final class kl implements n2.c_2.b_2 {
    private final ll a;

    kl(ll client) {
        this.a = client;
    }

    @Override
    public final void onConnectionFailed(int errorCode) {
        synchronized (ll.e(this.a)) {
            ll.k(this.a, null);
            ll.f(this.a, null);
            ll.e(this.a).notifyAll();
        }
    }
}
