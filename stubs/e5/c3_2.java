package e5;

// Stand-in for an ad SDK internal: a request part with one shared value s.
public class c3_2 {
    public static final c3_2 s = new c3_2();
}
