package app.core;

/**
 * Where the sticky headers of a list are placed.
 */
public interface StickyPlacement {
}
