/*
 * Forwards a long press on a plan card as a long-press selection with the plan id from
 * PlansAdapter, and reports the press consumed so no tap follows.
 */
package com.syrotec.buttblaster;

import android.view.View;

public class PlanLongClickListener implements View.OnLongClickListener {
    public final PlansAdapter adapter;
    public final int position;

    public PlanLongClickListener(PlansAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        ((MainActivity.WorkoutFragment.PlanSelectionHandler) adapter.listener).onPlanSelected(v, this.position, true);
        return true;
    }
}
