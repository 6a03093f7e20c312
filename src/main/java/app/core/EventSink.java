/*
 * Declares two ways to accept events, both with default bodies that throw
 * UnsupportedOperationException, so an implementer overrides only the one it supports and a wrong
 * call fails at once.
 */
package app.core;

/**
 * Takes events. A channel takes them one by one through {@link #send(Object)}; an event log takes
 * them under a key through {@link #put(Object, Object)}. An implementer provides the way it
 * serves; the other one fails plainly.
 */
public interface EventSink {

    default void send(Object event) {
        throw new UnsupportedOperationException("this sink takes keyed events");
    }

    default void put(Object key, Object event) {
        throw new UnsupportedOperationException("this sink takes plain events");
    }
}
