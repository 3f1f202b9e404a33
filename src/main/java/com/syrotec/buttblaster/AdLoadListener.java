/*
 * Once ad initialization reports completion, requests a banner ad on MainActivity's shared adView,
 * then shows an interstitial and loads a rewarded ad for the task's activity.
 */
package com.syrotec.buttblaster;

import adinit.InitCompleteListener;
import adinit.InitStatus;
import adrequest.AdRequestSpec;

public class AdLoadListener implements InitCompleteListener {
    public final MainActivity.AdSetupTask task;

    public AdLoadListener(MainActivity.AdSetupTask task) {
        this.task = task;
    }

    @SuppressWarnings("UnusedParameters")
    @Override
    public void onInitComplete(InitStatus status) {
        MainActivity.adView.loadAd(new AdRequestSpec(new AdRequestSpec.Builder()));
        MainActivity.showInterstitialAd(task.mainActivity);
        MainActivity.loadRewardedAd(task.mainActivity);
    }
}
