/*
 * Seeds tables that already exist. createTables adds only indexes. insertDefaults writes
 * exercises, then workouts with their ordered exercise lists, then plans with their ordered
 * workout lists, and each later table names ids from the earlier ones. insertSampleData writes
 * finished results and weight entries dated back from the current time. Seed data sits in
 * Object[][] tables that are read by position and cast, so every row must keep its element order
 * and types or a cast throws ClassCastException.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Adds the indexes, the built-in exercises, workouts and plans, and sample results and weight
 * entries to the tables that DatabaseHelper creates. Every step may run again on upgrade: rows
 * with fixed ids are kept when they already exist.
 */
public class SchemaBuilder {
    public final Context context;
    /**
     * Number of sample days; zero or less writes no sample rows, since the loop starts at 1.
     */
    public final int sampleCount;

    public SchemaBuilder(Context context, int sampleCount) {
        this.context = context;
        this.sampleCount = sampleCount;
    }

    /**
     * Creates no tables, only an index on the parent-id column of each list table, for queries
     * that filter by workout, result or plan; IF NOT EXISTS lets it run again over an existing
     * database.
     */
    public void createTables(SQLiteDatabase db) {
        db.execSQL("CREATE INDEX IF NOT EXISTS my_workout_exercise_list_workout ON my_workout_exercise_list (my_workout_id)");
        db.execSQL("CREATE INDEX IF NOT EXISTS workout_result_exercise_list_result ON workout_result_exercise_list (workout_result_id)");
        db.execSQL("CREATE INDEX IF NOT EXISTS my_plan_workout_list_plan ON my_plan_workout_list (my_plan_id)");
    }

    public void insertDefaults(SQLiteDatabase db) {
        // exercise id, image, animation, flipped, search word
        Object[][] exercises = {
                {1, "exercise_01", "squat", 0, "squat"},
                {2, "exercise_02", "glute_bridge", 0, "glute+bridge"},
                {3, "exercise_03", "donkey_kick", 0, "donkey+kick"},
                {4, "exercise_03", "donkey_kick", 1, "donkey+kick"},
                {5, "exercise_05", "lunge", 0, "lunge"},
                {6, "exercise_06", "fire_hydrant", 0, "fire+hydrant"}};
        // Row 4 reuses row 3's image and animation with the flip flag set, so the two entries
        // differ only in that flag.
        for (Object[] exercise : exercises) {
            ContentValues values = new ContentValues();
            values.put("exercise_id", (Integer) exercise[0]);
            values.put("exercise_category_id", 1);
            // The search word is appended as is, with its words already joined by +, so no
            // encoding happens here.
            values.put("exercise_url", "https://example.com/search?q=" + exercise[4]);
            values.put("exercise_image_1_name", (String) exercise[1]);
            values.put("exercise_image_2_name", (String) exercise[1]);
            values.put("exercise_animation_name", (String) exercise[2]);
            values.put("exercise_fitness_activities", "calisthenics");
            values.put("exercise_flip_horizontal", (Integer) exercise[3]);
            db.insert("exercise", null, values);
        }

        // workout id, name, description, duration, rest, exercise ids
        Object[][] workouts = {
                {1, "Warm-up Burn", "Four moves to wake up the glutes.", 30, 10, new int[]{1, 2, 3, 4}},
                {2, "Glute Builder", "Longer sets for strength.", 40, 15, new int[]{5, 6, 1, 2}},
                {3, "Quick Burn", "A short workout for busy days.", 20, 5, new int[]{2, 5, 6}}};
        for (Object[] workout : workouts) {
            ContentValues values = new ContentValues();
            values.put("_id", (Integer) workout[0]);
            values.put("my_workout_name", (String) workout[1]);
            values.put("my_workout_description", (String) workout[2]);
            values.put("my_workout_duration", (Integer) workout[3]);
            values.put("my_workout_rest", (Integer) workout[4]);
            values.put("my_workout_image_photo_female_url", "plan_female");
            values.put("my_workout_image_photo_male_url", "plan_male");
            // When a workout with this _id exists, the ignore strategy drops these values and
            // keeps the stored row.
            db.insertWithOnConflict("my_workout", null, values, SQLiteDatabase.CONFLICT_IGNORE);
            // Restarts at 0 for each workout and is pre-incremented, so sort orders run 1..n in
            // array order: workout 2 gives exercise 5 order 1, 6 order 2, 1 order 3 and 2 order 4.
            int order = 0;
            for (int exerciseId : (int[]) workout[5]) {
                ContentValues item = new ContentValues();
                item.put("my_workout_id", (Integer) workout[0]);
                item.put("exercise_id", exerciseId);
                item.put("my_workout_exercise_list_sort_order", ++order);
                db.insert("my_workout_exercise_list", null, item);
            }
        }

        // plan id, name, description, level, status, days done, workout ids (one a day)
        Object[][] plans = {
                {1, "Beginner", "Three easy days to start.", 1, 2, 1, new int[]{1, 3, 2}},
                {2, "Intermediate", "Four days that build on each other.", 2, 1, 0, new int[]{2, 1, 3, 2}}};
        // Declared outside the plan loop so list ids keep counting across plans: Beginner's three
        // rows get 1–3 and Intermediate's four get 4–7, the same ids on every run.
        int listId = 0;
        for (Object[] plan : plans) {
            int[] planWorkouts = (int[]) plan[6];
            ContentValues values = new ContentValues();
            values.put("_id", (Integer) plan[0]);
            values.put("my_plan_name", (String) plan[1]);
            values.put("my_plan_description", (String) plan[2]);
            values.put("my_plan_level", (Integer) plan[3]);
            values.put("my_plan_status", (Integer) plan[4]);
            values.put("my_plan_result_days_completed", (Integer) plan[5]);
            values.put("my_plan_result_times_completed", 0);
            // Taken from the workout array, so the total always equals the number of list rows
            // written below: 3 for Beginner, 4 for Intermediate.
            values.put("my_plan_days_total", planWorkouts.length);
            values.put("my_plan_days_rest", 0);
            values.put("my_plan_workouts_per_day", 1);
            db.insertWithOnConflict("my_plan", null, values, SQLiteDatabase.CONFLICT_IGNORE);
            for (int i = 0; i < planWorkouts.length; i++) {
                ContentValues item = new ContentValues();
                item.put("_id", ++listId);
                item.put("my_plan_id", (Integer) plan[0]);
                item.put("workout_id", planWorkouts[i]);
                // Unlike _id, the sort order restarts at 1 for every plan.
                item.put("my_plan_workout_list_sort_order", i + 1);
                db.insertWithOnConflict("my_plan_workout_list", null, item, SQLiteDatabase.CONFLICT_IGNORE);
            }
        }
    }

