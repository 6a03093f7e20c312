/*
 * Both holders start null until the lazy list's layout code sets them.
 */
package app.core;

/**
 * The scope the items of a lazy list are composed in: the most width and height an item may fill.
 */
public final class ItemScope {
    public MutableIntHolder maxWidthState;
    public MutableIntHolder maxHeightState;
}
