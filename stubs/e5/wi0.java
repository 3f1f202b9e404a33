package e5;

// Stand-in for an ad SDK internal: the loader; a load here completes at once with the request it was given.
public class wi0 {
    public ni0 c(y60 request, av0 options) {
        return new ni0(request);
    }
}
