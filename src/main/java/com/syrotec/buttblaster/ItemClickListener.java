/*
 * Forwards a tap on an exercise cell to the adapter's listener with the cell's row and column; the
 * listener must be an ExerciseSelectionHandler or the cast throws ClassCastException.
 */
package com.syrotec.buttblaster;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {
    public final PopupExerciseAdapter adapter;
    public final int row;
    public final int column;

    public ItemClickListener(PopupExerciseAdapter adapter, int row, int column) {
        this.adapter = adapter;
        this.row = row;
        this.column = column;
    }

    @Override
    public void onClick(View v) {
        ((MainActivity.WorkoutFragment.DaySelectionHandler.ExerciseSelectionHandler) adapter.listener).onExerciseSelected(v, this.row, this.column);
    }
}
