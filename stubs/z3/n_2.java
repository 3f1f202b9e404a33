package z3;

import com.google.android.gms.internal.ads.f2_2;

// Stand-in for an ad SDK internal: the shared holder; B.d is the web view factory.
public class n_2 {
    public static final n_2 B = new n_2();
    public final f2_2 d = new f2_2();
}
