package e5;

// Stand-in for an ad SDK internal: a data source (only named by a constructor).
public class j1_2 {
}
