// Stand-in for the mobile ads SDK: the media of a native ad.
package com.google.android.gms.ads;

public interface MediaContent {
}
