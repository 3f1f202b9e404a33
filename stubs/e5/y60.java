package e5;

// Stand-in for an ad SDK internal: a request and response pair to load.
public class y60 {
    public final b11 request;
    public final v01 response;
    public final Object extra;

    public y60(b11 request, v01 response, Object extra) {
        this.request = request;
        this.response = response;
        this.extra = extra;
    }
}
