/*
 * Creates and upgrades the app's SQLite database at schema version 121. onCreate builds the
 * workout, plan, result and BMI tables and their triggers, then gives the same database to a
 * SchemaBuilder, which creates more tables and inserts defaults and sample data. onUpgrade runs
 * the same way for any old version. It drops and recreates the exercise table, reruns
 * SchemaBuilder table creation, deletes workouts with ids up to 100 and their exercise links, and
 * inserts defaults and samples again.
 */
package app.listeners;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import database.SchemaBuilder;

public class DatabaseHelper extends SQLiteOpenHelper {
    public Context context;

    public DatabaseHelper(Context context) {
        // The stored version is compared with 121, and a higher value here makes onUpgrade run on
        // the next open. No cursor factory is passed.
        super(context, DatabaseNames.DATABASE_NAME, null, 121);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase)
    {
        sqLiteDatabase.execSQL("CREATE TABLE exercise (_id INTEGER PRIMARY KEY,exercise_id INTEGER,exercise_category_id INTEGER,exercise_url TEXT,exercise_image_1_name TEXT,exercise_image_2_name TEXT,exercise_animation_name TEXT,exercise_fitness_activities TEXT,exercise_flip_horizontal INTEGER )");

        sqLiteDatabase.execSQL("CREATE TABLE my_workout (_id INTEGER PRIMARY KEY,my_workout_id INTEGER,my_workout_name TEXT,my_workout_description TEXT,my_workout_duration INTEGER,my_workout_rest INTEGER,my_workout_sort_order INTEGER,my_workout_image_url TEXT,my_workout_image_photo_female_url TEXT,my_workout_image_photo_male_url TEXT )");

        // The trigger copies the new row's _id into my_workout_id and my_workout_sort_order, so
        // inserts need not supply them: a row given _id 7 ends with id 7 and sort order 7.
        sqLiteDatabase.execSQL("CREATE TRIGGER my_workout_set_defaults AFTER INSERT ON my_workout BEGIN UPDATE my_workout SET my_workout_id = new._id, my_workout_sort_order = new._id WHERE _id = new._id; END");

        sqLiteDatabase.execSQL("CREATE TABLE my_workout_exercise_list (_id INTEGER PRIMARY KEY,my_workout_id INTEGER,exercise_id INTEGER,my_workout_exercise_list_sort_order INTEGER )");

        sqLiteDatabase.execSQL("CREATE TABLE workout_result (_id INTEGER PRIMARY KEY,workout_result_id INTEGER,workout_result_datetime INTEGER,workout_result_name TEXT,workout_result_duration INTEGER,workout_result_notes TEXT,my_workout_id INTEGER )");

        // The trigger copies the row's _id into workout_result_id after each insert.
        sqLiteDatabase.execSQL("CREATE TRIGGER workout_result_set_defaults AFTER INSERT ON workout_result BEGIN UPDATE workout_result SET workout_result_id = new._id WHERE _id = new._id; END");

        sqLiteDatabase.execSQL("CREATE TABLE workout_result_exercise_list (_id INTEGER PRIMARY KEY,workout_result_id INTEGER,exercise_id INTEGER,workout_result_exercise_list_sort_order INTEGER )");

        sqLiteDatabase.execSQL("CREATE TABLE bmi (_id INTEGER PRIMARY KEY,bmi_datetime INTEGER,bmi_pounds INTEGER,bmi_kilograms INTEGER )");

        sqLiteDatabase.execSQL("CREATE TABLE my_plan (_id INTEGER PRIMARY KEY,my_plan_id INTEGER,my_plan_result_times_completed INTEGER,my_plan_result_days_completed INTEGER,my_plan_status INTEGER,my_plan_name TEXT,my_plan_description TEXT,my_plan_days_total INTEGER,my_plan_days_rest INTEGER,my_plan_level INTEGER,my_plan_workouts_per_day INTEGER,my_plan_sort_order INTEGER )");

        // The trigger gives each new plan the same id and sort order as its _id, as for
        // my_workout.
        sqLiteDatabase.execSQL("CREATE TRIGGER my_plan_set_defaults AFTER INSERT ON my_plan BEGIN UPDATE my_plan SET my_plan_id = new._id, my_plan_sort_order = new._id WHERE _id = new._id; END");

        sqLiteDatabase.execSQL("CREATE TABLE my_plan_workout_list (_id INTEGER PRIMARY KEY,my_plan_id INTEGER,workout_id INTEGER,my_plan_workout_list_sort_order INTEGER )");

        // Runs only after the tables above exist, on the same database and inside the transaction
        // that SQLiteOpenHelper opens for onCreate.
        SchemaBuilder schemaBuilder = new SchemaBuilder(context, 2);

        schemaBuilder.createTables(sqLiteDatabase);
        schemaBuilder.insertDefaults(sqLiteDatabase);
        schemaBuilder.insertSampleData(sqLiteDatabase);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Of the tables created in onCreate, this method drops only exercise; results, plans and
        // BMI rows are not touched here.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS exercise");

        sqLiteDatabase.execSQL("CREATE TABLE exercise (_id INTEGER PRIMARY KEY,exercise_id INTEGER,exercise_category_id INTEGER,exercise_url TEXT,exercise_image_1_name TEXT,exercise_image_2_name TEXT,exercise_animation_name TEXT,exercise_fitness_activities TEXT,exercise_flip_horizontal INTEGER )");

        SchemaBuilder schemaBuilder = new SchemaBuilder(context, 2);

        schemaBuilder.createTables(sqLiteDatabase);

        // Link rows are deleted before their workouts. Only workout ids of 100 or less are deleted
        // before insertDefaults runs, so workouts with higher ids survive the upgrade.
        sqLiteDatabase.delete("my_workout_exercise_list",
                "my_workout_id <= ?",
                new String[] {String.valueOf(100)});

        sqLiteDatabase.delete("my_workout",
                "my_workout_id <= ?",
                new String[] {String.valueOf(100)});

        schemaBuilder.insertDefaults(sqLiteDatabase);
        schemaBuilder.insertSampleData(sqLiteDatabase);
    }
}
