package com.google.android.gms.internal.ads;

import android.content.Context;

import e5.c60;
import e5.he;
import e5.l_2;
import e5.t20;

// Stand-in for an ad SDK internal: the factory that builds an ad web view for a context.
public class f2_2 {
    public static d2_2 a(Context context, he size, String html, boolean a, boolean b, l_2 settings, Object c,
            t20 listener, Object d, Object e, z3.a_2 options, x_2 f, Object g, Object h) {
        return new c60(context);
    }
}
