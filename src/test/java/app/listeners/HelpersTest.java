/*
 * Checks two helpers on small inputs: reading an int column by name from a MatrixCursor, and the
 * range of values that nextRandomInRange gives.
 */
package app.listeners;

import static org.junit.Assert.*;

import android.database.MatrixCursor;

import java.util.Random;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    @Test
    public void getIntColumnReadsByName() {
        MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "count"});
        cursor.addRow(new Object[] {1, 7});
        cursor.moveToFirst();
        assertEquals(Integer.valueOf(7), CursorHelper.getIntColumn(cursor, "count"));
        // A name the cursor lacks throws instead of giving null.
        assertThrows(IllegalArgumentException.class, () -> CursorHelper.getIntColumn(cursor, "missing"));
        cursor.close();
    }

    @Test
    public void nextRandomInRangeGivesMinToMinPlusMaxMinusOne() {
        // A fixed seed makes the 500 draws repeatable.
        Random random = new Random(1);
        TreeSet<Integer> seen = new TreeSet<>();
        for (int i = 0; i < 500; i++) {
            seen.add(RandomUtils.nextRandomInRange(random, 10, 5));
        }
        // Arguments 10 and 5 give ten values, from 5 to 5 + 10 − 1 = 14.
        assertEquals(10, seen.size());
        assertEquals(Integer.valueOf(5), seen.first());
        assertEquals(Integer.valueOf(14), seen.last());
    }
}
