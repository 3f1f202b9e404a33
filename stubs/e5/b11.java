package e5;

// Stand-in for an ad SDK internal: an ad request (held as given).
public class b11 {
}
