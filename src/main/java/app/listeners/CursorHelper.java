/*
 * Reads an int by column name; an unknown name throws IllegalArgumentException.
 */
package app.listeners;

import android.database.Cursor;

public final class CursorHelper {
    public static Integer getIntColumn(Cursor c, String columnName) {
        return c.getInt(c.getColumnIndexOrThrow(columnName));
    }
}
