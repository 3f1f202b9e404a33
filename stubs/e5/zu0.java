package e5;

// Stand-in for an ad SDK internal: a load option value.
public enum zu0 {
    o
}
