package e5;

// Stand-in for an ad SDK internal: a codec listener (only named by a constructor).
public class u2_2 {
}
