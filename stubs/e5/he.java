package e5;

// Stand-in for an ad SDK internal: an ad size; b() gives the default one.
public class he {
    public static he b() {
        return new he();
    }
}
