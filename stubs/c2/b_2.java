package c2;

// Stand-in for the billing library's purchases-updated listener.
public interface b_2 {
    void a(e_2 result);
}
