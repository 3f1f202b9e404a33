package e5;

// Stand-in for an ad SDK internal: a provider (only named by a constructor).
public class q80 {
}
