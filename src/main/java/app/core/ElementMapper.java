/*
 * Defines a single-method mapping from an element of the source list to the element that a mapped
 * view returns.
 */
package app.core;

/**
 * Maps one element of a list to the element of a mapped view.
 */
public interface ElementMapper {
    Object apply(Object element);
}
