// Stand-in for the ads SDK: its scheduled executor.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class kf0 {
    public static final ScheduledExecutorService d = Executors.newSingleThreadScheduledExecutor();
}
