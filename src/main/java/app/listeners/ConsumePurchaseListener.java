/*
 * Handles the outcome of a consume call for the one Purchase given to the constructor. When field
 * a of the result is 0, it acts by product string. For remove_ads_00 and pro_00 it deletes the
 * matching ownership key from default shared preferences. For any of the six coffee SKUs it sets
 * toastCoffeeThankyou to true. Any other result value or product string changes nothing.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.syrotec.buttblaster.MainActivity;

import c2.e_2;
import c2.g_2;

public class ConsumePurchaseListener implements g_2 {
	public final MainActivity activity;
	public final Purchase purchase;

	@Override
	public void a(e_2 billingResult, String s) {
		if (billingResult.a == 0) {
			// Only the first entry returned by purchase.c() is checked.
			switch (purchase.c().get(0)) {
				case "remove_ads_00": {
					Log.d(MainActivity.logTag, "RAconsumeRA: consumed");
					SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
					editor.remove("iapInventory_RemoveAds_Owns");
					// commit writes synchronously, so the key is gone from storage before the
					// callback returns.
					editor.commit();
					break;
				}
				case "pro_00": {
					Log.d(MainActivity.logTag, "PROconsumePRO: consumed");
					SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
					editor.remove("iapInventory_Pro_Owns");
					editor.commit();
					break;
				}
				case "buy_developer_a_coffee_00":
				case "buy_developer_a_coffee_01":
				case "buy_developer_a_coffee_02":
				case "buy_developer_a_coffee_03":
				case "buy_developer_a_coffee_04":
				case "buy_developer_a_coffee_05": {
					SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity.getApplication()).edit();
					editor.putBoolean("toastCoffeeThankyou", true);
					editor.commit();
					break;
				}
			}
		}
	}

	public ConsumePurchaseListener(MainActivity activity, Purchase purchase) {
		this.activity = activity;
		this.purchase = purchase;
	}
}
