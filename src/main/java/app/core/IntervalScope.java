/*
 * Each scope owns a new IntervalList that starts empty.
 */
package app.core;

/**
 * The receiver of a lazy list's content block; items added to it go into intervals.
 */
public class IntervalScope {
    public final IntervalList intervals = new IntervalList();
}
