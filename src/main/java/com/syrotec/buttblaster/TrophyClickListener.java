/*
 * Click handler for one trophy card. It keeps the adapter and the trophy it was built for, and on
 * click passes that trophy to the adapter's listener.
 */
package com.syrotec.buttblaster;

import android.util.Log;
import android.view.View;

import model.Trophy;

/*
    Class ====================================================================================================
 */

public class TrophyClickListener implements View.OnClickListener
{
    /*
        Point Back to Parent =========================================================================================
     */

    public final TrophyAdapter adapter;
    public final Trophy trophy;

    /*
        Listener =====================================================================================================
     */

    @Override
    public void onClick(View view)
    {
        try
        {
            // The listener is read from the adapter at click time, not at construction, so
            // replacing adapter.listener takes effect for cards already bound. An exception from
            // the listener call ends in the log line below.
            adapter.listener.onTrophyClick(trophy);
        }
        catch (Exception e)
        {
            Log.i(MainActivity.logTag, "Exception in onClick: " + e.getMessage());
        }
    }

    /*
        Constructor ==================================================================================================
     */

    public TrophyClickListener(TrophyAdapter adapter, Trophy trophy)
    {
        this.adapter = adapter;
        this.trophy = trophy;
    }
}
