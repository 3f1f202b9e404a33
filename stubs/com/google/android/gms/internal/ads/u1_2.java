package com.google.android.gms.internal.ads;

// Stand-in for an ad SDK internal: the sink that is given a load result.
public interface u1_2 {
    void a(Object result);
}
