/*
 * Logs, at info level, the localized message of the exception passed to g.
 */
package app.listeners;

import android.util.Log;

import com.syrotec.buttblaster.MainActivity;

public class SessionInsertFailureListener implements y5.e_2 {
    @Override
    public void g(Exception e) {
        Log.i(MainActivity.logTag, "There was a problem inserting the session: " + e.getLocalizedMessage());
    }
}
