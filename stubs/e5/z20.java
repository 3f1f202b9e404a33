package e5;

// Stand-in for an ad SDK internal: the future of a web view load; a holds the web view.
public class z20<T> implements w91 {
    public final T a;

    public z20(T a) {
        this.a = a;
    }
}
