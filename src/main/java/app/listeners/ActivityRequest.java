/*
 * Immutable pair of an Activity and an integer request code, both fixed in the constructor.
 */
package app.listeners;

import android.app.Activity;

public class ActivityRequest implements u3.n_2 {
    public final Activity activity;
    public final int requestCode;

    public ActivityRequest(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }
}
