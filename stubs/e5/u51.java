package e5;

// Stand-in for an ad SDK internal: a source of device information.
public interface u51 {
    sy1 zza();
}
