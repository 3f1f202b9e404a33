/*
 * Dismisses the dialog it is attached to and saves 2 under getWorkoutAlerts_userSelection in the
 * app's default shared preferences, committing synchronously.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.syrotec.buttblaster.MainActivity;

public class DeclineWorkoutAlertsListener implements DialogInterface.OnClickListener {
	public final MainActivity activity;

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity.getApplication()).edit();
		// The clicked button id is not read, so every button using this listener stores the same
		// value.
		editor.putInt("getWorkoutAlerts_userSelection", 2);
		editor.commit();
	}

	public DeclineWorkoutAlertsListener(MainActivity activity) {
		this.activity = activity;
	}
}
