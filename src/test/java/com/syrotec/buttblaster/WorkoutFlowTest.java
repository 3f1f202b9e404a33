/*
 * Walks the first seeded plan (three days, one done) from the plan list through its days, a day's
 * exercises, the player and the saved result. The helpers open that plan, move the main looper's
 * clock forward so the player's timed steps run, and read single numbers from the database. Only
 * the next day's row opens on a tap. Finishing it saves a result and moves the plan on. Repeating
 * a finished day saves a result but leaves the plan where it was, and finishing the last day
 * completes the plan.
 */
package com.syrotec.buttblaster;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;

import app.listeners.Exercise;
import app.listeners.ExerciseAdapter;

import static com.syrotec.buttblaster.MainActivity.WorkoutFragment.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WorkoutFlowTest extends AppTestBase {
    static final int CARD = R.id.cardView_FragmentMainItemDays;

    void openPlan() {
        row(0, R.id.cardView_FragmentMainItemPlans).performClick();
    }

    /**
     * Moves the paused main looper's clock forward and runs every task due in that span, so the
     * player's countdown passes without real waiting.
     */
    void run(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    long query(String sql) {
        return DatabaseUtils.longForQuery(activity.database, sql, null);
    }

    String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void planTapShowsItsDaysAndLongPressItsInformation() {
        start();
        row(0, R.id.cardView_FragmentMainItemPlans).performLongClick();
        Dialog info = ShadowDialog.getLatestDialog();
        // The long-press popup appends the plan's day count and days done to its description.
        assertEquals("Three easy days to start.\n3 days, 1 done.", text(info.getWindow().getDecorView(), R.id.textView_PopupMessage_Message));
        info.findViewById(R.id.textView_PopupMessage_Button).performClick();
        assertFalse(info.isShowing());
        openPlan();
        assertEquals(SECTION_DAYS, activity.workoutFragment.section);
        assertEquals(3, list().getAdapter().getItemCount());
        // Row 0 is the finished day and carries a supporting image. Row 1, the next day, is fully
        // opaque and enabled. Row 2 is disabled.
        assertNotNull(((ImageView) row(0, R.id.imageView_FragmentMainItemDays_Supporting)).getDrawable());
        assertEquals(1f, row(1, CARD).getAlpha(), 0);
        assertTrue(row(1, CARD).isEnabled());
        assertFalse(row(2, CARD).isEnabled());
    }

    @Test
    public void aDayItemWithoutIdStillShowsTheDay() {
        start();
        // Sets the third day's workout id to 0, yet the row must still read Day 3.
        activity.database.execSQL("UPDATE my_plan_workout_list SET workout_id = 0 WHERE my_plan_id = 1 AND my_plan_workout_list_sort_order = 3");
        openPlan();
        assertEquals("Day 3", text(row(2, CARD), R.id.textView_FragmentMainItemDays_Primary));
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void playerListOnALandscapeTabletTakesAnExerciseWithoutFlip() {
        start();
        Exercise exercise = new Exercise();
        exercise.title = "Squat";
        exercise.image1Name = "exercise_01";
        ExerciseAdapter adapter = new ExerciseAdapter(new Exercise[]{exercise});
        ExerciseAdapter.ExerciseViewHolder holder = (ExerciseAdapter.ExerciseViewHolder) adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        // A scaleX of 1 means the image is not mirrored on this screen.
        assertEquals(1f, holder.imageView.getScaleX(), 0);
        assertEquals("Squat", holder.nameView.getText().toString());
    }

    @Test
    public void onlyTheNextDayOpensItsExercisesOnTap() {
        start();
        openPlan();
        // Taps on the finished day and the disabled day, and a long press on the next day, must
        // all leave the days list with no dialog. Only the tap on row 1 opens the day.
        row(0, CARD).performClick();
        row(2, CARD).performClick();
        row(1, CARD).performLongClick();
        assertEquals(SECTION_DAYS, activity.workoutFragment.section);
        assertNull(ShadowDialog.getLatestDialog());
        row(1, CARD).performClick();
        assertEquals(SECTION_WORKOUT, activity.workoutFragment.section);
        assertEquals(3, list().getAdapter().getItemCount());
        assertEquals("Glute Bridge", text(row(0, R.id.rootLayout_WorkoutInformationExerciseItem), R.id.textView_WorkoutInformationExerciseItem_Name));
        assertEquals("Start", text(activity.workoutFragment.frame, R.id.button_Section));
    }

    @Test
    public void exerciseRowShowsTheExerciseAndSearchOpensItsLink() {
        start();
        openPlan();
        row(1, CARD).performClick();
        // The search button opens a view intent searching for the exercise's name in lower case.
        row(1, R.id.imageButton_WorkoutInformationExerciseItem_Search).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/search?q=lunge", intent.getDataString());
        row(1, R.id.rootLayout_WorkoutInformationExerciseItem).performClick();
        assertEquals(SECTION_EXERCISE, activity.workoutFragment.section);
        assertEquals("Lunge", text(activity.workoutFragment.frame, R.id.textView_Exercise_Name));
    }

    @Test
    public void workoutRunSpeaksTheCountdownSavesTheResultAndMovesThePlanOn() {
        // With the countdown set to 2, each spoken countdown is the pair 2, 1.
        preferences.edit().putString("pref_voice_countdown", "2").commit();
        start();
        openPlan();
        row(1, CARD).performClick();
        activity.workoutFragment.frame.findViewById(R.id.button_Section).performClick();
        ShadowTextToSpeech voice = shadowOf(activity.workoutFragment.textToSpeech);
        // Ninety seconds of looper time finishes the whole day, and the voice engine is shut down
        // at the end.
        run(90);
        assertEquals("1", voice.getLastSpokenText());
        assertEquals("[2, 1, 2, 1, 2, 1, 2, 1, 2, 1]", voice.getSpokenTextList().toString());
        assertTrue(voice.isShutdown());
        assertEquals(SECTION_RESULTS, activity.workoutFragment.section);
        // This is the third result row, id 3, after the seed's two. It stores a duration of 70 and
        // three exercise rows, and the plan's days completed goes from 1 to 2.
        assertEquals(3, query("SELECT COUNT(*) FROM workout_result"));
        assertEquals(70, query("SELECT workout_result_duration FROM workout_result WHERE my_workout_id = 3 AND workout_result_name = 'Quick Burn'"));
        assertEquals(3, query("SELECT COUNT(*) FROM workout_result_exercise_list WHERE workout_result_id = 3"));
        assertEquals(2, query("SELECT my_plan_result_days_completed FROM my_plan WHERE my_plan_id = 1"));
    }

    @Test
    public void finishedDayPopupRepeatsTheDayWithoutMovingThePlanOn() {
        start();
        openPlan();
        // A long press on the finished day opens a popup listing that day's exercises.
        row(0, CARD).performLongClick();
        AlertDialog popup = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView rows = (RecyclerView) ((ViewGroup) popup.findViewById(R.id.custom)).getChildAt(0);
        // Laid out by hand so that the RecyclerView creates its rows. Four exercises are expected
        // for day 1.
        rows.layout(0, 0, 480, 2000);
        assertEquals(4, rows.getChildCount());
        assertEquals("Squat", text(rows.getChildAt(0), R.id.textView_PopupWorkoutInformationExerciseItem_Name));
        rows.getChildAt(0).findViewById(R.id.imageButton_PopupWorkoutInformationExerciseItem_Search).performClick();
        assertEquals("https://example.com/search?q=squat", shadowOf(activity).getNextStartedActivity().getDataString());
        // Positive starts the finished day again, and 200 seconds lets it run to the end. A result
        // is saved, but days completed stays at 1.
        popup.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(200);
        assertEquals(3, query("SELECT COUNT(*) FROM workout_result"));
        assertEquals(1, query("SELECT my_plan_result_days_completed FROM my_plan WHERE my_plan_id = 1"));
    }

    @Test
    public void lastDayCompletesThePlan() {
        start();
        // Puts the plan on its last day. Finishing that day must reset days completed to 0 and
        // raise times completed to 1.
        activity.database.execSQL("UPDATE my_plan SET my_plan_result_days_completed = 2 WHERE my_plan_id = 1");
        openPlan();
        row(2, CARD).performClick();
        activity.workoutFragment.frame.findViewById(R.id.button_Section).performClick();
        run(300);
        assertEquals(1, query("SELECT my_plan_result_times_completed FROM my_plan WHERE my_plan_id = 1 AND my_plan_result_days_completed = 0"));
    }
}
