/*
 * Holds a lazily created ol in d, the application context in e and an rl in f, all read and
 * written under the lock object c. i stores the context once and, depending on flags wq.M3 and
 * wq.L3, either creates d at once through l() or passes an il to t1.t_2.d().c. a and b send a pl
 * request to f and return a fallback (-2 or an empty ml) when f is unset or the call throws
 * RemoteException. j, when wq.N3 is on, ensures d exists and restarts a delayed run of b. The
 * static methods let other code read c and d, clear d or f, call l() and set f.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Binder;
import android.os.RemoteException;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.annotation.concurrent.GuardedBy;

public final class ll {
    @GuardedBy("lock")
    private ol d;
    @GuardedBy("lock")
    private Context e;
    @GuardedBy("lock")
    private rl f;
    /**
     * Task from the latest j call; j cancels it before scheduling another.
     */
    private ScheduledFuture a = null;
    private final Runnable b = new hl(this);
    /**
     * Monitor for every synchronized block here except d(), which locks the instance itself.
     */
    private final Object c = new Object();

    static ol c(ll client) {
        return client.d;
    }

    static Object e(ll client) {
        return client.c;
    }

    static void f(ll client, ol service) {
        client.d = null;
    }

    static void g(ll client) {
        client.l();
    }

    // Disconnects the client if it is connected or connecting and drops the service
    static void h(ll client) {
        synchronized (client.c) {
            if (client.d == null) {
                return;
            }
            if (client.d.h() || client.d.d()) {
                client.d.f();
            }
            client.d = null;
            client.f = null;
            Binder.flushPendingCommands();
        }
    }

    /**
     * Until this sets f, a returns -2 and b returns an empty ml.
     */
    static void k(ll client, rl service) {
        client.f = service;
    }

    /**
     * Builds d only when a context is known and no d exists, so repeated calls from i and j keep
     * the current d, then calls q() on the new one.
     */
    private final void l() {
        synchronized (this.c) {
            if (this.e != null && this.d == null) {
                this.d = d(new jl(this), new kl(this));
                this.d.q();
            }
        }
    }

    /**
     * Only a non-null f with d.j0() true reaches s2; a null f, a false j0() or a RemoteException
     * all give -2.
     */
    public final long a(pl request) {
        synchronized (this.c) {
            if (this.f == null) {
                return -2L;
            }
            if (this.d.j0()) {
                try {
                    return this.f.s2(request);
                } catch (RemoteException e) {
                    xe0.e("Unable to call into cache service.", e);
                    return -2L;
                }
            }
            return -2L;
        }
    }

    public final ml b(pl request) {
        synchronized (this.c) {
            if (this.f == null) {
                return new ml();
            }
            try {
                // j0() picks w5 when true and m3 when false; both go through the same fallback on
                // RemoteException.
                return this.d.j0() ? this.f.w5(request) : this.f.m3(request);
            } catch (RemoteException e) {
                xe0.e("Unable to call into cache service.", e);
                return new ml();
            }
        }
    }

    protected final synchronized ol d(n2.c_2.a_2 connectionCallbacks, n2.c_2.b_2 failedListener) {
        return new ol(this.e, t1.t_2.v().b(), connectionCallbacks, failedListener);
    }

    /**
     * A null context is ignored, and once e is set later calls return early, so only the first
     * context's application context is kept.
     */
    public final void i(Context context) {
        if (context == null) {
            return;
        }
        synchronized (this.c) {
            if (this.e != null) {
                return;
            }
            this.e = context.getApplicationContext();
            // M3 takes priority: when on, d is built now and L3 is not read.
            if ((Boolean) u1.y_2.c().b(wq.M3)) {
                l();
            } else {
                if ((Boolean) u1.y_2.c().b(wq.L3)) {
                    t1.t_2.d().c(new il(this));
                }
            }
        }
    }

    /**
     * With N3 on, each call cancels any pending run without interrupting one already started and
     * schedules b again after wq.O3 ms; with O3 = 500 and calls at 0 and 200 ms, b runs near 700
     * ms.
     */
    public final void j() {
        if ((Boolean) u1.y_2.c().b(wq.N3)) {
            synchronized (this.c) {
                l();
                if (this.a != null) {
                    this.a.cancel(false);
                }
                this.a = kf0.d.schedule(this.b, (Long) u1.y_2.c().b(wq.O3), TimeUnit.MILLISECONDS);
            }
        }
    }
}
