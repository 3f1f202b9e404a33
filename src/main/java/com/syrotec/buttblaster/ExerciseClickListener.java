/*
 * Click handler for a row of WorkoutExerciseAdapter. It holds the row position and exercise id
 * fixed at bind time and forwards both, with the clicked view, to the adapter's listener.
 */
package com.syrotec.buttblaster;

import android.view.View;

public class ExerciseClickListener implements View.OnClickListener {
    public final int position;
    public final WorkoutExerciseAdapter adapter;
    public final int exerciseId;

    /**
     * The adapter's listener is cast to the fragment's ExerciseListener, so the adapter must be
     * built with one or the cast fails on click.
     */
    @Override
    public void onClick(View v) {
        ((MainActivity.WorkoutFragment.ExerciseListener) adapter.listener).onItemClick(v, position, exerciseId);
    }

    public ExerciseClickListener(WorkoutExerciseAdapter adapter, int position, int exerciseId) {
        this.adapter = adapter;
        this.position = position;
        this.exerciseId = exerciseId;
    }
}
