package com.google.android.gms.internal.ads;

// Stand-in for an ad SDK internal: an option object passed to the web view factory.
public class x_2 {
}
