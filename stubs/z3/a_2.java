package z3;

// Stand-in for an ad SDK internal: options passed to the web view factory.
public class a_2 {
}
