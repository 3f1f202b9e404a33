package e5;

// Stand-in for an ad SDK internal: a holder of one key.
public class ma1<T> {
    public final T a;

    public ma1(T a) {
        this.a = a;
    }
}
