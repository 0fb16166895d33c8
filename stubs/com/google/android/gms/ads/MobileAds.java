// Stand-in for the mobile ads SDK: initialization completes later on the main looper.
package com.google.android.gms.ads;

import android.content.Context;

import m1.AdStandIn;
import s1.b_2;
import s1.c_2;

public class MobileAds {
    public static void a(Context context, c_2 listener) {
        AdStandIn.later(() -> listener.a(new b_2()));
    }
}
