/*
 * Immutable pair of a window index and an opaque period id, naming where media events are sent.
 */
package app.core;

/**
 * Where media events go: the window index and the period they are about.
 */
public final class EventTarget {
    public final int index;
    public final Object periodId;

    public EventTarget(int index, Object periodId) {
        this.index = index;
        this.periodId = periodId;
    }
}
