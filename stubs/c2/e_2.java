package c2;

// Stand-in for the billing library's result: a is the response code (0 = OK, 1 = user canceled).
public class e_2 {
    public final int a;

    public e_2(int responseCode) {
        this.a = responseCode;
    }
}
