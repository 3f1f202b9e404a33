package adrequest;

// Stand-in for the ad SDK's ad request and its builder (nothing set on them).
public class AdRequestSpec {
    public AdRequestSpec(Builder builder) {}

    public static class Builder {
    }
}
