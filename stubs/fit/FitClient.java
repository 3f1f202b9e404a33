package fit;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the Google Fit sign-in and sessions clients: sign-in is granted locally and
// inserted sessions are kept in a list.
public final class FitClient {
    public static final List<Session> sessions = new ArrayList<>();

    private FitClient() {}

    public static y5.i_2 signIn(Context c) {
        return new y5.i_2(true, null, null);
    }

    public static y5.i_2 signOut(Context c) {
        return new y5.i_2(true, null, null);
    }

    /**
     * Never fails and ignores the context; nothing reaches the real service.
     */
    public static y5.i_2 insertSession(Context c, String name, long startMillis, long endMillis, String activityType) {
        Session session = new Session(name, startMillis, endMillis, activityType);
        sessions.add(session);
        return new y5.i_2(true, session, null);
    }
}
