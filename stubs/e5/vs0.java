package e5;

// Stand-in for an ad SDK internal: a container; e is its client (a bc0).
public class vs0 {
    public Object e;
}
