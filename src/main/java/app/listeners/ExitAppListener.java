/*
 * Ends the activity from a view click after showing a long toast with the tspp_popup_toast string.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.syrotec.buttblaster.MainActivity;
import com.syrotec.buttblaster.R;

/**
 * Shows a toast message and closes the activity
 *
 */
public class ExitAppListener implements View.OnClickListener {
	public final MainActivity activity;
	public ExitAppListener(MainActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		final Toast toast = Toast.makeText(this.activity, R.string.tspp_popup_toast, Toast.LENGTH_LONG);
		toast.show();
		// show() is called before finish(), so the message is queued while the activity is still
		// running.
		activity.finish();
	}
}
