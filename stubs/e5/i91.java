package e5;

// Stand-in for an ad SDK internal: something that starts a load and gives its future.
public interface i91 {
    w91 zza_2() throws a60;
}
