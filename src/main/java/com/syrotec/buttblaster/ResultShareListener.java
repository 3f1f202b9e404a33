package com.syrotec.buttblaster;

import android.view.View;

/**
 * Passes the share button's view and the workout id to the same ResultListener.onItemClick as the
 * other two.
 */
public class ResultShareListener implements View.OnClickListener {
    public final int position;
    public final WorkoutResultAdapter adapter;

    @Override
    public void onClick(View v) {
        ((MainActivity.WorkoutFragment.ResultListener) adapter.listener).onItemClick(v, position);
    }

    public ResultShareListener(WorkoutResultAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
