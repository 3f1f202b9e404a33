package com.google.android.gms.internal.ads;

// Stand-in for an ad SDK internal: a value holding one int.
public class j0_2 {
    public final int a;

    public j0_2(int a) {
        this.a = a;
    }
}
