/*
 * Fans each published value out to a growing list of subscribers.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes each published value on to every subscriber added to it.
 */
public final class MergingPublisher {
    private final List<Callback> subscribers = new ArrayList<>();

    public synchronized void subscribe(Callback subscriber) {
        subscribers.add(subscriber);
    }

    public void publish(Object value) {
        List<Callback> current;
        synchronized (this) {
            // The list is copied under the lock and the callbacks run outside it, so a subscriber
            // may subscribe mid-publish; a subscriber added that way first hears the next value.
            current = new ArrayList<>(subscribers);
        }
        for (Callback subscriber : current) {
            subscriber.accept(value);
        }
    }
}
