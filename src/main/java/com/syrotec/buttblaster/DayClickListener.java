/*
 * Handles a tap on a day card: only the day right after daysDone, the next one to do, is passed on
 * as a normal selection with its plan id and item names, and taps on other days do nothing.
 */
package com.syrotec.buttblaster;

import android.view.View;

public class DayClickListener implements View.OnClickListener {
    public final DaysAdapter adapter;
    public final int day;
    public final int planId;
    public final String label;

    public DayClickListener(DaysAdapter adapter, int position, int planId, String label) {
        this.adapter = adapter;
        this.day = position;
        this.planId = planId;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        if (day == adapter.plan.daysDone + 1) {
            ((MainActivity.WorkoutFragment.DaySelectionHandler) adapter.listener).onDaySelected(v, planId, false, day, label);
        }
    }
}
