/*
 * A view click closes the AlertDialog passed in at construction. The dialog is held in a final
 * field, so one instance serves exactly one dialog.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.syrotec.buttblaster.MainActivity;

/**
 * Small listener for dismissing message dialogs
 *
 */
public class DismissDialogListener implements View.OnClickListener {
	public final AlertDialog dialog;
	public DismissDialogListener(MainActivity activity, AlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
