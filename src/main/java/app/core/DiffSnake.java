/*
 * Holds the coordinates of one diff path segment together with the direction of the search that
 * found it.
 */
package app.core;

/**
 * A diff's path from (startX, startY) to (endX, endY), old positions as x and new ones as y: at
 * most one edit step, then a run of matching items. reverse tells that the backward search found
 * it, so that its edit step comes last.
 */
public final class DiffSnake {
    public int startX;
    public int startY;
    public int endX;
    public int endY;
    public boolean reverse;

    /** The number of matching items that the path runs through. */
    public int diagonalSize() {
        // The smaller extent is the matching run: from (0,0) to (3,2), one edit step moves along
        // x, which leaves a diagonal of 2.
        return Math.min(endX - startX, endY - startY);
    }
}
