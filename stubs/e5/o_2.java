package e5;

import android.net.NetworkCapabilities;

// Stand-in for an ad SDK internal: network state; a holds the current capabilities.
public class o_2 {
    public NetworkCapabilities a;
}
