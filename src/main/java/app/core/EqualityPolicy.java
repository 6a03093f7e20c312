/*
 * Lets a state holder choose how an old and a new value are compared before a change is reported.
 */
package app.core;

/**
 * Decides whether a new state value equals the old one, so that no change is reported.
 */
public interface EqualityPolicy {

    /** Equal only when the same object. */
    EqualityPolicy REFERENTIAL = AppUtils.TYPE_FIVE;

    boolean isEqual(Object value, Object other);
}
