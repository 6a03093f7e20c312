/*
 * Holds one suggestion row's data, all fixed at construction: the query, the colour resource of
 * its tile and the text shown.
 */
package app.core;

/**
 * One search suggestion: its text, the query it was found for and the colour of its tile.
 */
public final class SuggestionItem {
    /** The row type; all suggestions share type 0. */
    public final int type;
    public final String query;
    /** The colour resource of the tile. */
    public final int colorRes;
    public final String text;

    public SuggestionItem(String query, int colorRes, String text) {
        this.type = 0;
        this.query = query;
        this.colorRes = colorRes;
        this.text = text;
    }
}
