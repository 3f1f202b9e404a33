package e5;

// Stand-in for an ad SDK internal: an empty part of an ad request.
public class z2_2 {
}
