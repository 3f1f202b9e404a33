package e5;

// Stand-in for an ad SDK internal: a key format (only named by a constructor).
public class eb {
}
