// Stand-in for Compose foundation's spaced arrangement, which is not on the class path.
package app.core;

/**
 * Children of a row, column or grid with space dp between them.
 */
public final class SpacedArrangement implements HorizontalArrangement, VerticalArrangement {
    public final float space;

    public SpacedArrangement(float space) {
        this.space = space;
    }
}
