// Stand-in for the mobile ads SDK: a banner size in dp, adaptive to the width it is asked for.
package m1;

import android.content.Context;

public class g_2 {
    public final int width;
    public final int height;

    private g_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** An anchored banner as wide as asked, 50 dp high (up to 90 on wide screens). */
    public static g_2 a(Context context, int widthDp) {
        return new g_2(widthDp, Math.max(50, Math.min(90, widthDp / 8)));
    }
}
