package e5;

// Stand-in for an ad SDK internal: an ad response (held as given).
public class v01 {
}
