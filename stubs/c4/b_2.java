package c4;

// Stand-in for the ad SDK's interstitial load callback: a() failed, b() loaded (the ad).
public abstract class b_2 {
    public void a(u3.j_2 error) {}

    public void b(Object ad) {}
}
