/*
 * Holds the state a magnifier node shares with its reader: an observable size cell that stays null
 * until measured, and the density used to work it out.
 */
package app.core;

/**
 * What a magnifier node reports back: the magnifier's size in pixels ({@code sizeState}, a
 * {@link PackedSize} once known), worked out with the given density.
 */
public final class MagnifierState {
    public final MutableStateCell sizeState = new MutableStateCell(null, StatePolicy.DEFAULT);
    public final DensityScope density;

    public MagnifierState(DensityScope density) {
        this.density = density;
    }
}
