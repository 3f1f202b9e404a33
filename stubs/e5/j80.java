package e5;

// Stand-in for an ad SDK internal: a handler (only named by a constructor).
public class j80 {
}
