package e5;

// Stand-in for an ad SDK internal: device information sources; e and f are u51 fallbacks, g and h y5.i_2 tasks.
public class mk {
    public Object e;
    public Object f;
    public Object g;
    public Object h;
}
