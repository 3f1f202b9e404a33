/*
 * Checks that DatabaseHelper.onUpgrade keeps user data while it restores built-in rows. The test
 * opens a seeded database, adds user workout 101 with one exercise entry, and deletes built-in
 * workout 1 and every exercise. It then runs the upgrade on the same handle and counts rows.
 */
package app.listeners;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
    @Test
    public void upgradeKeepsUserWorkoutsAndRebuildsBuiltInOnes() {
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        ContentValues workout = new ContentValues();
        workout.put("_id", 101);
        workout.put("my_workout_name", "Mine");
        db.insert("my_workout", null, workout);
        ContentValues item = new ContentValues();
        item.put("my_workout_id", 101);
        item.put("exercise_id", 2);
        db.insert("my_workout_exercise_list", null, item);
        db.delete("my_workout", "my_workout_id = 1", null);
        db.delete("exercise", null, null);
        // Taken after the edits, so the check below shows that the upgrade adds no exercise-list
        // rows.
        long lists = DatabaseUtils.queryNumEntries(db, "my_workout_exercise_list");

        new DatabaseHelper(RuntimeEnvironment.getApplication()).onUpgrade(db, 121, 122);

        assertEquals(1, DatabaseUtils.queryNumEntries(db, "my_workout", "my_workout_id = 101 AND my_workout_name = 'Mine'"));
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "my_workout_exercise_list", "my_workout_id = 101"));
        // All three built-in workouts are back, including the deleted one.
        assertEquals(3, DatabaseUtils.queryNumEntries(db, "my_workout", "my_workout_id <= 100"));
        assertEquals(lists, DatabaseUtils.queryNumEntries(db, "my_workout_exercise_list"));
        // All six seeded exercises are back after every one was deleted.
        assertEquals(6, DatabaseUtils.queryNumEntries(db, "exercise"));
        assertEquals(2, DatabaseUtils.queryNumEntries(db, "my_plan"));
        assertEquals(2, DatabaseUtils.queryNumEntries(db, "workout_result"));
    }
}
