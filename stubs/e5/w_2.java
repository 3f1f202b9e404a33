package e5;

// Stand-in for an ad SDK internal: uptime; a holds it in milliseconds.
public class w_2 {
    public long a;
}
