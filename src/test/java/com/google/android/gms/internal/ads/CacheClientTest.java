/*
 * Drives the ll cache client with its wq feature flags set per test and restored after each, using
 * AppRun.idle to run posted tasks. A bound client is one whose lookup answers something other than
 * -2. The tests cover the unbound answers, how the flags choose between binding on the spot, on a
 * posted task or not at all, and a second j() pushing back the pending disconnect.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.pelrino.touchscreendoctor.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheClientTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final pl request = new pl("https://example.invalid/ad.js");

    /**
     * Puts back the flag values the tests change, so each test starts from the same settings.
     */
    @After
    public void restoreFlags() {
        wq.L3.a = true;
        wq.M3.a = false;
        wq.N3.a = true;
        wq.O3.a = 60000L;
    }

    /**
     * Any lookup answer other than -2 counts as bound, since -2 is what an unbound client returns.
     */
    private static boolean bound(ll client) {
        return client.a(new pl("x")) != -2L;
    }

    @Test
    public void unboundClientAnswersMinusTwoAndAnEmptyEntry() {
        ll client = new ll();

        assertEquals(-2L, client.a(request));
        assertNull(client.b(request).a);
    }

    @Test
    public void connectsAtOnceOrLaterOrNotAtAllByFlag() {
        wq.M3.a = true;
        ll atOnce = new ll();
        atOnce.i(context);
        AppRun.idle();
        assertEquals(0L, atOnce.a(request));
        ml entry = atOnce.b(request);
        assertEquals(request.a, entry.a);
        assertTrue(entry.b);

        wq.M3.a = false;
        ll deferred = new ll();
        deferred.i(context);
        // With M3 off, i() only schedules the connect, so the client stays unbound until the
        // posted task runs.
        assertTrue(!bound(deferred));
        AppRun.idle();
        assertTrue(bound(deferred));

        wq.L3.a = false;
        ll never = new ll();
        never.i(context);
        AppRun.idle();
        assertTrue(!bound(never));
    }

    @Test
    public void laterDisconnectReplacesThePendingOne() throws Exception {
        wq.L3.a = false;
        wq.O3.a = 1500L;
        ll client = new ll();
        client.i(context);
        client.j();
        AppRun.idle();
        assertTrue(bound(client));

        Thread.sleep(750);
        client.j();
        // The first disconnect was due at 1500 ms and was cancelled; the second is due at 2250.
        Thread.sleep(1125);
        assertTrue(bound(client));
        Thread.sleep(1000);
        assertTrue(!bound(client));
    }
}
