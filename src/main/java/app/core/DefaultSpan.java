/*
 * A singleton that exposes span, fixed at 1, through its only instance.
 */
package app.core;

/**
 * The span an item takes when none is given: a single cell.
 */
public final class DefaultSpan {
    public static final DefaultSpan INSTANCE = new DefaultSpan();

    public final int span = 1;

    private DefaultSpan() {
    }
}
