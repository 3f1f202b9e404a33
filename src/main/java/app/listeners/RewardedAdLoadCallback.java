/*
 * Handles both outcomes of a rewarded-ad load. a() logs the error's b field and clears
 * MainActivity.rewardedAd. b() stores the loaded object there and attaches a RewardedAdCallback,
 * so a later a() call on it reloads.
 */
package app.listeners;

import android.util.Log;

import com.syrotec.buttblaster.MainActivity;

public class RewardedAdLoadCallback extends i4.b_2{
    public final MainActivity activity;

    public RewardedAdLoadCallback(MainActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void a(u3.j_2 loadAdError) {
        Log.d(MainActivity.logTag, "AdMob: RewardedAd failed to load. " + loadAdError.b);
        MainActivity.rewardedAd = null;
    }

    @Override
    public void b(Object ad) {
        MainActivity.rewardedAd = (i4.a_2) ad;
        Log.d(MainActivity.logTag, "AdMob: RewardedAd was loaded.");

        // Set content callback
        MainActivity.rewardedAd.a(new RewardedAdCallback(this));
    }
}
