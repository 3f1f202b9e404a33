package u3;

// Stand-in for the ad SDK's ad error: a is the code, b the message.
public class a_2 {
    public final int a;
    public final String b;

    public a_2(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
