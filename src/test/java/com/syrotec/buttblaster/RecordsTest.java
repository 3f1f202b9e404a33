/*
 * Tests the record screens reached from the menu: workout results (sharing, their exercises,
 * deleting), weight entries with coloured differences, and trophies earned by saved workouts. Each
 * test starts from the seeded database through start(), and reads the current list through row and
 * list. menu clicks an options item and drains the looper so that the new list is bound before it
 * is read. The expected counts and texts come from that seed.
 */
package com.syrotec.buttblaster;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest extends AppTestBase {
    private void menu(int id) {
        shadowOf(activity).clickMenuItem(id);
        idle();
    }

    private String text(int position, int id) {
        return ((TextView) row(position, id)).getText().toString();
    }

    /**
     * Counts every row of the table, with no filter.
     */
    private long count(String table) {
        return DatabaseUtils.queryNumEntries(activity.database, table);
    }

    @Test
    public void resultsShareShowExercisesAndDelete() {
        start();
        menu(R.id.action_results);
        assertEquals("Warm-up Burn", text(0, R.id.textView_WorkoutResultItem_Name));
        row(0, R.id.imageButton_WorkoutResultItem_Share).performClick();
        // Sharing goes through a chooser, so the send intent is wrapped in the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The text holds the result's name and its duration as two-digit minutes and seconds.
        assertEquals("I finished the workout Warm-up Burn in 02:30.", send.getStringExtra(Intent.EXTRA_TEXT));

        row(0, R.id.imageButton_WorkoutResultItem_Information).performClick();
        idle();
        // The exercise list is taken as the first child of the dialog's custom frame.
        RecyclerView exercises = (RecyclerView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.custom)).getChildAt(0);
        assertEquals(4, exercises.getAdapter().getItemCount());
        // A RecyclerView that has not been laid out has no child rows. Measuring and laying it out
        // by hand at 480 by 2000 creates the holder at position 1.
        exercises.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        exercises.layout(0, 0, 480, 2000);
        View exercise = exercises.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(activity.getString(R.string.exercise_name_2), ((TextView) exercise.findViewById(R.id.textView_WorkoutResultExerciseItem_Name)).getText().toString());
        exercise.findViewById(R.id.imageButton_WorkoutResultExerciseItem_Play).performClick();
        // Play opens that exercise's own page, and the row at position 1 is exercise id 2.
        assertEquals(MainActivity.WorkoutFragment.SECTION_EXERCISE, activity.workoutFragment.section);
        assertEquals(2, MainActivity.selectedExerciseId);

        menu(R.id.action_results);
        row(0, R.id.imageButton_WorkoutResultItem_Delete).performClick();
        // Deleting must update both the shown list and the workout_result table, leaving one
        // result in each.
        assertEquals(1, list().getAdapter().getItemCount());
        assertEquals(1, count("workout_result"));
        assertEquals(4, count("workout_result_exercise_list"));
    }

    /**
     * Types the value into the dialog's edit field, the first child of its custom frame, then
     * confirms with the positive button and lets the list refresh.
     */
    private void saveWeight(String value) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0)).setText(value);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private void assertDifference(int position, String text, int colour) {
        TextView difference = (TextView) row(position, R.id.textView_BMIManagerItem_Difference);
        assertEquals(text, difference.getText().toString());
        assertEquals(colour, difference.getCurrentTextColor());
    }

    @Test
    public void weightEntriesAddEditAndDifferences() {
        // Fixes the locale so that number and unit formatting match the expected strings.
        Locale.setDefault(Locale.US);
        start();
        menu(R.id.action_weight);
        MainActivity.bmiManagerButton.performClick();
        saveWeight("150");
        assertEquals("150 lbs", text(0, R.id.textView_BMIManagerItem_Weight));
        // Rows run newest first. The new 150 is 2 above the 148 below it and is shown in red. A
        // fall is shown in green. The oldest row has nothing to compare with, so it reads 0 in
        // black.
        assertDifference(0, "+2", Color.RED);
        assertDifference(1, "-1", activity.getResources().getColor(R.color.rb_Green));
        assertDifference(2, "0", Color.BLACK);

        row(1, R.id.rootLayout_BMIManagerItem).performClick();
        assertEquals("148", ((EditText) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.custom)).getChildAt(0)).getText().toString());
        // Editing replaces the entry in place, so there are still three rows and row 1 now reads
        // 160. Row 0 becomes 150 minus 160, which is -10, shown in green.
        saveWeight("160");
        assertEquals(3, list().getAdapter().getItemCount());
        assertEquals("160 lbs", text(1, R.id.textView_BMIManagerItem_Weight));
        assertDifference(0, "-10", activity.getResources().getColor(R.color.rb_Green));
        // Kilograms are stored next to pounds. 160 lb is about 72.6 kg, and the stored whole
        // number is 73.
        assertEquals(73, DatabaseUtils.longForQuery(activity.database, "SELECT bmi_kilograms FROM bmi WHERE bmi_pounds = 160", null));
    }

    /**
     * Opens the first trophy's popup, reads its message, closes the popup with its button and
     * checks that it really closed.
     */
    private String trophyMessage() {
        row(0, R.id.cardView_WorkoutTrophy).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(R.id.textView_PopupMessage_Message)).getText().toString();
        dialog.findViewById(R.id.textView_PopupMessage_Button).performClick();
        assertFalse(dialog.isShowing());
        return message;
    }

    @Test
    public void firstSavedWorkoutUnlocksFirstTrophy() {
        start();
        // Clearing every result first makes the first trophy locked, whatever the seed holds.
        activity.database.delete("workout_result", null, null);
        menu(R.id.action_trophies);
        assertEquals(4, list().getAdapter().getItemCount());
        assertEquals("Locked: finish 1 workouts to earn it.", trophyMessage());

        menu(R.id.action_plans);
        row(0, R.id.cardView_FragmentMainItemPlans).performClick();
        // Row 1 is the plan's next day, the only day that opens to its exercises on a tap.
        row(1, R.id.cardView_FragmentMainItemDays).performClick();
        activity.workoutFragment.frame.findViewById(R.id.button_Section).performClick();
        // Presses the floating button until the player section is left, which completes the
        // workout and saves it.
        while (activity.workoutFragment.section == MainActivity.WorkoutFragment.SECTION_PLAYER) {
            activity.workoutFragment.fab.performClick();
        }
        assertEquals("Quick Burn", text(0, R.id.textView_WorkoutResultItem_Name));
        menu(R.id.action_trophies);
        // An earned trophy is drawn at full alpha and a locked one at 0.4.
        assertEquals(1f, row(0, R.id.imageView_WorkoutTrophy).getAlpha(), 0);
        assertEquals(0.4f, row(1, R.id.imageView_WorkoutTrophy).getAlpha(), 0);
        assertEquals("Unlocked: well done!", trophyMessage());
    }
}
