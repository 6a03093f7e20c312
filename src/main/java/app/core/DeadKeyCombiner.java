/*
 * Keeps one pending dead character in a nullable field; null means none is waiting.
 */
package app.core;

/**
 * Holds a dead key (an accent) until the next typed character combines with it.
 */
public final class DeadKeyCombiner {
    public Integer pendingDeadChar;
}
