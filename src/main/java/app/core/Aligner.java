/*
 * A one-method strategy that returns where content starts along one axis.
 */
package app.core;

/**
 * Places content along one axis: the offset of content of the given size in the available space,
 * for the layout direction.
 */
public interface Aligner {
    int align(int size, int space, LayoutDirection layoutDirection);
}
