/*
 * Checks the Google Fit link from start to finish in Robolectric. A flag written to preferences
 * before a pause and resume is acted on when the activity resumes: it is reset and acceptance is
 * stored, and a finished workout then shows up in FitClient's recorded sessions. The disconnect
 * flag follows the same route and withdraws acceptance, after which another workout is still saved
 * but adds no session. Both halves share one activity and the plan's progress through playNextDay.
 */
package com.syrotec.buttblaster;

import android.database.DatabaseUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.syrotec.buttblaster.MainActivity.WorkoutFragment;

import fit.FitClient;
import fit.Session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GoogleFitTest extends AppTestBase {
    /**
     * Plays the first plan's next day. The days row index is daysDone, so with one day done it
     * taps row 1. The loop presses the floating button until the fragment leaves the player
     * section.
     */
    private void playNextDay() {
        WorkoutFragment.selectItem(activity.workoutFragment, 0);
        row(0, R.id.cardView_FragmentMainItemPlans).performClick();
        row(activity.workoutFragment.plan.daysDone, R.id.cardView_FragmentMainItemDays).performClick();
        activity.workoutFragment.frame.findViewById(R.id.button_Section).performClick();
        while (activity.workoutFragment.section == WorkoutFragment.SECTION_PLAYER) {
            activity.workoutFragment.fab.performClick();
        }
    }

    @Test
    public void connectInsertsSessionsUntilDisconnected() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The flag is written before the pause and resume so that the resumed activity reads it.
        // The assertions after show that the flag is consumed and acceptance is kept.
        preferences.edit().putBoolean("pref_google_fit_connect", true).commit();
        controller.pause().resume();
        assertTrue(preferences.getBoolean("userAcceptedGoogleFit", false));
        assertFalse(preferences.getBoolean("pref_google_fit_connect", true));
        playNextDay();
        assertEquals(1, FitClient.sessions.size());
        Session session = FitClient.sessions.get(0);
        assertEquals("Quick Burn", session.name);
        // The session's start must equal the newest saved result time, which ties it to the row
        // written for the same workout.
        assertEquals(DatabaseUtils.longForQuery(activity.database, "SELECT MAX(workout_result_datetime) FROM workout_result", null), session.startMillis);
        assertTrue(session.endMillis >= session.startMillis);

        preferences.edit().putBoolean("pref_google_fit_disconnect", true).commit();
        controller.pause().resume();
        assertFalse(preferences.getBoolean("userAcceptedGoogleFit", true));
        assertFalse(preferences.getBoolean("pref_google_fit_disconnect", true));
        playNextDay();
        // There are four results: the two from the seed plus the two played here. The second
        // workout is saved even though no new session is added.
        assertEquals(4, DatabaseUtils.queryNumEntries(activity.database, "workout_result"));
        assertEquals(1, FitClient.sessions.size());
    }
}
