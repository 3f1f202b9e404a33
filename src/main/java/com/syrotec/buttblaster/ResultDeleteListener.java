package com.syrotec.buttblaster;

import android.view.View;

/**
 * position holds whatever the adapter passes; WorkoutResultAdapter passes the workout id. The
 * listener must be a ResultListener, or the cast throws.
 */
public class ResultDeleteListener implements View.OnClickListener {
    public final int position;
    public final WorkoutResultAdapter adapter;

    @Override
    public void onClick(View v) {
        ((MainActivity.WorkoutFragment.ResultListener) adapter.listener).onItemClick(v, position);
    }

    public ResultDeleteListener(WorkoutResultAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
