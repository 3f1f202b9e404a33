package c4;

import android.app.Activity;
import android.content.Context;

// Stand-in for the ad SDK's interstitial ad: loads at once with no network; showing reports
// shown and then dismissed to its content callback.
public class a_2 {
    public u3.i_2 callback;

    /** Sets the full-screen content callback. */
    public void b(u3.i_2 cb) {
        callback = cb;
    }

    public void show(Activity activity) {
        if (callback != null) {
            callback.c();
            callback.a();
        }
    }

    /**
     * Ignores its arguments and never fails, unlike the real load.
     */
    public static void load(Context context, String adUnitId, adrequest.AdRequestSpec request, b_2 loadCallback) {
        loadCallback.b(new a_2());
    }
}
