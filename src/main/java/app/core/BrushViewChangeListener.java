package app.core;

/**
 * Marks the owner of a brush view: the drawing view reports its strokes to it.
 */
public interface BrushViewChangeListener {
}
