// Stand-in for the ads SDK's service client (not served here): connecting binds the service in
// process and reports to the callbacks on the client's looper, as a real client would.
package n2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public abstract class c_2 {
    private final Handler handler;
    private final a_2 callbacks;
    private boolean connecting;
    private boolean connected;

    protected c_2(Context context, Looper looper, a_2 callbacks, b_2 failedListener) {
        this.handler = new Handler(looper);
        this.callbacks = callbacks;
    }

    /** Connects: the bound service is reported later, through a_2. */
    public synchronized void q() {
        connecting = true;
        handler.post(() -> {
            synchronized (this) {
                if (!connecting) {
                    return;
                }
                connecting = false;
                connected = true;
            }
            callbacks.onConnected(null);
        });
    }

    /** Disconnects. */
    public synchronized void f() {
        connecting = false;
        connected = false;
    }

    /** Connected. */
    public synchronized boolean h() {
        return connected;
    }

    /** Connecting. */
    public synchronized boolean d() {
        return connecting;
    }

    public interface a_2 {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface b_2 {
        void onConnectionFailed(int errorCode);
    }
}
