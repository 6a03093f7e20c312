package app.core;

/**
 * A test on one value.
 */
public interface ValuePredicate {
    boolean test(Object value);
}
