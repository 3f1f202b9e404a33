/*
 * Callback tied to a RewardedAdLoadCallback owner. a() logs dismissal, clears
 * MainActivity.rewardedAd and starts a new load with the owner's activity. b() and c() only log.
 */
package app.listeners;

import android.util.Log;

import com.syrotec.buttblaster.MainActivity;

public class RewardedAdCallback extends u3.i_2 {
    public final RewardedAdLoadCallback owner;

    public RewardedAdCallback(RewardedAdLoadCallback owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void a() {
        Log.d(MainActivity.logTag, "AdMob: RewardedAd was dismissed.");
        MainActivity.rewardedAd = null;
        MainActivity.loadRewardedAd(owner.activity);
    }

    @Override
    public void b(u3.a_2 adError) {
        Log.d(MainActivity.logTag, "AdMob: RewardedAd failed to show.");
    }

    @Override
    public void c() {
        Log.d(MainActivity.logTag, "AdMob: RewardedAd was shown.");
    }
}
