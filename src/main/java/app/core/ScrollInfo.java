/*
 * An immutable snapshot: the count is fixed when the object is built, so each new layout pass
 * needs a new instance.
 */
package app.core;

/** What the last layout pass of a lazy grid shows: how many items are visible. */
public final class ScrollInfo {
    private final int visibleCount;

    public ScrollInfo(int visibleCount) {
        this.visibleCount = visibleCount;
    }

    public int visibleCount() {
        return visibleCount;
    }
}
