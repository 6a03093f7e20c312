package app.core;

/**
 * How a list keeps moving after a fling.
 */
public final class FlingConfig {
}
