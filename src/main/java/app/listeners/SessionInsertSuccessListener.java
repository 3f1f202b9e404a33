/*
 * Logs a success message at info level; the result argument is ignored.
 */
package app.listeners;

import android.util.Log;

import com.syrotec.buttblaster.MainActivity;

public class SessionInsertSuccessListener implements y5.f_2 {
    @Override
    public void b(Object result) {
        Log.i(MainActivity.logTag, "Session insert was successful!");
    }
}
