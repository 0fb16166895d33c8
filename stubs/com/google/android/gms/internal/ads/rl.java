// Stand-in for the ads SDK: the cache service.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface rl {
    /** Size of the cached entry for the request. */
    long s2(pl request) throws RemoteException;

    /** The cached entry, through the newer call. */
    ml w5(pl request) throws RemoteException;

    /** The cached entry, through the older call. */
    ml m3(pl request) throws RemoteException;
}
