package app.core;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Hands each published value to all of its listeners.
 */
public class ValueBroadcaster {
    public final Set<Invokable> listeners = new CopyOnWriteArraySet<>();
}
