/*
 * Immutable wrapper around the untyped result of comparing a page load's old and new lists.
 */
package app.core;

/**
 * The difference between the old and the new list of a page load.
 */
public final class DiffOutcome {
    public final Object result;

    public DiffOutcome(Object result) {
        this.result = result;
    }
}
