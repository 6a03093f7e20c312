package app.core;

/**
 * A holder handed to a flow collector, one for each value the collector keeps between values.
 */
public final class do5 {
}
