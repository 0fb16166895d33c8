// Stand-in for the mobile ads SDK: the load callback of an interstitial ad.
package x1;

import m1.m_2;

public abstract class b_2 {
    /** Failed to load. */
    public void a(m_2 loadAdError) {
    }

    /** Loaded. */
    public void b(a_2 ad) {
    }
}
