/*
 * Compares list items by position for a diff: the item at an old index matches the one at a new
 * index when Objects.equals holds, so two nulls match as well.
 */
package app.core;

import java.util.Objects;

/**
 * Tells a diff of two item lists whether the item at an old position is the item at a new
 * position: the two are equal.
 */
public final class Matcher {
    public final ItemSource oldItems;
    public final ItemSource newItems;

    /** The sizes bound the positions that the diff asks about; matching needs only the items. */
    public Matcher(ItemSource oldItems, ItemSource newItems, int oldSize, int newSize) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    public boolean matches(int oldPosition, int newPosition) {
        // Each call reads both sources again, so the positions must be in range for them.
        return Objects.equals(oldItems.get(oldPosition), newItems.get(newPosition));
    }
}
