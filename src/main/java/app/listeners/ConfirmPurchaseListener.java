/*
 * Dismisses the dialog, then passes the SKU last stored in MainActivity.coffeeSku to
 * activity.buyItem; after a cancel that field is null.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.syrotec.buttblaster.MainActivity;

public class ConfirmPurchaseListener implements View.OnClickListener {
	public final MainActivity activity;
	public final AlertDialog dialog;

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.buyItem(MainActivity.coffeeSku);
	}

	public ConfirmPurchaseListener(MainActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
}
