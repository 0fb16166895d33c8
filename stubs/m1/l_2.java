// Stand-in for the mobile ads SDK: the callback of a full-screen ad.
package m1;

public abstract class l_2 {
    /** Dismissed. */
    public void b() {
    }

    /** Failed to show. */
    public void c(a_2 adError) {
    }

    /** Showed. */
    public void e() {
    }
}
