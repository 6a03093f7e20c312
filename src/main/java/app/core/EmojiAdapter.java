/*
 * Holds only a final reference to its owning picker, typed as Object and set when the grid is
 * built.
 */
package app.core;

/**
 * The emoji grid of a picker; owner is the picker (an {@link EmojiPickerFragment}) whose items it
 * shows.
 */
public final class EmojiAdapter {
    public final Object owner;

    public EmojiAdapter(Object owner) {
        this.owner = owner;
    }
}
