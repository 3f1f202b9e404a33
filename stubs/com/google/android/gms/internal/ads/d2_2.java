package com.google.android.gms.internal.ads;

// Stand-in for an ad SDK internal: the ad web view that f2_2 builds.
public interface d2_2 {
}
