package app.core;

/**
 * Spaces the children of a column along its height.
 */
public interface VerticalArrangement {
}
