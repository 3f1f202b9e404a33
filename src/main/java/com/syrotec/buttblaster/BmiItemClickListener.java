/*
 * Click handler bound to one row of a BMI list. It holds the adapter and a row index. When the
 * row's root layout is clicked, it copies that row's weight entry into static fields on
 * MainActivity, marks edit mode and fires the BMI manager button, whose handler then reads the
 * chosen entry. An exception raised inside the try is logged rather than thrown.
 */
package com.syrotec.buttblaster;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.WeightEntry;

/*
    Class ====================================================================================================
 */

public class BmiItemClickListener implements View.OnClickListener
{
    /*
        Point Back to Parent =========================================================================================
     */

    public final BmiAdapter owner;
    public final int position;

    /*
        Listener =====================================================================================================
     */

    @Override
    public void onClick(View paramView)
    {
        WeightEntry item = owner.items[position];
        try
        {
            // Open the selected BMI entry for editing.
            if (paramView.getId() == R.id.rootLayout_BMIManagerItem)
            {
                // These statics must be set before performClick below, because performClick runs
                // the button's click handler synchronously inside that call.
                MainActivity.selectedBmiTime = (Long) item.time;
                MainActivity.selectedBmiPounds = (Integer) item.pounds;
                MainActivity.selectedBmiKilograms = (Integer) item.kilograms;
                MainActivity.isBmiEdit = true;
                MainActivity.bmiManagerButton.performClick();
            }
        }
        catch (Exception e)
        {
            Log.i(MainActivity.logTag, "Exception in onClick: " + e.getMessage());
        }
    }

    /*
        Constructor ==================================================================================================
     */

    public BmiItemClickListener(BmiAdapter owner, int position)
    {
        this.owner = owner;
        this.position = position;
    }
}
