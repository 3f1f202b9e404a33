package com.google.android.gms.internal.ads;

import e5.wa0;

// Stand-in for an ad SDK internal: shared state; o holds the wrapped pending load.
public class w3_2 {
    public wa0 o;
}
