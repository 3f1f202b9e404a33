package e5;

// Stand-in for an ad SDK internal: a media codec (only named by a constructor).
public class a81 {
}
