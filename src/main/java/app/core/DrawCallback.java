/*
 * Single-method callback whose scope is passed as Object, so its type is set by the caller.
 */
package app.core;

/**
 * Draws content behind or over a layout, in its draw scope.
 */
public interface DrawCallback {
    void draw(Object drawScope);
}
