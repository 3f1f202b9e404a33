package e5;

// Stand-in for an ad SDK internal: a wrapper around a pending load.
public class wa0 {
    public final ni0 future;

    public wa0(ni0 future) {
        this.future = future;
    }
}
