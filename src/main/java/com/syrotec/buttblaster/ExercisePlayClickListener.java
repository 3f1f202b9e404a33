/*
 * Click handler for the play button of a WorkoutResultExerciseAdapter row. It writes the row's
 * exercise id into MainActivity's shared selectedExerciseId and then asks the workout fragment to
 * switch to its exercise section, in that order.
 */
package com.syrotec.buttblaster;

import android.util.Log;
import android.view.View;

import java.util.Objects;

public class ExercisePlayClickListener implements View.OnClickListener {
    public final WorkoutResultExerciseAdapter adapter;
    public final int exerciseId;

    @Override
    public void onClick(View v) {
        MainActivity.WorkoutFragment.ResultExerciseListener listener =
                (MainActivity.WorkoutFragment.ResultExerciseListener) adapter.listener;
        // Throws NullPointerException, outside the try, when the adapter holds no listener, before
        // any shared id is changed.
        Objects.requireNonNull(listener);
        try {
            // Only the play button id is handled; clicks from any other view do nothing.
            switch (v.getId()) {
                case R.id.imageButton_WorkoutResultExerciseItem_Play:
                    MainActivity.selectedExerciseId = exerciseId;
                    MainActivity.WorkoutFragment.selectItem(listener.fragment, MainActivity.WorkoutFragment.SECTION_EXERCISE);
                    break;
            }
        } catch (Exception ex) {
            // Exceptions from the section switch are logged and swallowed, so selectedExerciseId
            // may already be changed when one occurs.
            Log.i(MainActivity.logTag, "Exception in onClick: " + ex.getMessage());
        }
    }

    /**
     * The position argument is accepted but not stored.
     */
    public ExercisePlayClickListener(WorkoutResultExerciseAdapter adapter, int position, int exerciseId) {
        this.adapter = adapter;
        this.exerciseId = exerciseId;
    }
}
