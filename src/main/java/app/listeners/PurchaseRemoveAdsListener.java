/*
 * Starts the remove_ads_00 purchase through activity.buyItem only when activity.billingReady is
 * true. Otherwise it shows a short try-again toast, and the user must tap again once billing is
 * ready.
 */
package app.listeners;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.syrotec.buttblaster.MainActivity;
import com.syrotec.buttblaster.R;

/**
 * Starts the purchase of the ad removal item
 *
 */
public class PurchaseRemoveAdsListener implements View.OnClickListener {
	public final MainActivity activity;

	@Override
	public void onClick(View view) {
		try {
			if (this.activity.billingReady) {
				this.activity.buyItem("remove_ads_00");
			} else {
				Toast.makeText(this.activity, R.string.ErrorText_TryAgain, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception exception) {
			// Any Exception from buyItem or the toast is caught and logged at info level with its
			// message, so it does not escape onClick.
			Log.i(MainActivity.logTag, "Exception in onClick_PurchaseRemoveAds: " + exception.getMessage());
		}
	}

	public PurchaseRemoveAdsListener(MainActivity activity) {
		this.activity = activity;
	}
}
