/*
 * Forwards a tap on a secondary exercise view to the adapter's listener with its row and column,
 * through the same onExerciseSelected call as ItemClickListener; a listener of another type makes
 * the cast throw ClassCastException.
 */
package com.syrotec.buttblaster;

import android.view.View;

public class SecondaryItemClickListener implements View.OnClickListener {
    public final PopupExerciseAdapter adapter;
    public final int row;
    public final int column;

    public SecondaryItemClickListener(PopupExerciseAdapter adapter, int row, int column) {
        this.adapter = adapter;
        this.row = row;
        this.column = column;
    }

    @Override
    public void onClick(View v) {
        ((MainActivity.WorkoutFragment.DaySelectionHandler.ExerciseSelectionHandler) adapter.listener).onExerciseSelected(v, this.row, this.column);
    }
}
