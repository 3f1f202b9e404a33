package e5;

// Stand-in for an ad SDK internal: a client; p is its loader (a wi0).
public class bc0 {
    public Object p;
}
