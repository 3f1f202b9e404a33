/*
 * Checks that the first screen lists the two seeded plans in order, and that the first plan's
 * supporting line counts its remaining days.
 */
package com.syrotec.buttblaster;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {
    @Test
    public void startShowsThePlansFromTheDatabase() {
        start();
        assertEquals(2, list().getAdapter().getItemCount());
        assertEquals("Beginner", ((TextView) row(0, R.id.textView_FragmentMainItemPlans_Primary)).getText().toString());
        // The Beginner plan has 3 days with 1 done, so 2 are left.
        assertEquals("2 days left", ((TextView) row(0, R.id.textView_FragmentMainItemPlans_Supporting)).getText().toString());
        assertEquals("Intermediate", ((TextView) row(1, R.id.textView_FragmentMainItemPlans_Primary)).getText().toString());
    }
}
