package e5;

// Stand-in for an ad SDK internal: load options.
public class av0 {
    public final zu0 a;

    public av0(zu0 a) {
        this.a = a;
    }
}
