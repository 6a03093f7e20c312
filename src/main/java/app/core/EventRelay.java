/*
 * Forwards the value carried by a PlayerEvent to a target object, but only when that target is a
 * Consumer.
 */
package app.core;

import java.util.function.Consumer;

/**
 * Hands a player event on to the object that the player sends its events to.
 */
public final class EventRelay {
    private EventRelay() {
    }

    /** Gives the event's value to target when it takes values; otherwise the event is dropped. */
    public static void relay(Object target, PlayerEvent event) {
        // Any other target, null included, fails this instanceof test, so the event is dropped
        // silently and no error is raised.
        if (target instanceof Consumer) {
            ((Consumer) target).accept(event.get());
        }
    }
}
