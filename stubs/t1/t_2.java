// Stand-in for the ads SDK: its task runner (d) and the looper its clients report on (v).
package t1;

import android.os.Handler;
import android.os.Looper;

public class t_2 {
    private static final t_2 INSTANCE = new t_2();

    public static t_2 d() {
        return INSTANCE;
    }

    public static t_2 v() {
        return INSTANCE;
    }

    /** Runs a task. */
    public void c(Runnable task) {
        new Handler(b()).post(task);
    }

    /** The looper. */
    public Looper b() {
        return Looper.getMainLooper();
    }
}
