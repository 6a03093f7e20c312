// Stand-in for navigation's NavigatorProvider, which is not on the class path.
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The navigators of a navigation controller, in the order they were added.
 */
public abstract class NavigatorRegistry {
    public final List<Object> observers = new ArrayList<>();

    public void add(Object observer) {
        // This skips only an equal navigator, while NavigatorProvider replaces the one registered
        // under the same name.
        if (!this.observers.contains(observer)) {
            this.observers.add(observer);
        }
    }

    /** The navigator of that class. */
    public Object get(Object type) {
        for (Object navigator : observers) {
            if (((Class) type).isInstance(navigator)) {
                return navigator;
            }
        }
        throw new IllegalStateException("Could not find Navigator of " + type + ". You must call addNavigator() for each navigation type.");
    }
}
