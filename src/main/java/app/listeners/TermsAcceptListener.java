/*
 * Records acceptance of the terms and privacy text, then moves on to the gender prompt when
 * needed. It commits userAcceptedTermsAndPrivacy as true and mirrors this in the static
 * MainActivity.termsAccepted. It then dismisses the dialog and calls activity.showGenderDialog
 * when MainActivity.gender is null or "?".
 */
package app.listeners;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.syrotec.buttblaster.MainActivity;

public class TermsAcceptListener implements View.OnClickListener {

	public final MainActivity activity;
	public final Dialog dialog;

	@Override
	public void onClick(View v) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity.getApplication()).edit();
		editor.putBoolean("userAcceptedTermsAndPrivacy", true);
		editor.commit();
		MainActivity.termsAccepted = true;
		dialog.dismiss();
		String gender = MainActivity.gender;
		// The null test runs first, so equals is never called on null; null and "?" both lead to
		// the gender dialog.
		if ((gender == null) || gender.equals("?")) {
			activity.showGenderDialog();
		}
	}

	public TermsAcceptListener(MainActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
}
