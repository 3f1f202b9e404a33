package com.google.android.gms.internal.ads;

import e5.r60;
import e5.z50;

// Stand-in for an ad SDK internal: the ad web view's client; u is the load callback attached to it.
public class e2_2 extends r60 {
    public z50 u;
}