    /**
     * sampleCount finished "Warm-up Burn" results, a day apart, and as many weight entries.
     */
    public void insertSampleData(SQLiteDatabase db) {
        // The L makes day a long, so the offset product below is computed in long arithmetic.
        long day = 24L * 60 * 60 * 1000;
        long now = System.currentTimeMillis();
        for (int i = 1; i <= sampleCount; i++) {
            ContentValues result = new ContentValues();
            result.put("_id", i);
            // Day offsets count down to 1: with sampleCount 2, result 1 is two days old and result
            // 2 one day old, so the newest is a full day before now.
            result.put("workout_result_datetime", now - (sampleCount - i + 1) * day);
            result.put("workout_result_name", "Warm-up Burn");
            result.put("workout_result_duration", 150);
            result.put("workout_result_notes", "");
            // Points at workout 1, whose seeded name matches the stored result name.
            result.put("my_workout_id", 1);
            db.insertWithOnConflict("workout_result", null, result, SQLiteDatabase.CONFLICT_IGNORE);
            // Exercises 1–4 are workout 1's seeded list, in the same order.
            for (int exerciseId = 1; exerciseId <= 4; exerciseId++) {
                ContentValues item = new ContentValues();
                // Four ids per result keep the rows apart: result 1 gets 1–4, result 2 gets 5–8.
                item.put("_id", (i - 1) * 4 + exerciseId);
                item.put("workout_result_id", i);
                item.put("exercise_id", exerciseId);
                item.put("workout_result_exercise_list_sort_order", exerciseId);
                db.insertWithOnConflict("workout_result_exercise_list", null, item, SQLiteDatabase.CONFLICT_IGNORE);
            }
            ContentValues bmi = new ContentValues();
            bmi.put("_id", i);
            bmi.put("bmi_datetime", now - (sampleCount - i + 1) * day);
            // Weight falls a pound per day: i = 1 gives 149, so the newest entry is the lightest.
            bmi.put("bmi_pounds", 150 - i);
            // Converts at 0.4536 kg per pound and rounds to a whole number: 149 × 0.4536 = 67.59,
            // stored as 68.
            bmi.put("bmi_kilograms", Math.round((150 - i) * 0.4536f));
            db.insertWithOnConflict("bmi", null, bmi, SQLiteDatabase.CONFLICT_IGNORE);
        }
    }
}
