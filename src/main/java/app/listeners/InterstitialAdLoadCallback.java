/*
 * Handles both outcomes of an interstitial load. a() logs the error's b field and clears the
 * static ad. b() stores the loaded object as MainActivity.interstitialAd and attaches an
 * InterstitialAdCallback that points back to this loader for its activity.
 */
package app.listeners;

import android.util.Log;

import com.syrotec.buttblaster.MainActivity;

public class InterstitialAdLoadCallback extends c4.b_2 {
    public final MainActivity activity;

    public InterstitialAdLoadCallback(MainActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void a(u3.j_2 loadAdError) {
        Log.d(MainActivity.logTag, "AdMob: InterstitialAd failed to load. " + loadAdError.b);
        MainActivity.interstitialAd = null;
    }

    @Override
    public void b(Object ad) {
        MainActivity.interstitialAd = (c4.a_2) ad;
        Log.d(MainActivity.logTag, "AdMob: InterstitialAd was loaded.");

        // Set content callback
        MainActivity.interstitialAd.b(new InterstitialAdCallback(this));
    }
}
