/*
 * Forwards a tap on a plan card as a non-long-press selection; PlansAdapter passes the plan id,
 * not the list position, as position.
 */
package com.syrotec.buttblaster;

import android.view.View;

public class PlanClickListener implements View.OnClickListener {
    public final PlansAdapter adapter;
    public final int position;

    public PlanClickListener(PlansAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((MainActivity.WorkoutFragment.PlanSelectionHandler) adapter.listener).onPlanSelected(v, this.position, false);
    }
}
