package e5;

// Stand-in for an ad SDK internal: the exception a web view load may throw.
public class a60 extends Exception {
}
