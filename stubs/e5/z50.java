package e5;

// Stand-in for an ad SDK internal: a load callback holding the future it completes.
public class z50 {
    public final z20<?> future;
    public final int type;

    public z50(z20<?> future, int type) {
        this.future = future;
        this.type = type;
    }
}
