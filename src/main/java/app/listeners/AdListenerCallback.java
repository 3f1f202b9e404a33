/*
 * Handles a banner-load event by logging it and making three static MainActivity views visible;
 * the constructor ignores its activity argument.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import com.syrotec.buttblaster.MainActivity;

public class AdListenerCallback extends u3.b_2 {
    public AdListenerCallback(MainActivity activity) {}

    @Override
    public void e()
    {
        Log.d(MainActivity.logTag, "AdMob: BannerAd was loaded.");
        MainActivity.rootLayout.setVisibility(View.VISIBLE);
        MainActivity.adRemoveBackground.setVisibility(View.VISIBLE);
        MainActivity.logoImage.setVisibility(View.VISIBLE);
    }
}
