package app.core;

/**
 * Spaces the children of a row along its width.
 */
public interface HorizontalArrangement {
}
