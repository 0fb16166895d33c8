// Stand-in for the ads SDK: reads a flag's value.
package u1;

import com.google.android.gms.internal.ads.oq;

public class y_2 {
    private static final y_2 INSTANCE = new y_2();

    public static y_2 c() {
        return INSTANCE;
    }

    public Object b(oq flag) {
        return flag.a;
    }
}
