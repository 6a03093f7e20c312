package app.core;

/**
 * One endpoint of an {@link Interval}.
 */
public abstract class Bound {
}
