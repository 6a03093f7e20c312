package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The observers a state store tells of its changes, in the order they were added.
 */
public final class ObserverRegistry {
    public final List<Object> observers = new ArrayList<>();

    public void add(Object observer) {
        if (!this.observers.contains(observer)) {
            this.observers.add(observer);
        }
    }
}
