/*
 * Maps CSS-style absolute and relative font-size keywords to FontSizeValue entries, filled once
 * when the class loads.
 */
package app.core;

import java.util.HashMap;

public abstract class FontSizeTable {
    /**
     * Raw, mutable, publicly shared map; it holds nine entries, matching its initial capacity.
     */
    public static final HashMap FONT_SIZES;

    static {
        HashMap hashMap = new HashMap(9);
        FONT_SIZES = hashMap;
        hashMap.put("xx-small", new FontSizeValue(7, 0.694f));
        FONT_SIZES.put("x-small", new FontSizeValue(7, 0.833f));
        FONT_SIZES.put("small", new FontSizeValue(7, 10.0f));
        FONT_SIZES.put("medium", new FontSizeValue(7, 12.0f));
        FONT_SIZES.put("large", new FontSizeValue(7, 14.4f));
        FONT_SIZES.put("x-large", new FontSizeValue(7, 17.3f));
        FONT_SIZES.put("xx-large", new FontSizeValue(7, 20.7f));
        // The two relative keywords use 9 as the first argument, while the seven absolute ones use
        // 7.
        FONT_SIZES.put("smaller", new FontSizeValue(9, 83.33f));
        FONT_SIZES.put("larger", new FontSizeValue(9, 120.0f));
    }
}
