/*
 * Finds a string-array resource by a name built at run time and turns each of its colour strings
 * into an ARGB int.
 */
package theme;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;

import com.syrotec.buttblaster.R;

/**
 * Reads the palette named by pref_general_color from the string-array "palette_" + name: [0] the
 * bar or background colour, [1] the text colour (white or black). An unknown name gives Default.
 */
public class ColorPaletteParser {
    private final Context context;
    private final String name;

    public ColorPaletteParser(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public int[] getColors() {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when no such array exists, and that is what selects the fallback
        // below.
        int id = resources.getIdentifier("palette_" + name, "array", context.getPackageName());
        String[] entries = resources.getStringArray(id != 0 ? id : R.array.palette_Default);
        int[] colors = new int[entries.length];
        for (int i = 0; i < entries.length; i++) {
            // Color.parseColor throws IllegalArgumentException on an entry it can't read; the
            // result is as long as the array.
            colors[i] = Color.parseColor(entries[i]);
        }
        return colors;
    }
}
