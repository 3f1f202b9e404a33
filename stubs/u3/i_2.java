package u3;

// Stand-in for the ad SDK's full-screen content callback: a() dismissed, b() failed to show,
// c() shown.
public abstract class i_2 {
    public void a() {}

    public void b(a_2 error) {}

    public void c() {}
}
