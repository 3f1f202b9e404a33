package e5;

// Stand-in for an ad SDK internal: a load's future.
public interface w91 {
}
