/*
 * Dismisses the purchase dialog and clears the static MainActivity.coffeeSku, so a confirm that
 * follows without a new selection gets null.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.syrotec.buttblaster.MainActivity;

public class CancelPurchaseListener implements View.OnClickListener {
	public final AlertDialog dialog;

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		MainActivity.coffeeSku = null;
	}

	public CancelPurchaseListener(MainActivity activity, AlertDialog dialog) {
		this.dialog = dialog;
	}
}
