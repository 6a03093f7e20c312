/*
 * Holds a fixed list of colour resource ids and its length, with one shared default palette of
 * four suggestion colours.
 */
package app.core;

import com.brarolor.audiostatusmaker.R;

/**
 * The colours that search suggestion tiles take in turn, by position.
 */
public final class TilePalette {
    public static final TilePalette DEFAULT = new TilePalette(new int[]{
            R.color.tenor_sdk_suggestion_1, R.color.tenor_sdk_suggestion_2,
            R.color.tenor_sdk_suggestion_3, R.color.tenor_sdk_suggestion_4});

    /** Colour resources. */
    public final int[] entries;
    /**
     * Set once from entries.length, so it is 4 for DEFAULT.
     */
    public final int size;

    public TilePalette(int[] entries) {
        this.entries = entries;
        this.size = entries.length;
    }
}
