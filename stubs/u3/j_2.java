package u3;

// Stand-in for the ad SDK's load error (b is its message).
public class j_2 extends a_2 {
    public j_2(int code, String message) {
        super(code, message);
    }
}
