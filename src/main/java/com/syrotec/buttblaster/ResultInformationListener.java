package com.syrotec.buttblaster;

import android.view.View;

/**
 * Makes the same call as ResultDeleteListener. Only the clicked view v tells delete, information
 * and share apart.
 */
public class ResultInformationListener implements View.OnClickListener {
    public final int position;
    public final WorkoutResultAdapter adapter;

    @Override
    public void onClick(View v) {
        ((MainActivity.WorkoutFragment.ResultListener) adapter.listener).onItemClick(v, position);
    }

    public ResultInformationListener(WorkoutResultAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
