/*
 * Click handler for the search button of a WorkoutExerciseAdapter row. It forwards the view,
 * position and exercise id to the same listener method as the row click, so only the passed view
 * differs between the two.
 */
package com.syrotec.buttblaster;

import android.view.View;

public class ExerciseInfoClickListener implements View.OnClickListener {
    public final int position;
    public final WorkoutExerciseAdapter adapter;
    public final int exerciseId;

    @Override
    public void onClick(View v) {
        ((MainActivity.WorkoutFragment.ExerciseListener) adapter.listener).onItemClick(v, position, exerciseId);
    }

    public ExerciseInfoClickListener(WorkoutExerciseAdapter adapter, int position, int exerciseId) {
        this.adapter = adapter;
        this.position = position;
        this.exerciseId = exerciseId;
    }
}
