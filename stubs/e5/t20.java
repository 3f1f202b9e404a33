package e5;

// Stand-in for an ad SDK internal: a listener passed to the web view factory.
public class t20 {
}
