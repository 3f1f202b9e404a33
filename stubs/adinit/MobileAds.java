package adinit;

import android.content.Context;

// Stand-in for the ad SDK's entry point: initialization finishes at once on this machine.
public final class MobileAds {
    private MobileAds() {}

    public static void initialize(Context context, InitCompleteListener listener) {
        // Calls the listener at once on the caller's thread, while the real SDK reports completion
        // later.
        listener.onInitComplete(new InitStatus());
    }
}
