package z3;

// Stand-in for an ad SDK internal: a listener told when something starts (a()) and closes (c()).
public interface d_2 {
    void a();

    void c();
}
