/*
 * Receives two values in one call.
 */
package app.core;

/**
 * A callback of two values; TaskRunnable2 (kind 10) unpacks a ValuePair into it.
 */
public interface PairConsumer {
    void accept(Object first, Object second);
}
