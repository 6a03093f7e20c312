/*
 * A mutable box whose public predicate field callers set and read directly.
 */
package app.core;

/**
 * Holds the predicate values are filtered with; with none every value passes.
 */
public class FilterHolder {
    public ValuePredicate predicate;
}
