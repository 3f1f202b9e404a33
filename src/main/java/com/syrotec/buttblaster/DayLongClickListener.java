/*
 * Handles a long press on a day card: only days already done (day at most daysDone) are passed on
 * as a long-press selection, and the press is always reported consumed, so no regular click
 * follows.
 */
package com.syrotec.buttblaster;

import android.view.View;

public class DayLongClickListener implements View.OnLongClickListener {
    public final DaysAdapter adapter;
    public final int day;
    public final int planId;
    public final String label;

    public DayLongClickListener(DaysAdapter adapter, int position, int planId, String label) {
        this.adapter = adapter;
        this.day = position;
        this.planId = planId;
        this.label = label;
    }

    @Override
    public boolean onLongClick(View v) {
        if (day < adapter.plan.daysDone + 1) {
            ((MainActivity.WorkoutFragment.DaySelectionHandler) adapter.listener).onDaySelected(v, this.planId, true, this.day, this.label);
        }
        return true;
    }
}
