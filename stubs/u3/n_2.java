package u3;

// Stand-in for the ad SDK's reward listener (callers implement it with no methods).
public interface n_2 {
}
