package u3;

// Stand-in for the ad SDK's banner ad listener: e() is called when the banner has loaded.
public abstract class b_2 {
    public void e() {}
}
