/*
 * Shared setup for Robolectric tests of MainActivity. A @Before method resets static state and
 * stores preferences, and start() builds the activity. list() and row() reach the rendered rows of
 * the workout fragment's list. A test that needs other preferences edits them before it calls
 * start().
 */
package com.syrotec.buttblaster;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import fit.FitClient;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts MainActivity as a returning user (terms accepted, offers answered, gender chosen) unless
 * a test changes the stored preferences first, and clears what the app keeps in static fields.
 */
public abstract class AppTestBase {
    public SharedPreferences preferences;
    public MainActivity activity;

    @Before
    public void returningUser() {
        // Static fields outlive each activity, so they are cleared here to keep one test's ads,
        // flag, purchases and sessions out of the next.
        MainActivity.interstitialAd = null;
        MainActivity.rewardedAd = null;
        MainActivity.isBmiEdit = false;
        BillingClient.owned.clear();
        FitClient.sessions.clear();
        preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // commit() writes synchronously, so the values are stored before start() runs.
        preferences.edit()
                .putBoolean("userAcceptedTermsAndPrivacy", true)
                .putString("pref_general_gender", "f")
                .putInt("get7MinuteHomeWorkouts_userSelection", 2)
                .putInt("get30DayFitChallenges_userSelection", 2)
                .putInt("getWorkoutAlerts_userSelection", 2)
                .commit();
    }

    public MainActivity start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the tasks the activity posted during setup, so its dialogs and fragments are in
        // place before the test checks them.
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list of the section that the workout fragment shows. */
    public RecyclerView list() {
        idle();
        RecyclerView list = activity.workoutFragment.frame.findViewById(R.id.recyclerView_Section);
        // A RecyclerView binds rows only on layout, so an exact 480 by 4000 pixel pass makes it
        // bind every row that fits in that height.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /** The view with that id in the list's row at that position. */
    public View row(int position, int id) {
        // The view holder is null for a position that was not laid out, so a row below 4000 pixels
        // throws NullPointerException here.
        View row = list().findViewHolderForAdapterPosition(position).itemView;
        return row.getId() == id ? row : row.findViewById(id);
    }
}
