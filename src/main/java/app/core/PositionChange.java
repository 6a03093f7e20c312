/*
 * Immutable holder of one reported position, of any type, passed along a flow.
 */
package app.core;

/**
 * A change that a flow hands on: {@code c} is the position it reports.
 */
public final class PositionChange {

    public final Object c;

    public PositionChange(Object c) {
        this.c = c;
    }
}
