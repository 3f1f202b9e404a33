package e5;

// Stand-in for an ad SDK internal: web view settings passed to the factory.
public class l_2 {
}
