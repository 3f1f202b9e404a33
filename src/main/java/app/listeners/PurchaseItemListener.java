/*
 * Logs "Item Purchased" under MainActivity.logTag when field a of its result is 0. Any other value
 * produces no output.
 */
package app.listeners;

import android.util.Log;

import com.syrotec.buttblaster.MainActivity;

import c2.b_2;
import c2.e_2;

public class PurchaseItemListener implements b_2 {

	@Override
	public void a(e_2 billingResult) {
		if (billingResult.a == 0) {     // Success purchase
			Log.d(MainActivity.logTag, "Item Purchased");
		}
	}

	public PurchaseItemListener(MainActivity activity) {
	}
}
