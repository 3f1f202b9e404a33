/*
 * Callback tied to an InterstitialAdLoadCallback owner. a() logs dismissal, clears MainActivity's
 * static interstitial reference and calls showInterstitialAd with the owner's activity. b() and
 * c() only log.
 */
package app.listeners;

import android.util.Log;

import com.syrotec.buttblaster.MainActivity;

public class InterstitialAdCallback extends u3.i_2 {
    public final InterstitialAdLoadCallback owner;

    public InterstitialAdCallback(InterstitialAdLoadCallback owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void a() {
        Log.d(MainActivity.logTag, "AdMob: InterstitialAd was dismissed.");
        MainActivity.interstitialAd = null;
        MainActivity.showInterstitialAd(owner.activity);
    }

    @Override
    public void b(u3.a_2 adError) {
        Log.d(MainActivity.logTag, "AdMob: InterstitialAd failed to show.");
    }

    @Override
    public void c() {
        Log.d(MainActivity.logTag, "AdMob: InterstitialAd was shown.");
    }
}
