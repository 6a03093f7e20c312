/*
 * Holds one shared registry, in INSTANCE, of session subscribers kept in registration order, and
 * hands out read-only snapshots of it.
 */
package app.core;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The session subscribers of the app by name. The app registers none, so the map it hands out is
 * empty and no session message goes out on their behalf.
 */
public final class SubscriberRegistry {
    public static final SubscriberRegistry INSTANCE = new SubscriberRegistry();

    private final Map<String, SessionSubscriber> subscribers = new LinkedHashMap<>();

    private SubscriberRegistry() {
    }

    /**
     * The registered subscribers, a copy by name; continuation is the caller's, typed Object so
     * that Kotlin bodies pass their own. It never suspends.
     */
    public synchronized Object subscribers(Object continuation) {
        // Copying under the lock gives a snapshot that keeps the order, can't be changed by the
        // caller and doesn't see later registrations.
        return Collections.unmodifiableMap(new LinkedHashMap<>(subscribers));
    }
}
